/*
 * Edit text that, while focused, asks its parent not to intercept a drag as long as its own text
 * can still scroll that way.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class ScrollAppCompatEditText extends AppCompatEditText {


    public ScrollAppCompatEditText(@NonNull Context context) {
        super(context);
    }

    public ScrollAppCompatEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAppCompatEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw Y of the last down or move event; each move measures from it and then updates it, so
     * touchMove is the per-event step.
     */
    public float lastTouchY = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasFocus()) {
            float touchMove = 0;
            boolean toTop =  getScrollY() == 0;
            int height = getHeight() - getPaddingBottom() - getPaddingTop();
            boolean toBottom =  false;
            // Counts as at the bottom when the text fits the padded height or the scroll has
            // reached the layout's end.
            if (getLayout().getHeight() <=  height|| height + getScrollY() >= getLayout().getHeight()) {
                toBottom = true;
            }
            boolean flag = event.getAction() == MotionEvent.ACTION_DOWN;
            if (flag) { //手指按下
                lastTouchY = event.getRawY();
            } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                //手指在屏幕中移动
                touchMove = event.getRawY() - lastTouchY;
                lastTouchY = event.getRawY();
            } else {
                touchMove = 0;
            }

            // A positive step means the finger moved down; the parent is only blocked while the
            // text is not at the top, so at that edge it can take the drag.
            if (touchMove > 0) { //向上滑动
                if (!toTop) {
                    getParent().requestDisallowInterceptTouchEvent(true);// 禁止父view拦截操作（ScrollView）
                }
            }
            if (touchMove < 0) { //向下滑动
                if (!toBottom) {
                    getParent().requestDisallowInterceptTouchEvent(true);// 禁止父view拦截操作（ScrollView）
                }
            }
        }

        // The event always reaches the normal edit text handling.
        return super.onTouchEvent(event);
    }
}
