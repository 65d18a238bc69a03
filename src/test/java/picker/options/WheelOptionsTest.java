/*
 * Builds three WheelViews with the ids WheelOptions looks them up by, and gives WheelOptions three
 * levels of nested string lists. It then lays the row out 600 px wide and drags the wheels with
 * simulated touches. Every selection the listener reports is appended to reported. Each test
 * checks the last report and getCurrentIndexes() after its drags, once with restoreItem off and
 * once with it on.
 */
package picker.options;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.Gestures;

/** Three linked wheels (province, city, area) scrolled by the finger. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelOptionsTest {
    private final List<int[]> reported = new ArrayList<>();
    private LinearLayout root;

    private WheelOptions<String> wheels(boolean restoreItem) {
        Context context = RuntimeEnvironment.getApplication();
        root = new LinearLayout(context);
        // WheelOptions finds its wheels inside root by these library ids, so each view must carry
        // one.
        for (int id : new int[]{R.id.options1, R.id.options2, R.id.options3}) {
            WheelView wheel = new WheelView(context);
            wheel.setId(id);
            // Equal weights in a 600 px row give each wheel 200 px.
            root.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        WheelOptions<String> options = new WheelOptions<>(root, restoreItem);
        options.setOptionsSelectListener((o1, o2, o3) -> reported.add(new int[]{o1, o2, o3}));
        options.setItems(Arrays.asList("North", "South", "West"),
                Arrays.asList(Arrays.asList("N1", "N2", "N3"), Arrays.asList("S1"), Arrays.asList("W1", "W2", "W3")),
                Arrays.asList(Arrays.asList(Arrays.asList("n1a", "n1b"), Arrays.asList("n2a"), Arrays.asList("n3a", "n3b")),
                        Arrays.asList(Arrays.asList("s1a", "s1b")),
                        Arrays.asList(Arrays.asList("w1a"), Arrays.asList("w2a"), Arrays.asList("w3a", "w3b", "w3c"))));
        // The width is exact and the height unspecified, so the row takes the wheels' natural
        // height, which scroll() divides by seven.
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 600, root.getMeasuredHeight());
        return options;
    }

    /** Drags a wheel so that the item rows further down come to the centre. */
    private void scroll(WheelView wheel, int rows) {
        // Takes a row to be a seventh of the wheel's height. On a 700 px wheel that is 100 px, so
        // a two-row scroll drags 200 px upward.
        float row = wheel.getHeight() / 7f;
        // Starts 5 px above the bottom edge, so the touch lands inside the view.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() - 5;
        Gestures.drag(wheel, x, y, x, y - rows * row, 8);
    }

    @Test
    public void scrollingAWheelRebuildsTheWheelsBelowAndReportsThePositions() {
        WheelOptions<String> options = wheels(false);
        scroll(options.wheelOptions2, 2);
        // Only the middle wheel moved, to N3, and the area wheel shows N3's first area.
        assertArrayEquals(new int[]{0, 2, 0}, reported.get(reported.size() - 1));
        scroll(options.wheelOptions3, 1);
        // The area wheel moved one row, to n3b.
        assertArrayEquals(new int[]{0, 2, 1}, reported.get(reported.size() - 1));

        // South has one city with two areas: the city is clamped to it, the area kept.
        scroll(options.wheelOptions1, 1);
        assertArrayEquals(new int[]{1, 0, 1}, reported.get(reported.size() - 1));
        // The indexes read back from the wheels agree with the last report.
        assertArrayEquals(new int[]{1, 0, 1}, options.getCurrentIndexes());
    }

    @Test
    public void restoreItemPutsTheWheelsBelowBackToTheirFirstItem() {
        WheelOptions<String> options = wheels(true);
        // The city wheel ends at index 2 before the first wheel moves.
        scroll(options.wheelOptions2, 2);
        scroll(options.wheelOptions1, 2);
        // With restoreItem on, moving to West resets city and area to 0, even though the city
        // wheel was at 2 and West has a third city.
        assertArrayEquals(new int[]{2, 0, 0}, reported.get(reported.size() - 1));
        assertArrayEquals(new int[]{2, 0, 0}, options.getCurrentIndexes());
    }
}
