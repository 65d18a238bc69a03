package app.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.star.lockpattern.widget.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.Gestures;

/** A gesture drawn on the lock pattern view, saved as its hash and checked when drawn again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockPatternUtilsTest {
    private LockPatternView view;
    private List<LockPatternView.Cell> drawn;
    private int starts;

    @Before
    public void setUp() {
        view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                starts++;
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                drawn = pattern;
            }
        });
    }

    /** Dots are 100 px apart, centred at 50, 150 and 250. */
    private List<LockPatternView.Cell> draw(float x1, float y1, float x2, float y2, int steps) {
        Gestures.drag(view, x1, y1, x2, y2, steps);
        return drawn;
    }

    @Test
    public void theSavedGestureMatchesOnlyTheSameDots() {
        byte[] saved = LockPatternUtils.hashPattern(draw(50, 50, 250, 50, 20));
        assertTrue(LockPatternUtils.verifyPattern(draw(50, 50, 250, 50, 20), saved));
        // Straight from the first dot to the third joins the one jumped over.
        assertTrue(LockPatternUtils.verifyPattern(draw(50, 50, 250, 50, 1), saved));
        assertFalse(LockPatternUtils.verifyPattern(draw(50, 50, 250, 250, 20), saved));
        assertFalse(LockPatternUtils.verifyPattern(draw(250, 50, 50, 50, 20), saved));
        assertEquals(5, starts);
    }
}
