/*
 * Extends the bubble layout so its pointing look is centered horizontally whenever the layout's
 * size changes.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.xujiaji.happybubble.BubbleLayout;

//继承BubbleLayout作为自定义，重写onSizeChanged方法在宽度确定后将指示箭头居中。
public class MyBubbleLayout extends BubbleLayout {
    public MyBubbleLayout(Context context) {
        super(context);
    }

    public MyBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 设置之前计算位置
        final int position = w / 2 - getLookWidth() / 2;
        // The look is placed at half the width minus half its own width, for example 200 / 2 - 40
        // / 2 = 80. The position is set before the superclass handles the size change, so that
        // handling already sees the centered position.
        setLookPosition(position);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        super.postInvalidate(left, top, right, bottom);
    }

}
