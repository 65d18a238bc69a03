/*
 * Dims everything outside a centred square whose side is 70% of the view's shorter side, and draws
 * an L-shaped mark at each corner of that square.
 */
package com.xt.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minerix.base.R;

/**
 * The scan screen's frame: the preview outside a centred square is dimmed and the square's
 * corners are marked, to show where the code is to be held.
 */
public class ScanBoxView extends View {
    public final Paint maskPaint = new Paint();
    public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(ContextCompat.getColor(context, R.color.colorBlue0379FD));
        cornerPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float side = Math.min(w, h) * 0.7f;
        float left = (w - side) / 2;
        // On a 1080 by 1920 view the side is 756, so the square spans x 162 to 918 and y 582 to
        // 1338.
        float top = (h - side) / 2;
        float right = left + side;
        float bottom = top + side;
        canvas.drawRect(0, 0, w, top, maskPaint);
        canvas.drawRect(0, bottom, w, h, maskPaint);
        // The left and right strips cover only the square's height, so no part of the mask is
        // drawn twice and the dimming stays even.
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, w, bottom, maskPaint);
        float corner = side / 8;
        // drawLines takes four floats per segment. Each corner has one segment along the top or
        // bottom edge and one along the side, each side/8 long and pointing into the square.
        float[] lines = {
                left, top, left + corner, top, left, top, left, top + corner,
                right, top, right - corner, top, right, top, right, top + corner,
                left, bottom, left + corner, bottom, left, bottom, left, bottom - corner,
                right, bottom, right - corner, bottom, right, bottom, right, bottom - corner};
        canvas.drawLines(lines, cornerPaint);
    }
}
