/*
 * Wraps a ViewPager so that user swipes can be turned on or off at run time, while paging from
 * code keeps working. Swiping starts disabled because canScroll is false by default.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class DynamicSwipeViewPager extends ViewPager {
    public boolean canScroll = false;

    public DynamicSwipeViewPager(@NonNull Context context) {
        super(context);
    }

    public DynamicSwipeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCanScroll() {
        return canScroll;
    }


    /**
     * 设置是否可以触发滑动事件
     * @param canScroll 是否允许滑动
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canScroll is false, short-circuiting skips the pager's own touch handling, so it
        // never intercepts touch events from its children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the event is not consumed, so no drag starts and the event
        // goes back up to the parent.
        return canScroll && super.onTouchEvent(ev);
    }

}
