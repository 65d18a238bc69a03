/*
 * Sets a RecyclerView up as a linear list and adds a decoration that reserves and paints gaps of a
 * fixed thickness around its items. addDivider builds a PaintDrawable sized in pixels along the
 * list's direction and hands it to MyItemDecoration. The decoration reads that intrinsic size in
 * getItemOffsets to open the gaps, and in onDraw it paints the drawable into the gaps the layout
 * manager reports.
 */
package com.xt.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Sets a list up as a linear list with plain colour dividers between its items.
 */
public class MyRecyclerViewUtils {

    /** A vertical list with dividers sizeDp high in the colour resource colorRes. */
    public static MyItemDecoration addDivider(RecyclerView recyclerView, float sizeDp, @ColorRes int colorRes) {
        return addDivider(recyclerView, RecyclerView.VERTICAL, sizeDp, colorRes);
    }

    /**
     * A list in the given orientation with dividers sizeDp thick across it, in the colour resource
     * colorRes (0: the paint's default). The list gets a new LinearLayoutManager, and no overscroll
     * glow or scroll bars.
     */
    public static MyItemDecoration addDivider(RecyclerView recyclerView, int orientation, float sizeDp, @ColorRes int colorRes) {
        Context context = recyclerView.getContext();
        // Replaces any layout manager the list had; each call also adds another decoration, so two
        // calls on one list give two.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);

        PaintDrawable drawable = new PaintDrawable();
        if (colorRes != 0) {
            drawable.getPaint().setColor(ContextCompat.getColor(context, colorRes));
        }
        // dp2px turns sizeDp into pixels. Only the height (vertical) or the width (horizontal) is
        // set, and that is the one dimension the decoration reads.
        int size = ConvertUtils.dp2px(sizeDp);
        if (orientation == RecyclerView.VERTICAL) {
            drawable.setIntrinsicHeight(size);
        } else {
            drawable.setIntrinsicWidth(size);
        }
        MyItemDecoration decoration = new MyItemDecoration(context, orientation);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        return decoration;
    }

    /**
     * Draws its drawable between the items of a linear list, as thick as the drawable's intrinsic
     * height (vertical list) or width (horizontal list); before the first and after the last item
     * too unless turned off.
     */
    public static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private final int orientation;
        private Drawable drawable;
        private boolean showFirstDivider = true;
        private boolean showLastDivider = true;

        public MyItemDecoration(Context context, int orientation) {
            this.orientation = orientation;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public MyItemDecoration setShowFirstDivider(boolean show) {
            showFirstDivider = show;
            return this;
        }

        public MyItemDecoration setShowLastDivider(boolean show) {
            showLastDivider = show;
            return this;
        }

        /**
         * Zero while there is no drawable, so no gaps are reserved until setDrawable is called.
         */
        private int size() {
            if (drawable == null) {
                return 0;
            }
            return orientation == RecyclerView.VERTICAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int size = size();
            // Only the first item gets a gap before it. Every item gets a gap after it, except the
            // last when showLastDivider is off, so the gap between two items opens once. With
            // three items, a size of 2 px and both flags off, the before/after offsets are 0/2,
            // 0/2 and 0/0; with both on, they are 2/2, 0/2 and 0/2.
            int before = position == 0 && showFirstDivider ? size : 0;
            // A view no longer in the adapter reports position -1, which is below the last index,
            // so it still gets the after gap.
            int after = position < state.getItemCount() - 1 || showLastDivider ? size : 0;
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, before, 0, after);
            } else {
                outRect.set(before, 0, after, 0);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (drawable == null || layoutManager == null) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (orientation == RecyclerView.VERTICAL) {
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();
                    // The strip spans the list's width inside its padding. Its height is the
                    // child's whole top inset, which counts the offsets of every decoration on the
                    // list, not just this one's.
                    draw(canvas, left, child.getTop() - layoutManager.getTopDecorationHeight(child), right, child.getTop());
                    draw(canvas, left, child.getBottom(), right, child.getBottom() + layoutManager.getBottomDecorationHeight(child));
                } else {
                    int top = parent.getPaddingTop();
                    int bottom = parent.getHeight() - parent.getPaddingBottom();
                    draw(canvas, child.getLeft() - layoutManager.getLeftDecorationWidth(child), top, child.getLeft(), bottom);
                    draw(canvas, child.getRight(), top, child.getRight() + layoutManager.getRightDecorationWidth(child), bottom);
                }
            }
        }

        private void draw(Canvas canvas, int left, int top, int right, int bottom) {
            // A side with no inset gives an empty rectangle, which is skipped rather than drawn.
            if (right > left && bottom > top) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
        }
    }
}
