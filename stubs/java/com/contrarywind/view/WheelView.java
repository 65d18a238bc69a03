/* Replacement for Android-PickerView's WheelView (com.contrarywind, not served here), written from
 * the calls of picker.options.WheelOptions: a vertical wheel of an adapter's items. Dragging scrolls
 * it and a tap moves to the tapped row; on release it settles on the nearest item and tells its
 * ItemSelectedListener. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.interfaces.IPickerViewData;

import app.picker.adapter.WheelAdapter;
import app.wheel.listener.ItemSelectedListener;

public class WheelView extends View {
    /** FILL draws the dividers across the whole wheel, WRAP only under the centre item's text. */
    public enum DividerType {
        FILL, WRAP
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter<?> adapter;
    private ItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean centerLabel = true;
    private boolean isOptions;
    private boolean alphaGradient;
    private int textXOffset;
    /** Pixels scrolled past currentItem; above 0 brings later items towards the centre. */
    private float scrollOffset;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to item without telling the listener; kept inside the adapter's items. */
    public void setCurrentItem(int item) {
        int count = itemCount();
        currentItem = count > 0 ? Math.max(0, Math.min(item, count - 1)) : item;
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** An even count shows one more, so there is always a centre row. */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    /** In sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
            requestLayout();
        }
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true shows the label once beside the centre row, false after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Options wheels show an IPickerViewData item by its picker text. */
    public void setIsOptions(boolean options) {
        isOptions = options;
        invalidate();
    }

    /** Rows fade the further they are from the centre. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : isOptions && item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
        return label == null || centerLabel ? text : text + label;
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < itemCount(); i++) {
            width = Math.max(width, paint.measureText(textAt(i)));
        }
        if (label != null && centerLabel) {
            width += paint.measureText(label) * 2;
        }
        int w = (int) width + getPaddingLeft() + getPaddingRight() + Math.abs(textXOffset) * 2;
        int h = (int) (itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat, all at one text size, where the library's WheelView draws them curved
     * round a cylinder and smaller towards the edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f + textXOffset;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float half = paint.measureText(textAt(currentItem)) / 2 + itemHeight / 4;
            left = centerX - half;
            right = centerX + half;
        }
        paint.setColor(dividerColor);
        paint.setAlpha(255);
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor((scrollOffset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((scrollOffset + centerY) / itemHeight) + 1;
        for (int k = first; k <= last; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY);
            paint.setColor(distance < itemHeight / 2 ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0, 1 - distance / centerY)));
            }
            String text = textAt(index);
            canvas.drawText(text, centerX - paint.measureText(text) / 2, y + baselineShift, paint);
        }
        if (label != null && centerLabel) {
            paint.setColor(textColorCenter);
            paint.setAlpha(255);
            canvas.drawText(label, centerX + paint.measureText(textAt(currentItem)) / 2 + itemHeight / 8, centerY + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        if (count == 0 || !isEnabled()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    scrollOffset = Math.max(-currentItem * itemHeight, Math.min(scrollOffset, (count - 1 - currentItem) * itemHeight));
                }
                invalidate();
                return true;
            // The wheel settles at once, with no fling or smooth scroll, and the listener is told
            // straight away, where the library's WheelView calls it only after its settling
            // animation ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    scrollOffset = event.getY() - getHeight() / 2f;
                }
                int target = currentItem + Math.round(scrollOffset / itemHeight);
                setCurrentItem(cyclic ? Math.floorMod(target, count) : target);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
