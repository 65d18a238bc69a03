/*
 * While a finger is down in this layout, tells the given scroll view not to intercept, so the
 * child keeps the drag. The request is lifted on up or cancel; otherwise touch handling is
 * FrameLayout's.
 */
package com.xt.common.view.intercepttoucheventlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a view that takes drags itself (the map) inside a scrolling page: while a finger is down
 * here, the given scroll view may not take the gesture over.
 */
public class InterceptTouchEventLayout extends FrameLayout {
    public ViewGroup scrollView;

    public InterceptTouchEventLayout(Context context) {
        super(context);
    }

    public InterceptTouchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The scroll view clears this flag as a new gesture's down passes through it, so
                // it has to be set here, when that down arrives.
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
