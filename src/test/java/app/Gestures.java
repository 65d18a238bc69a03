/*
 * Sends a whole drag to a view as one gesture of a down, some moves and an up, all sharing the
 * down time and spaced 16 ms apart.
 */
package app;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Finger gestures for the views the tests drive, sent as a screen would send them. */
public final class Gestures {
    private Gestures() {
    }

    /** A press at (x1, y1), steps moves on the straight line, and a lift at (x2, y2). */
    public static void drag(View view, float x1, float y1, float x2, float y2, int steps) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= steps; i++) {
            // With 4 steps from (0,0) to (100,0), the moves land at x 25, 50, 75 and 100 at
            // down+16 to down+64, and the up comes at down+80. With 0 steps, no move is sent.
            float x = x1 + (x2 - x1) * i / steps, y = y1 + (y2 - y1) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + (steps + 1) * 16L, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
