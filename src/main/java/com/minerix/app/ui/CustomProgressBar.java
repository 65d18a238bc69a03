/*
 * Draws a horizontal progress bar that overlays its current percentage as white monospace text.
 * Both constructors call initPaint, which fixes the range at 0 to 100 and builds textPaint. After
 * the normal bar is drawn, onDraw calls drawPercentText. That method turns the progress into
 * whole-percent text, then places the text just inside the right end of the filled part and
 * centers it vertically.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.text.DecimalFormat;

/**
 * 自定义百分比类型的ProgressBar
 */
public class CustomProgressBar extends ProgressBar {
    /**
     * Built once in initPaint and reused on every draw; it is null only while the superclass
     * constructor is still running.
     */
    public Paint textPaint;

    public CustomProgressBar(Context context) {
        // Passing the horizontal style attribute gives a bar rather than a spinner; the attrs
        // constructor uses whatever style the XML supplies.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        initPaint();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    /**
     * 将dp转换为px
     * @param dp 要转换的dp值
     * @return 对应的px值
     */
    public static int dpToPx(float dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 9 dp at density 2.75 is
        // 24.75 + 0.5 = 25.25, which becomes 25 px.
        return (int)(dp * density + 0.5f);
    }

    /**
     * 获得百分比数值（0~100，整数运算）
     * @return 当前百分比
     */
    private float getPercent(){
        // The division is done on ints before widening to float, so the result is always whole:
        // progress 1 of max 3 gives 100 / 3 = 33.
        return getProgress() * 100 / getMax();
    }

    /**
     * 获得百分比对应的文本
     * @return 当前百分比文本
     */
    private String getText(){
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(getPercent()) + "%";
    }

    public final void drawPercentText(Canvas canvas){
        String text = getText();
        //保存文字的外接矩形（相对于绘制点的坐标位置）
        Rect bounds = new Rect();
        textPaint.getTextBounds(text,0,text.length(),bounds);

        /*
         * 计算文本的绘制位置
         * x轴方向：文字绘制起点随百分比数值动态移动，位于已进入部分的右侧，最小不小于3dp
         * y轴方向：根据文本的外接矩形高度，居中绘制
         */
        float startX = getWidth() * getPercent() / 100 - bounds.right - dpToPx(10);
        // Near zero progress the computed start would be negative and the text would be cut off at
        // the left edge, so it is held at 3 dp.
        if (startX < dpToPx(3)) startX = dpToPx(3);
        // bounds sits relative to the baseline, so its centerY is negative; with a height of 40
        // and bounds from -20 to 0 the baseline is 20 - (-10) = 30, which puts the glyphs' middle
        // at 20.
        canvas.drawText(text,startX,getHeight() / 2- bounds.centerY() ,textPaint);
    }

    /**
     * 初始化ProgressBar图形绘制类
     */
    public final void initPaint(){
        //设置ProgressBar默认取值范围
        setMax(100);
        //百分比文本画笔
        textPaint = new Paint();
        textPaint.setDither(true);//防抖动
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);//绘制模式
        textPaint.setTextAlign(Paint.Align.LEFT);//文字对齐模式
        textPaint.setTextSize(dpToPx(9));
        textPaint.setTypeface(Typeface.MONOSPACE);//等宽字体
        textPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bar is painted first so the text lands on top of the filled part.
        super.onDraw(canvas);
        //绘制百分比文本（覆盖在ProgressBar已进入部分的右侧）
        drawPercentText(canvas);
    }
}
