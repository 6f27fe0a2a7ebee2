package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts requests to the catalogue API off the main thread and hands each answer to its listener on
 * the main thread.
 */
public class ApiClient {

    public interface ResponseListener {
        void onSuccess(String response);

        void onError(String message);
    }

    private final Handler mainHandler;

    public ApiClient(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Posts params as a form (no body when params is null, a null value sent empty). The listener
     * gets the body of a 2xx answer, or a message for an HTTP error or a failed connection.
     */
    public void request(String url, Map<String, String> params, ResponseListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                if (params != null) {
                    Uri.Builder form = new Uri.Builder();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        form.appendQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
                    }
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
                    }
                }
                int status = connection.getResponseCode();
                if (status >= 400) {
                    mainHandler.post(() -> listener.onError("Request failed: HTTP " + status));
                    return;
                }
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    String response = in.hasNext() ? in.next() : "";
                    mainHandler.post(() -> listener.onSuccess(response));
                }
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError("Request failed: " + e.getMessage()));
            }
        }).start();
    }
}
