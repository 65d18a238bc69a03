/*
 * A RecyclerView that keeps the last width MeasureSpec it was given. Item decorations can then
 * measure detached views with the same width rules.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义ReCycleView
 *
 * 目的：在OnMeasure方法中获得宽度属性，用于计算item套用后宽度
 */
public class MyRecycleView extends RecyclerView {
    public int widthMeasureSpec;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 获得宽度属性对象
     * @return 宽度属性对象
     */
    public int getmWidthMeasureSpec(){
        return widthMeasureSpec;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The raw spec packs both mode and size, so it is not a pixel width; it stays 0 until the
        // first measure pass.
        this.widthMeasureSpec = widthSpec;
    }
}
