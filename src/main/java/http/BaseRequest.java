/*
 * Base for a synchronous HTTP request run by HttpHelper: subclasses give the URL, form parameters
 * and a success hook, and the helper feeds the call, response or exception back through the final
 * methods into a private ResponseState. Subclasses then read the body, success flag and any
 * exception from that state inside or after onSuccess.
 */
package http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest {
    protected final ResponseState state = new ResponseState();
    protected final Map<String, String> headers = new HashMap<>();

    protected abstract Map<String, String> getParams();

    protected abstract void onSuccess() throws Exception;

    public abstract String getUrl();

    /**
     * Null keeps the client's own timeouts; a value is applied as a whole-call timeout in
     * milliseconds.
     */
    public Integer getTimeout() {
        return null;
    }

    protected final void attachCall(Call call) {
        state.onCall(call);
    }

    protected final void onError(Exception e) {
        state.setException(e);
    }

    /**
     * onSuccess runs for every received response, including error statuses, so subclasses must
     * check isSuccessful2; an exception thrown here is caught by HttpHelper and stored through
     * onError.
     */
    protected final void onResponse(Response response) throws Exception {
        state.storeResponse(response);
        onSuccess();
    }

    public final Exception getException() {
        return state.exception;
    }

    protected final String getBody() {
        return state.body;
    }

    /**
     * False when no response arrived, otherwise true only for status codes 200 to 299.
     */
    protected final boolean isSuccessful2() {
        if (state.response == null) {
            return false;
        }
        return state.response.isSuccessful();
    }

    public void addHeader(String key, String value) {
        // Null or empty values are stored as empty strings, so a key is never mapped to null.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        headers.put(key, value);
    }

    private static class ResponseState {
        private Exception exception;
        private String body;
        private Response response;

        private void onCall(Call call) {
        }

        private void setException(Exception e) {
            this.exception = e;
        }

        /**
         * The body is read only for successful responses; body.string() consumes the stream, so it
         * is read once here and kept.
         */
        private void storeResponse(Response response) throws IOException {
            this.response = response;
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    this.body = body.string();
                }
            }
        }
    }
}
