/*
 * Draws a grey full ring, a coloured arc over it for the current value and the value as a
 * percentage in the middle. setCurrent clamps the value and asks for a redraw.
 */
package com.xt.common.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minerix.base.R;

/**
 * A ring that fills clockwise from the top with the current value (0 to 100), the value in
 * percent written in its middle.
 */
public class CircleProgressView extends View {
    public int current;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(0xFFE5E5E5);
        // Copies the track's stroke style and width, so it must follow the track setup; only the
        // colour then differs.
        progressPaint.set(trackPaint);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorBlue0379FD));
        textPaint.setColor(0xFF353535);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrent(int current) {
        // Clamped to 0..100: 130 becomes 100 and -5 becomes 0.
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        // Asks for 80 dp each way; resolveSize keeps that unless the parent sets an exact size or
        // allows less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view, in the
        // top-left square of side min(width, height).
        float inset = trackPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, side - inset, side - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; a value of 25 gives 90 degrees.
        canvas.drawArc(oval, -90, 360 * current / 100f, false, progressPaint);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the text is centred on the ring.
        canvas.drawText(current + "%", oval.centerX(), oval.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
