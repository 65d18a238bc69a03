/*
 * Draws one circle drawable centered on a chosen point, for example a tap highlight behind an
 * icon. The circle starts with zero size. setWidth gives it a square size and setIconLocation
 * gives it a center, and each change schedules a redraw. onDraw shifts the canvas so the circle's
 * center sits on that point.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.minerix.base.R;

/**
 * 自定义View，
 *
 * 绘制点击后的圆形底层，在设置坐标后，在指定的坐标位置进行绘制并显示。
 */
public class MyView extends View {
    //在RelativeLayout处新建View后，以RelativeLayout左上角为坐标0点，坐标应该是点中item的位置。
    public Drawable circleDrawable;
    /**
     * Holds x at index 0 and y at index 1 in the parent's coordinates. While it is null, the
     * circle is drawn at the view's top-left corner.
     */
    public int[] iconLocation;

    public MyView(Context context) {
        super(context);
        initDrawable(context);
    }
    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawable(context);
    }
    public MyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable(context);
    }
    public final void initDrawable(Context context){
        circleDrawable = AppCompatResources.getDrawable(context,
                R.drawable.shape_circle_solid330086fc_stroke990086fc);
        // With zero bounds nothing is visible until setWidth is called.
        circleDrawable.setBounds(0,0,0, 0);
    }

    /**
     * 设置底层圆点的宽度（像素）
     * @param width Circle宽度值
     */
    public void setWidth(int width){
        // The bounds always start at 0, so right is the width; a redraw is scheduled only when the
        // width really changes.
        if (circleDrawable.getBounds().right != width){
            circleDrawable.setBounds(0,0,width,width);
            postInvalidate();
        }
    }

    /**
     * 获得当前底层圆点drawable的宽度（px)
     * @return 返回当前值
     */
    public int getCircleWidth(){
        return circleDrawable.getBounds().right;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Saving and restoring the canvas keeps the translation from affecting anything drawn
        // after this view.
        canvas.save();

        //移动坐标系到Icon的坐标后，为了让圆点的中心对准Icon的中心，需要向左上
        //各自移动圆的半径
        if (iconLocation != null){
            int halfWidth = circleDrawable.getBounds().right / 2;
            // Width 40 at location (100, 60) shifts the canvas by (80, 40), so the circle spans 80
            // to 120 and its center lands on (100, 60).
            canvas.translate(iconLocation[0] - halfWidth, iconLocation[1] - halfWidth);
        }
        circleDrawable.draw(canvas);
        canvas.restore();
    }


    /**
     * 设置Icon的位置,圆形会在此坐标处绘制
     * @param location  int[x,y]，位置（以父容器：RelativeLayout为0点坐标系）
     */
    public void setIconLocation(int[] location){
        // The array is stored, not copied, so later edits to it by the caller show up on the next
        // draw.
        this.iconLocation = location;
        postInvalidate();
    }

}
