/*
 * Fires onMultiClick once a view is clicked requiredClicks times with gaps under two seconds; each
 * click restarts a two-second reset task on the ThreadUtils handler.
 */
package multiclick;

import android.os.Handler;
import android.view.View;

import app.timer.ThreadUtils;

public abstract class MultiClickListener implements View.OnClickListener {
    private int clickCount = 0;
    private int requiredClicks;
    private Handler handler = ThreadUtils.getHandler();

    public MultiClickListener(int requiredClicks) {
        this.requiredClicks = requiredClicks;
    }

    @Override
    public void onClick(View v) {
        clickCount++;

        // Clearing the handler cancels the previous reset, so the window runs from the latest
        // click; e.g. with 3 required, clicks at 0, 1.5 and 3 seconds fire, while a 2.5-second gap
        // starts the count over.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickCount = 0;
            }
        }, 2000);

        // The count is cleared and the reset cancelled before the callback, so the next click
        // starts a fresh sequence.
        if (clickCount == requiredClicks) {
            handler.removeCallbacksAndMessages(null);
            clickCount = 0;
            onMultiClick(v);
        }
    }

    protected abstract void onMultiClick(View v);
}
