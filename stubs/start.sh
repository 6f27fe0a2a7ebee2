#!/usr/bin/env bash
# Starts the stand-in servers in the background (installing them when missing): the catalogue API
# (server.js, port 5050) and the Firebase database (firebase.json, port 5000). Logs and pids: stubs/*.log, *.pid
set -e
cd "$(dirname "$0")"
[ -d node_modules ] || npm ci --no-audit --no-fund
node server.js > api.log 2>&1 &
echo $! > api.pid
node node_modules/firebase-server/bin/firebase-server.js -p 5000 -a 127.0.0.1 -n localhost:5000 -f firebase.json > firebase.log 2>&1 &
echo $! > firebase.pid
for port in 5050 5000; do
  for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && continue 2; sleep 0.2; done
  echo "stand-in server on port $port did not start (see stubs/*.log)" >&2; exit 1
done
