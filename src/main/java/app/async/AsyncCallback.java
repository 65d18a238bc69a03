package app.async;

import android.os.Handler;
import android.os.Looper;

/**
 * @Description: 异步执行的回调
 */
public abstract class AsyncCallback<T> {

    public Handler mainHandler;

    /**
     * The handler exists only when isMainThreadRequired returns true at construction, so a
     * subclass must decide this from state that is ready before its own constructor body runs.
     */
    public AsyncCallback() {
        if (isMainThreadRequired()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static <T> void deliverResult(final AsyncCallback<T> callback, Throwable error, final T success) {
        if (callback != null) {
            // onSuccess runs at once when no main thread is required or the caller is on it; else
            // it is posted to the main looper.
            if (!callback.isMainThreadRequired() || Looper.getMainLooper().equals(Looper.myLooper())) {
                deliverSuccess(callback, success);
            } else {
                callback.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverSuccess(callback, success);
                    }
                });
            }
            // dispatchError runs after the success delivery is started and follows its own thread
            // rule, so with a posted success the error callback can run first. A null error is not
            // dispatched.
            if (error != null) {
                callback.dispatchError(error);
            }
        }
    }

    public static <T> void deliverSuccess(AsyncCallback<T> callback, T success) {
        if (callback != null) {
            callback.onSuccess(success);
        }
    }

    public static <T> void deliverFinish(AsyncCallback<T> callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public boolean isMainThreadRequired() {
        return false;
    }

    /**
     * When a main thread is required and the caller is elsewhere, onError is queued on the main
     * looper and this method returns before it runs.
     */
    public final void dispatchError(final Throwable error) {
        if (!isMainThreadRequired()) {
            onError(error);
        } else if (Looper.getMainLooper().equals(Looper.myLooper())) {
            onError(error);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(error);
                }
            });
        }
    }

    public abstract void onSuccess(T result);

    public void onFinish() {
    }

    /**
     * The default only prints the stack trace, so an override is needed for errors to reach
     * callers.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
