package app.httpclient;

import java.io.IOException;

import app.httpbase.HttpRequest;
import network.RequestError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.ResponseCallback;

/**
 * Sends the casting-service requests on OkHttp's threads and hands each answer to its callback.
 */
public final class ContentOpener {
    /**
     * One shared client, so all requests share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static void execute(HttpRequest request, ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(request.url);
        for (java.util.Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Only method 1 gets a body. Any other method goes out as GET and ignores the body.
        if (request.method == 1) {
            String body = request.getBody();
            // A null body is sent as an empty JSON body, not left out.
            builder.post(RequestBody.create(body == null ? "" : body, JSON));
        }
        // enqueue returns at once; the callbacks below run on OkHttp's threads, not the caller's.
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Kind 1: no answer came at all, so the status is 0.
                callback.onRequestFailure(new RequestError(request.url, 1, 0, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check, so a failure carries the server's text.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // Kind 2: the server answered with a status outside 200 to 299.
                    callback.onRequestFailure(new RequestError(request.url, 2, response.code(), body));
                    return;
                }
                Object parsed;
                try {
                    parsed = request.parse(body);
                } catch (Exception e) {
                    // Kind 3: an answer came, but parse threw.
                    callback.onRequestFailure(new RequestError(request.url, 3, response.code(), String.valueOf(e.getMessage())));
                    return;
                }
                // Always false, because this client reads no cache.
                callback.onRequestSuccess(parsed, false);
            }
        });
    }
}
