/*
 * Keeps a copy of the nearest group header floating at the top of a list that uses a
 * LinearLayoutManager. The group header is an item whose view type is floatItemViewType. On each
 * frame onDrawOver finds the header at or above the first visible item. When that position changes
 * it builds a detached copy through the adapter, and drawFloatItem measures, lays out and paints
 * that copy over the list. The real header row is kept in mStickyView and hidden while it scrolls
 * above the top, so the copy replaces it. When the next header reaches the copy, the copy is
 * pushed upward. getItemOffsets separately spaces the items of each group in a three-per-row
 * pattern.
 */
package com.minerix.app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 悬浮头部ItemDecoration
 *
 * 滚动时将指定viewType的item悬浮绘制在列表顶部，
 * 需配合MyRecycleView与LinearLayoutManager（或其子类）使用。
 */
public class RecycleViewFloatItem extends RecyclerView.ItemDecoration {
    public int floatItemViewType;
    /**
     * -1 means no header is currently floating.
     */
    public int currentFloatPosition = -1;
    /**
     * A view that comes from the adapter but is never attached to the list, so this decoration
     * must measure and lay it out itself.
     */
    public View floatView = null;
    /**
     * The real list row for the current header, hidden while it is partly above the top edge.
     */
    public View mStickyView = null;
    /**
     * Defaults to 0, which is fully transparent, so rows beneath show through unless a color is
     * set.
     */
    public int floatBackgroundColor; //设置悬浮Item的背景颜色


    /**
     * 进行对悬浮item的填充和绘制
     *
     * @param c        画布
     * @param parent   RecycleView
     * @param state    RecycleView
     * @param nextView 下一个悬浮item
     */
    public final void drawFloatItem(Canvas c, RecyclerView parent, RecyclerView.State state, View nextView) {
        //如果列表中没有GroupHeader，直接返回
        if (floatView == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) floatView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            floatView.setLayoutParams(layoutParams);
        }

        // The parent must be a MyRecycleView, or the cast fails; its stored spec, minus horizontal
        // padding, gives the copy the same width rules a real child gets.
        int widthSpec = ViewGroup.getChildMeasureSpec(((MyRecycleView) parent).getmWidthMeasureSpec(),
                parent.getPaddingLeft() + parent.getPaddingRight(), layoutParams.width);

        int heightSpec;
        // A fixed height is measured exactly, and anything else lets the copy take its natural
        // height.
        if (layoutParams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        floatView.measure(widthSpec, heightSpec);//给悬浮视图赋宽高

        int left = parent.getPaddingLeft() + layoutParams.leftMargin;
        int top = parent.getPaddingTop();
        //下一个悬浮item靠近时，将当前悬浮item上移，以造成推挤的感觉。
        if (nextView != null && nextView != floatView) {
            int bottom = nextView.getTop();
            if (bottom < floatView.getMeasuredHeight() + top) {
                // With top 0, a copy height of 50 and the next header's top at 30, top becomes 0 -
                // (50 - 30) = -20, so the copy's bottom meets the incoming header.
                top -= floatView.getMeasuredHeight() + top - bottom;
            }
        }
        int right = left + floatView.getMeasuredWidth() - layoutParams.rightMargin;
        int bottom = top + floatView.getMeasuredHeight();
        // The view must be laid out before drawChild, because it has no parent to lay it out.
        floatView.layout(left, top, right, bottom);
        //绘制浮动区域(在onDrawOver中绘制，位于所有item之上)
        parent.drawChild(c, floatView, parent.getDrawingTime());
    }

