/*
 * Sends form-encoded POST requests synchronously through one shared OkHttpClient and reports the
 * outcome into the request object itself. postForm turns getParams into a form body; execute sets
 * the URL and optional timeout, attaches the call, runs it on the calling thread and hands either
 * the response or the exception to the request.
 */
package http;

import app.util.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {
    private static final String TAG = "b";
    private static OkHttpClient client;

    public static <T extends BaseRequest> T postForm(T request) {
        // A null map gives an empty form body rather than an error.
        Map<String, String> params = request.getParams();
        if (params == null) {
            params = new HashMap<>(0);
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().post(builder.build()), request);
    }

    /**
     * Must run before any request; while client is null, newCall throws a NullPointerException
     * that the catch below delivers to onError.
     */
    public static void initClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    /**
     * Always returns the same request object, so callers read success or failure from it instead
     * of from a thrown exception.
     */
    private static <T extends BaseRequest> T execute(Request.Builder builder, T request) {
        try {
            Request r = builder.url(request.getUrl()).build();
            Call newCall = client.newCall(r);
            if (request.getTimeout() != null) {
                newCall.timeout().timeout(request.getTimeout(), TimeUnit.MILLISECONDS);
            }
            request.attachCall(newCall);
            // Blocks the calling thread until a response arrives or an error is thrown.
            Response response = newCall.execute();
            request.onResponse(response);
        } catch (Exception e) {
            AppLogger.e(TAG, e);
            request.onError(e);
        }
        return request;
    }
}
