/*
 * Drives PagingRefreshHelper through real drag gestures on a SmartRefreshLayout that holds an
 * empty RecyclerView. A subclass records each page number that requestPage receives. A pull down
 * asks for page 1 and opens the header. A pull up asks for the next page and opens the footer.
 * finishRefreshAndLoad closes whichever is open. The tests check how pageNumber advances on
 * success, stays put after a failure, and how a declined load closes the footer after a short
 * wait.
 */
package app.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Gestures;

/** A paged list on a SmartRefreshLayout: pull down for page 1, pull up for the next page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagingRefreshHelperTest {
    /**
     * Every page requested, in order, so repeats such as 2 then 2 show up.
     */
    private final List<Integer> requested = new ArrayList<>();
    private SmartRefreshLayout layout;
    private PagingRefreshHelper helper;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(layout);
        // Measured and laid out at 480x800, so the drags' coordinates land inside the layout and
        // the pulls have room to pass its thresholds.
        layout.measure(exactly(480), exactly(800));
        layout.layout(0, 0, 480, 800);
        // Anonymous subclass: it only records the request, so nothing finishes the refresh until
        // the test calls finishRefreshAndLoad.
        helper = new PagingRefreshHelper(layout) {
            @Override
            public void requestPage(int requestPage) {
                requested.add(requestPage);
            }
        };
    }

    private static int exactly(int size) {
        return android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY);
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsTheNextPage() {
        // From y 100 to 400 in 10 steps: a 300 px pull down, which asks for page 1.
        Gestures.drag(layout, 240, 100, 240, 400, 10);
        assertEquals(Arrays.asList(1), requested);
        assertTrue(layout.isRefreshing());
        helper.finishRefreshAndLoad(true, true);
        assertFalse(layout.isRefreshing());

        // From y 600 to 300: a 300 px pull up, which asks for the page after the one loaded.
        Gestures.drag(layout, 240, 600, 240, 300, 10);
        assertEquals(Arrays.asList(1, 2), requested);
        assertTrue(layout.isLoading());
        helper.finishRefreshAndLoad(true, true);
        assertFalse(layout.isLoading());
        // Two pages loaded successfully leave pageNumber at 2.
        assertEquals(2, helper.pageNumber);
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // A pull up with nothing loaded yet already asks for page 2.
        Gestures.drag(layout, 240, 600, 240, 300, 10);
        // With false, false the footer closes but the page is not counted, so the next pull asks
        // for page 2 again.
        helper.finishRefreshAndLoad(false, false);
        assertFalse(layout.isLoading());
        Gestures.drag(layout, 240, 600, 240, 300, 10);
        assertEquals(Arrays.asList(2, 2), requested);
    }

    @Test
    public void aShortPullDoesNothing() {
        // 20 px in 4 steps stays below the layout's trigger distance, so neither header nor footer
        // acts.
        Gestures.drag(layout, 240, 100, 240, 120, 4);
        assertTrue(requested.isEmpty());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aDeclinedLoadClosesTheFooterByItself() {
        // With pageNumber -1 the helper requests nothing on a pull up, yet the footer still opens.
        helper.pageNumber = -1;
        Gestures.drag(layout, 240, 600, 240, 300, 10);
        assertTrue(requested.isEmpty());
        assertTrue(layout.isLoading());
        // Ten milliseconds of main-looper time are enough for the footer to close with no
        // finishRefreshAndLoad call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(layout.isLoading());
    }
}
