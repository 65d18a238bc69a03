/*
 * Draws dividers between the items of a RecyclerView. Each line can come from the theme's list
 * divider drawable, from a colored Paint, or from both laid over each other. getItemOffsets
 * reserves dividerSize pixels below each item, and above the first item when the header line is
 * on. onDraw then picks drawHorizontal, which draws lines under the children, or drawVertical,
 * which draws lines to the right of the children. The setters return this so they can be chained
 * after construction.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Used to read the theme's listDivider drawable, which may be null if the theme defines none.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Measured in pixels, not dp.
     */
    public int dividerSize = 2;//默认分割线的宽度为2
    public int orientation;//布局方向
    public int leftPadding;//初始情况下分割线距离左边的距离
    public int rightPadding;//初始情况下分割线距离右边的距离
    public boolean showLastDivider = true;//是否显示最后一条分割线，默认显示
    public boolean showHeaderDivider = false;//是否显示头部分割线，默认不显示
    public Paint dividerPaint;//绘制分割线的画笔
    public Drawable divider;//绘制的一条线
    /**
     * An entry n suppresses the line under the item just before position n; see drawHorizontal.
     */
    public HashSet<Integer> excludedPositions = new HashSet<>();//需要跳过不绘制分割线的下标

    public RecycleViewDivider(Context context, int orientation) {
        // Any other orientation value fails at once instead of falling through to one of the
        // drawing paths.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);//从主题属性中取出系统默认分割线
        divider = a.getDrawable(0);
        a.recycle();
    }

    //自定义分割线
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int color) {
        // The main constructor loads the theme drawable first, and then the paint is added, so
        // both may draw each line.
        this(context, orientation);//调用主构造函数
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (divider != null) { // 按传入颜色的透明度设置分割线的透明度
            // The alpha byte is taken from the top of the ARGB color: 0x80FF0000 gives 128, so the
            // theme line is drawn at about half opacity too.
            divider.setAlpha((color & 0xFF000000) >>> 24);
        }

    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * 设置是否显示头部分割线
     *
     * @param showHeaderDivider true 显示，false 不显示
     * @return this
     */
    public RecycleViewDivider setShowHeaderDivider(boolean showHeaderDivider) {
        this.showHeaderDivider = showHeaderDivider;
        return this;
    }

    /**
     * 设置是否显示尾部
     *
     * @param showLastDivider true 显示，false 不显示
     * @return this
     */
    public RecycleViewDivider setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
        return this;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position is used, so the first laid-out item counts as 0 even during adapter
        // changes.
        int childPosition = parent.getChildLayoutPosition(view);
        if (showHeaderDivider && childPosition == 0) {
            // With the header line on, the first item gets room above it for the line that
            // drawHorizontal paints there.
            outRect.set(0, dividerSize, 0, dividerSize);
        } else if (childPosition != parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL)
            drawVertical(canvas, parent);
        else {
            drawHorizontal(canvas, parent);
        }
    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the parent's width inside its padding, shrunk further by leftPadding and
        // rightPadding.
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight() - rightPadding;
        int childCount = parent.getChildCount();//各item的数量
        // This drops the last attached child, which is the bottom-most visible one, not
        // necessarily the adapter's last item.
        if (!showLastDivider) childCount -= 1;//不显示最后一条
        //遍历每个Item，获取其布局参数后在Item下方绘制分割线
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);//取出各item
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();//取出各item的参数。
            // The line starts below the child's bottom margin, inside the space getItemOffsets
            // reserved.
            int top = child.getBottom() + params.bottomMargin;//item底部位置 + margin。
            int bottom = top + dividerSize;
            //绘制头部。
            if (showHeaderDivider && dividerPaint != null && parent.getChildLayoutPosition(child) == 0) {
                c.drawRect(left, child.getTop() - dividerSize, right, child.getTop(), dividerPaint);
            }
            if (excludedPositions != null && excludedPositions.size() > 0) {
                int pos = parent.getChildLayoutPosition(child);
                // A divider under position pos is skipped when pos + 1 is excluded: excluding 3
                // removes the line between items 2 and 3.
                if (excludedPositions.contains(pos + 1)) {
                    continue;
                }
            }
            //绘制底部。
            if (divider != null) {
                // When both sources exist, the drawable is drawn first and the paint rectangle
                // covers it.
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Each vertical line runs the full height inside the parent's padding, just right of the
     * child's right margin. The header, last-line and excluded-position settings are not checked
     * here.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            //画分割线
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
