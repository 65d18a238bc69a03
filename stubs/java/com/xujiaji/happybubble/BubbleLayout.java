/* Replacement for happy-bubble's BubbleLayout (com.xujiaji.happybubble, not served here), written
 * from the project's calls: a FrameLayout drawn as a rounded bubble with a triangular look (arrow)
 * on one side. The layout attributes lookAt, lookWidth, lookLength, lookPosition, bubbleColor and
 * bubbleRadius shape it; setLookPosition moves the arrow along its side. Children are padded to
 * stay inside the bubble. */
package com.xujiaji.happybubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Fills a rounded bubble and a straight-edged triangular arrow in one colour, and pads the
 * children on the arrow's side. Unlike happy-bubble's BubbleLayout, it reads no shadow attributes
 * and draws no shadow.
 */
public class BubbleLayout extends FrameLayout {
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int lookAt;
    private final int lookWidth;
    private final int lookLength;
    private final float bubbleRadius;
    private int lookPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout, defStyleAttr, 0);
        lookAt = a.getInt(R.styleable.BubbleLayout_lookAt, BOTTOM);
        lookWidth = a.getDimensionPixelSize(R.styleable.BubbleLayout_lookWidth, (int) (12 * density));
        lookLength = a.getDimensionPixelSize(R.styleable.BubbleLayout_lookLength, (int) (8 * density));
        lookPosition = a.getDimensionPixelSize(R.styleable.BubbleLayout_lookPosition, 0);
        bubbleRadius = a.getDimension(R.styleable.BubbleLayout_bubbleRadius, 8 * density);
        paint.setColor(a.getColor(R.styleable.BubbleLayout_bubbleColor, 0xFFFFFFFF));
        a.recycle();
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + (lookAt == LEFT ? lookLength : 0), getPaddingTop() + (lookAt == TOP ? lookLength : 0),
                getPaddingRight() + (lookAt == RIGHT ? lookLength : 0), getPaddingBottom() + (lookAt == BOTTOM ? lookLength : 0));
    }

    public int getLookWidth() {
        return lookWidth;
    }

    /** Distance of the arrow's start from the left (top and bottom arrows) or top edge. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        buildPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPath(w, h);
    }

    private void buildPath(int w, int h) {
        float left = lookAt == LEFT ? lookLength : 0;
        float top = lookAt == TOP ? lookLength : 0;
        float right = w - (lookAt == RIGHT ? lookLength : 0);
        float bottom = h - (lookAt == BOTTOM ? lookLength : 0);
        path.reset();
        path.addRoundRect(left, top, right, bottom, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float start = lookPosition, middle = lookPosition + lookWidth / 2f, end = lookPosition + lookWidth;
        switch (lookAt) {
            case LEFT:
                path.moveTo(left, start);
                path.lineTo(0, middle);
                path.lineTo(left, end);
                break;
            case TOP:
                path.moveTo(start, top);
                path.lineTo(middle, 0);
                path.lineTo(end, top);
                break;
            case RIGHT:
                path.moveTo(right, start);
                path.lineTo(w, middle);
                path.lineTo(right, end);
                break;
            default:
                path.moveTo(start, bottom);
                path.lineTo(middle, h);
                path.lineTo(end, bottom);
                break;
        }
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
