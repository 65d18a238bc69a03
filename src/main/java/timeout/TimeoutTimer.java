/*
 * Runs a one-shot timeout on the ThreadUtils handler: start clears the flag and posts a task that,
 * after the delay, sets it and calls the listener, unless cancel removes the task first.
 */
package timeout;

import android.os.Handler;

import app.timer.ThreadUtils;

public class TimeoutTimer {
    private Handler handler = ThreadUtils.getHandler();
    private boolean timedOut = false;

    public void cancel() {
        // Removes every pending callback and message on this handler, not only the timeout task;
        // the flag keeps its current value.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    /**
     * Calling start again without cancel leaves both tasks pending, so the listener can fire
     * twice.
     */
    public void start(long delayMillis, TimeoutListener listener) {
        setTimedOut(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTimedOut(true);
                // A null listener still lets the flag turn true, so polling isTimedOut works
                // without a callback.
                if (listener == null) {
                    return;
                }
                listener.onTimeout();
            }
        }, delayMillis);
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
