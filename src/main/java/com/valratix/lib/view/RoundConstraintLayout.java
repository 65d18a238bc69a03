/*
 * Constraint layout that clips what it draws to a rectangle with separate corner radii read once
 * from attributes.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valratix.lib.R;

public class RoundConstraintLayout extends ConstraintLayout {

    public Path clipPath = new Path();

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    /**
     * An x and y radius per corner, ordered top-left, top-right, bottom-right, bottom-left as
     * Path.addRoundRect expects; built once, so later changes to the four radius fields have no
     * effect unless this array changes too.
     */
    public float[] radii;

    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);

        topLeftRadius = tArray.getDimension(R.styleable.RoundConstraintLayout_rcv_topLeftRadiu, 0);
        topRightRadius = tArray.getDimension(R.styleable.RoundConstraintLayout_rcv_topRightRadiu, 0);
        bottomRightRadius = tArray.getDimension(R.styleable.RoundConstraintLayout_rcv_bottomRightRadiu, 0);
        bottomLeftRadius = tArray.getDimension(R.styleable.RoundConstraintLayout_rcv_bottomLeftRadiu, 0);

        radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };

        // Ensures a non-null background, since a ViewGroup without one normally skips onDraw and
        // the clip would never be set.
        if (getBackground() != null) {
            setBackground(getBackground());
        } else {
            setBackground(new ColorDrawable());
        }
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Reset each frame so the path is rebuilt from the current drawing rectangle, which
        // includes the scroll offset, instead of adding to old ones. The clip is not restored, so
        // it also bounds what is drawn on this canvas after onDraw.
        clipPath.reset();
        RectF rect = getRectF();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
