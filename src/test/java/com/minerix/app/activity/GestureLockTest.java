/*
 * Sets and then checks a lock pattern by sending touch events straight to each screen's
 * LockPatternView. draw turns dot numbers into one finger stroke and idles the main looper, so
 * every assertion sees the message the screen shows after the stroke. The first test step creates
 * the pattern, and the checking screen built afterwards has to accept it. That means the pattern
 * is kept beyond the creating activity.
 */
package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.minerix.base.R;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture lock. Nothing in the app starts its screens (see README), so the test opens them
 * itself: a pattern is set by drawing it twice, then the check refuses a wrong one and takes the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    /** An L through the dots 0, 3, 6, 7, 8 (numbered row by row). */
    private static final int[] L = {0, 3, 6, 7, 8};
    /** The same dots drawn the other way round. */
    private static final int[] L_BACKWARDS = {8, 7, 6, 3, 0};

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A finger pressed on the first dot, moved over the others in turn and lifted. */
    private static void draw(LockPatternView view, int... dots) {
        // Dots are laid out on a 3 by 3 grid of cells. Both axes use the view's width, so the view
        // is taken to be square.
        float cell = view.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Dot n sits at column n % 3 and row n / 3, at the centre of its cell. Dot 7, for
            // example, lands at (1.5 cell, 2.5 cell).
            float x = (dots[i] % 3 + 0.5f) * cell, y = (dots[i] / 3 + 0.5f) * cell;
            // All events share one down time and are spaced 16 ms apart, so the view sees one
            // continuous gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, action, x, y, 0));
            if (i == dots.length - 1) {
                // The finger lifts on the last dot's point, which ends the pattern there.
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Lets the screen's posted updates run before the caller reads its message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPatternDrawnTwiceIsSetThenOnlyItOpensTheLock() {
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        assertEquals(string(R.string.string_gesture_draw), create.messageTv.getText().toString());
        draw(create.lockPatternView, 0, 1, 2); // three dots are too few
        assertEquals(string(R.string.string_gesture_too_short), create.messageTv.getText().toString());
        draw(create.lockPatternView, L);
        assertEquals(string(R.string.string_gesture_draw_again), create.messageTv.getText().toString());
        // The same dots in another order count as a different pattern. The screen then goes back
        // to the first drawing, so the next two draws set L afresh.
        draw(create.lockPatternView, L_BACKWARDS); // not the same: the setting starts over
        assertEquals(string(R.string.string_gesture_not_same), create.messageTv.getText().toString());
        draw(create.lockPatternView, L);
        draw(create.lockPatternView, L);
        assertTrue(create.isFinishing());

        GesturePasswordActivity check = Robolectric.buildActivity(GesturePasswordActivity.class).setup().get();
        draw(check.lockPatternView, L_BACKWARDS);
        assertEquals(string(R.string.string_gesture_password_error), check.textViewMsg.getText().toString());
        draw(check.lockPatternView, L);
        // A right pattern leaves the message empty.
        assertEquals("", check.textViewMsg.getText().toString());
    }
}