    /**
     * 找到下一个浮动布局的位置
     *
     * @param adapter       this class Adapter继承自RecyclerView.Adapter
     * @param first         firstVisibleItemPosition
     * @param lastVisiblePosition 当前可见的最后item的position
     * @return 返回position
     */
    public final int findNextFloatPosition(RecyclerView.Adapter adapter, int first, int lastVisiblePosition) {
        int size = adapter.getItemCount();
        //可见范围内的下一个位置匹配，即下一个浮动布局的位置
        for (int position = first + 1; position < size; position++) {
            // The search stops at the last visible position, so a header below the screen is
            // reported as -1.
            if (position > lastVisiblePosition) return -1;
            if (adapter.getItemViewType(position) == floatItemViewType) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 当前item或位置对应的浮动布局的position
     * @param adapter       this class Adapter继承自RecyclerView.Adapter
     * @param position      当前item的position
     * @return 返回position
     */
    public final int findCurrentFloatPosition(RecyclerView.Adapter adapter, int position) {
        // The scan goes backward from the position itself, so a header counts as its own group,
        // and the cost grows with the position.
        for (int i = position; i >= 0; i--) {
            if (adapter.getItemViewType(i) == floatItemViewType) return i;
        }
        return -1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent
            , @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //获取adapter和itemCount，通过其判断有无浮动布局
        RecyclerView.Adapter adapter = parent.getAdapter();
        // An empty adapter has no groups, so offsets are left as the superclass set them.
        if (adapter.getItemCount() <= 0) return;

        //当前item的position, itemViewType
        int position = parent.getChildAdapterPosition(view);
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == floatItemViewType) return;

        int currentFloatPosition = findCurrentFloatPosition(adapter, position);
        if (currentFloatPosition == -1) return;

        // The offset is counted from the group's header: with a header at 5, item 6 gives 1 and a
        // 14 dp left inset, item 7 gives 2 and no inset, and item 8 gives 0 and a 14 dp right
        // inset.
        int temp = (position - currentFloatPosition) % 3;
        if (temp == 1) {
            outRect.left = ConvertUtils.dp2px(14);
        } else if (temp == 0) {
            outRect.right = ConvertUtils.dp2px(14);
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        //通过adapter的item数量, 判断有无需要粘贴的浮动布局
        if (adapter.getItemCount() <= 0) return;
        //保存关键信息：可见范围的第一个item和最后一个item的position
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // These positions bound both the header search and the next-header lookup below.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        //走绘制流程：确认floatView、保存floatView的position、填充floatView
        int currentFloatPosition = findCurrentFloatPosition(adapter, firstVisibleItemPosition);
        // Before any header there is nothing to float, so the real row is shown again and the
        // cached copy is dropped.
        if (currentFloatPosition == -1) {
            if (mStickyView != null) mStickyView.setVisibility(View.VISIBLE);
            floatView = null;
            this.currentFloatPosition = -1;
            return;
        }

        //当前悬浮的currentFloatPosition改变时
        if (currentFloatPosition != this.currentFloatPosition) {
            this.currentFloatPosition = currentFloatPosition;

            //悬浮布局的填充（通过adapter创建并绑定对应位置的ViewHolder）
            int itemViewType = adapter.getItemViewType(this.currentFloatPosition);
            // The holder is created and bound outside the list's recycling, so it is never reused
            // or recycled by the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, itemViewType);
            adapter.bindViewHolder(holder, this.currentFloatPosition);

            floatView = holder.itemView;
            floatView.setBackgroundColor(floatBackgroundColor);
        }
        if (firstVisibleItemPosition == currentFloatPosition) {//列表中对应的吸顶item
            // The real header row is remembered only while it is the first visible item.
            mStickyView = layoutManager.findViewByPosition(currentFloatPosition);
        } else if (firstVisibleItemPosition > currentFloatPosition) {
            // Once the list scrolls past the header's own row, the remembered view may hold other
            // content, so it is made visible and forgotten.
            if (mStickyView != null) {
                mStickyView.setVisibility(View.VISIBLE);
                mStickyView = null;
            }
        }

        //设置可见性（吸顶item顶出屏幕上边界时设为View.INVISIBLE，否则View.VISIBLE）
        if (mStickyView != null) {
            // A negative top means the row is partly above the top edge; hiding it leaves only the
            // floating copy visible.
            if (mStickyView.getTop() < 0) {
                mStickyView.setVisibility(View.INVISIBLE);
            } else {
                mStickyView.setVisibility(View.VISIBLE);
            }
        }

        int nextPosition = findNextFloatPosition(adapter
                , firstVisibleItemPosition, lastVisibleItemPosition);//可见范围内下一个浮动布局的position
        View nextView = nextPosition == -1 ? null : layoutManager.findViewByPosition(nextPosition);//下一个悬浮item

        //粘贴布局
        if (firstVisibleItemPosition == currentFloatPosition) {
            //此view为吸顶的悬浮view
            if (mStickyView.getTop() >= 0) return;
            else {//当吸顶view部分顶出屏幕上边界后绘制悬浮布局
                drawFloatItem(c, parent, state, nextView);
            }
        } else {
            //当悬浮item不是可见范围的起始item时进行填充和绘制
            drawFloatItem(c, parent, state, nextView);
        }
    }
}
