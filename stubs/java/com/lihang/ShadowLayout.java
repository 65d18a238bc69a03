/* Replacement for ShadowLayout (com.lihang, not served here): a FrameLayout drawn as a rounded card
 * in hl_layoutBackground with a soft hl_shadowColor shadow hl_shadowLimit wide around it and corners
 * of hl_cornerRadius; children are padded to stay on the card. */
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;
    private final float shadowLimit;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0);
        shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 5 * density);
        paint.setColor(a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, 0xFFFFFFFF));
        // The shadow is always centred, because no other ShadowLayout attribute, such as the
        // shadow offsets, is read here.
        paint.setShadowLayer(shadowLimit, 0, 0, a.getColor(R.styleable.ShadowLayout_hl_shadowColor, 0x2A000000));
        a.recycle();
        // A shadow layer on shapes is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int limit = (int) shadowLimit;
        setPadding(getPaddingLeft() + limit, getPaddingTop() + limit, getPaddingRight() + limit, getPaddingBottom() + limit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(shadowLimit, shadowLimit, getWidth() - shadowLimit, getHeight() - shadowLimit, cornerRadius, cornerRadius, paint);
    }
}
