/*
 * Sets a RecyclerView up as a plain linear list with a solid divider: the layout manager is
 * replaced first, then a DividerItemDecoration with a sized PaintDrawable is attached, and
 * overscroll glow and scrollbars are turned off.
 */
package app.ui.decoration;

import android.graphics.drawable.PaintDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

public class DecorationUtils {
    public static DividerItemDecoration createItemDecoration(RecyclerView recyclerView, int orientation, float dividerSizeDp, int rid) {
        // Runs before the decoration is built; LinearLayoutManager rejects orientations other than
        // HORIZONTAL and VERTICAL, so a bad value throws here.
        applyLinearLayout(recyclerView, orientation);
        DividerItemDecoration decoration = new DividerItemDecoration(
                recyclerView.getContext(), orientation
        );

        PaintDrawable drawable = new PaintDrawable();
        // A rid of 0 leaves the paint's default color.
        if (rid != 0) {
            drawable.getPaint().setColor(ContextCompat.getColor(recyclerView.getContext(), rid));
        }
        // Only the dimension across the list is set: a vertical list gets a divider this many
        // pixels tall, a horizontal one this wide.
        int p1 = ConvertUtils.dp2px(dividerSizeDp);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawable.setIntrinsicHeight(p1);
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawable.setIntrinsicWidth(p1);
        }

        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);

        //设置水平/垂直滑动不显示背景阴影
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);//水平滚动条
        recyclerView.setVerticalScrollBarEnabled(false);//垂直滚动条

        return decoration;
    }

    /**
     * 设置为线性布局
     */
    public static void applyLinearLayout(RecyclerView recyclerView, int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
