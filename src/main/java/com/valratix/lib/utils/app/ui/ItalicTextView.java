/*
 * Pads the displayed text with spaces when the typeface is italic or forceAppendSpace is set. It
 * extends AutoSizeTextView, so the padded text still goes through auto-sizing. setText always
 * stores the unpadded text in originalText, then adds a trailing space and, for centred gravity or
 * appendHeadSpace, a leading space. Both setTypeface overrides re-run setText on originalText, so
 * the padding follows typeface changes.
 */
package com.valratix.lib.utils.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratix.lib.R;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class ItalicTextView extends AutoSizeTextView
{
    // forceAppendSpace pads even for a non-italic typeface. appendHeadSpace adds the leading space
    // even without centred gravity. Both come from XML attributes read in the constructor.
    public boolean forceAppendSpace = false, appendHeadSpace = false;// 是否为斜体时添加空格，特定属性控制
    // The text as passed in, before padding. Typeface changes re-pad from this value.
    public CharSequence originalText;

    public ItalicTextView(@NonNull Context context)
    {
        this(context, null);
    }

    private CharSequence getOriginalText()
    {
        return originalText;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        if (text == null)
        {
            // Null becomes "", so originalText is non-null after any call and the length checks
            // below are safe.
            text = "";
        }
        originalText = text;
        Typeface typeface = getTypeface();
        // Because && binds tighter than ||, this reads as (italic typeface) or forceAppendSpace,
        // and always requires non-empty text.
        if (!TextUtils.isEmpty(text) && text.length() > 0 && (typeface != null && typeface.isItalic() || forceAppendSpace))
        {
            // 判断首部末位如果不是空格补充一个空格
            boolean textWithConfig = appendHeadSpace;
            // 文本Gravity识别剧中，自动填充空白
            if ((textWithConfig || (getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) && text.charAt(0) != ' ')
            {
                // For example, "abc" with centred gravity becomes " abc" here and " abc " after
                // the trailing check. Text that already starts with a space is not changed.
                text = " " + text;
            }
            // Every padded text gets a trailing space unless it already ends with one, so padding
            // twice does not stack spaces.
            if (text.charAt(text.length() - 1) != ' ')
            {
                text = text + " ";
            }
        }
        super.setText(text, type);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf)
    {
        super.setTypeface(tf);
        Typeface typeface = getTypeface();
        if (typeface != null && typeface.isItalic() || forceAppendSpace)
        {
            // Re-pads from the unpadded text so the new typeface's italic state decides the
            // padding. setText(CharSequence) reaches the setText(CharSequence, BufferType)
            // override above.
            setText(originalText);
        }
    }

    public ItalicTextView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ItalicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The current field values are the defaults, so a missing attribute leaves the flag false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItalicTextView);
        forceAppendSpace = typedArray.getBoolean(R.styleable.ItalicTextView_forceAppendSpace, forceAppendSpace);
        appendHeadSpace = typedArray.getBoolean(R.styleable.ItalicTextView_appendHeadSpace, appendHeadSpace);
        typedArray.recycle();
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style)
    {
        super.setTypeface(tf, style);
        Typeface typeface = getTypeface();
        if (typeface != null && typeface.isItalic() || forceAppendSpace)
        {
            setText(originalText);
        }
    }
}
