/*
 * Holds a running flag that start raises and a delayed task on the ThreadUtils handler clears
 * after delayMillis, so callers can tell whether that interval has passed.
 */
package delay;

import android.os.Handler;

import app.timer.ThreadUtils;

public class DelayTimer {
    private boolean running = false;
    private Handler handler = ThreadUtils.getHandler();
    private long delayMillis = 1_000;

    public DelayTimer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        // Each start posts its own task and none is cancelled, so after a second start within the
        // delay the first task clears the flag early.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                running = false;
            }
        }, delayMillis);
    }
}
