/*
 * getItemOffsets reserves space above and below each row based on the item types in items, and
 * onDraw fills exactly that reserved space with paint. The two methods must therefore agree on
 * which rows get which gap. Both run only for the children currently laid out, on every layout and
 * draw pass.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Divider for a vertical list whose rows fall into groups: rows of one group (the same
 * getItemType, next to each other) are parted by a line of dividerHeight, groups by a gap of
 * groupSpace, both filled with the divider colour. The list is read live, so it must be the
 * adapter's own list.
 */
public class RecycleViewSimpleGroupDivider extends RecyclerView.ItemDecoration {
    public final int dividerHeight;
    public final int groupSpace;
    public final List<? extends GroupItem> items;
    /**
     * Used only in onDraw. Its colour is set once in the constructor.
     */
    public final Paint paint = new Paint();
    /**
     * Also a line above the first row and below the last one.
     */
    public boolean drawEdgeDividers = true;

    /**
     * dividerHeight and groupSpace are used unchanged as pixel offsets.
     */
    public RecycleViewSimpleGroupDivider(Context context, int dividerHeight, int dividerColor, List<? extends GroupItem> items, int groupSpace) {
        this.dividerHeight = dividerHeight;
        this.groupSpace = groupSpace;
        this.items = items;
        paint.setColor(dividerColor);
    }

    public void setDrawEdgeDividers(boolean drawEdgeDividers) {
        this.drawEdgeDividers = drawEdgeDividers;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row with no adapter position, or one past the end of items, gets no space at all.
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int top;
        if (position == 0) {
            top = drawEdgeDividers ? dividerHeight : 0;
        } else {
            // Example: with types A, A, B, row 1 gets a top of dividerHeight and row 2 a top of
            // groupSpace. No row gets space at its bottom except the last one.
            top = items.get(position - 1).getItemType() == items.get(position).getItemType() ? dividerHeight : groupSpace;
        }
        // A single row gets both edge lines, one above and one below.
        int bottom = drawEdgeDividers && position == items.size() - 1 ? dividerHeight : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Translation is added so the filled area follows rows while they animate.
            int top = (int) child.getTranslationY() + child.getTop();
            int bottom = (int) child.getTranslationY() + child.getBottom();
            // Fills from the decorated top down to the row's top, then from the row's bottom to
            // the decorated bottom. The decorated edges include the offsets from getItemOffsets,
            // so the gaps are never computed twice.
            c.drawRect(left, layoutManager.getDecoratedTop(child), right, top, paint);
            c.drawRect(left, bottom, right, layoutManager.getDecoratedBottom(child), paint);
        }
    }

    /**
     * A row of the list; rows with the same type form a group.
     */
    public interface GroupItem {
        int getItemType();
    }
}
