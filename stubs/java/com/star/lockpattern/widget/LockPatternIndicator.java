/* Replacement for the star lockpattern LockPatternIndicator (com.star.lockpattern, not served here):
 * a small 3x3 grid that shows which dots a pattern drawn on a LockPatternView joined. */
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class LockPatternIndicator extends View {
    private final boolean[] joined = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        setDefaultIndicator();
        for (LockPatternView.Cell cell : pattern) {
            joined[cell.getIndex()] = true;
        }
    }

    public void setDefaultIndicator() {
        Arrays.fill(joined, false);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (40 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        paint.setStrokeWidth(cell / 12);
        for (int i = 0; i < 9; i++) {
            paint.setStyle(joined[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(joined[i] ? LockPatternView.COLOR_SELECTED : LockPatternView.COLOR_DOT);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 4, paint);
        }
    }
}
