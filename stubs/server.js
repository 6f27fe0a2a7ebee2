// Stand-in for the catalogue API and its image server. Answers the app's form POSTs with the JSON
// arrays of catalogue.json (400 when a parameter is missing) and serves the PNG placeholders of img/.
const http = require('http'), fs = require('fs'), path = require('path'), qs = require('querystring');
const data = require('./catalogue.json');
const PAGE_SIZE = 6;

const routes = {
  '/maincategory': () => data.main,
  '/category': p => (data.children[p.catid] || []).map(c => ({...c, sub: (data.children[c.id] || []).length})),
  '/designs': p => (data.designs[p.catid] || []).slice((p.pageno - 1) * PAGE_SIZE, p.pageno * PAGE_SIZE),
};
const needs = {'/category': ['catid'], '/designs': ['catid', 'pageno']};

http.createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk);
  req.on('end', () => {
    const url = req.url.split('?')[0], params = qs.parse(body);
    if (url.startsWith('/img/')) {
      return fs.readFile(path.join(__dirname, 'img', path.basename(url)), (err, png) => {
        res.writeHead(err ? 404 : 200, {'Content-Type': 'image/png'});
        res.end(png);
      });
    }
    const missing = (needs[url] || []).filter(name => !params[name]);
    const [status, answer] = !routes[url] ? [404, {error: 'no such path'}]
      : missing.length ? [400, {error: 'missing ' + missing.join(', ')}] : [200, routes[url](params)];
    res.writeHead(status, {'Content-Type': 'application/json'});
    res.end(JSON.stringify(answer));
  });
}).listen(5050, '127.0.0.1');
