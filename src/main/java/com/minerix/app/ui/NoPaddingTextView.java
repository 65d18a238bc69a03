/*
 * Reads two boolean style attributes and, if asked, uses negative top and bottom padding to trim
 * the extra space the font reserves above and below the glyphs. The amounts come from the font
 * metrics at the text size in effect during construction, so a later change of text size does not
 * recompute them.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.minerix.base.R;

/**
 * 自定义去掉上下padding的TextView
 * --这个view仅解决字体在竖直方向上有多余的padding，在水平方向上系统没有任何多余的padding
 */
public class NoPaddingTextView extends AppCompatTextView {
    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        // Indexes 0 and 1 follow the order of the attributes in the NoPaddingTextView styleable.
        boolean removeTopPadding = arr.getBoolean(0, false);
        boolean removeBottomPadding = arr.getBoolean(1, false);
        arr.recycle();
        // The bottom flag is only checked inside this branch, so asking for bottom trimming alone
        // changes nothing.
        if (removeTopPadding) {
            Paint textPaint = new Paint(getPaint());
            textPaint.setTextSize(getTextSize());
            Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
            // top lies above ascent, so the difference is negative: top -30 and ascent -26 give 4,
            // and half of that rounded up is 2, so the top padding becomes -(2 + 4) = -6.
            int removePadding = (int) Math.ceil(Math.abs((metrics.top - metrics.ascent) / 2.0d));
            int top = -(removePadding + Math.abs(metrics.top - metrics.ascent));
            if (removeBottomPadding) {
                // Continuing the example with bottom 8 and descent 7, the bottom padding becomes 1
                // + (-6) = -5; the existing left and right padding are kept.
                setPadding(getPaddingLeft(), top, getPaddingRight(), (metrics.bottom - metrics.descent) + top);
            } else {
                setPadding(getPaddingLeft(), top, getPaddingRight(), metrics.top - metrics.ascent);
            }
        }
    }
}
