/*
 * Makes auto-sizing recompute from the largest size every time the text changes. When auto-size is
 * on with a usable min/max, applyAutoSize turns auto-size off, sets the text size to the maximum,
 * shrinks the view to zero size and requests a layout. It then sets the text and turns uniform
 * auto-size back on with the saved min, max and step. The constructor reads the raw XML text and
 * posts a runnable that sets it again through this path. Any setText that runs before that
 * runnable cancels it.
 */
package com.valratix.lib.utils.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import app.ui.helper.AppProcessUtil;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class AutoSizeTextView extends AppCompatTextView
{
    // The posted runnable that re-applies the XML text. It is non-null only between the
    // constructor and the first setText call, which removes it from the queue and clears it.
    public Runnable pendingSetText;

    public AutoSizeTextView(@NonNull Context context)
    {
        this(context, null);
    }

    public AutoSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    @SuppressWarnings("WeakerAccess")
    public AutoSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // 延时更新原始文本
        if(TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM && attrs != null) {
            // This reads the raw attribute string, not resolved text, so a resource reference
            // shows up as "@" followed by decimal digits and must be resolved by hand below.
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            CharSequence sequence = text;
            if(!TextUtils.isEmpty(sequence)) {
                // 文本以资源id形式给出时解析为资源文本
                if(text.matches("^@[\\d]+?$")) {
                    // For example "@123" becomes parseInt("123") and then getText(123). If parsing
                    // or lookup throws, sequence stays as the raw attribute string.
                    try{
                        int resId = Integer.parseInt(text.replace("@", ""));
                        sequence = getResources().getText(resId);
                    } catch(Exception e){
                        // ignore
                    }
                }
                final CharSequence initialText = sequence;
                // Posted so the text is set again once the message queue runs, after construction
                // has finished, and passes through applyAutoSize with the final auto-size
                // settings.
                post(pendingSetText = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setText(initialText);
                    }
                });
            }
        }
    }

    @CallSuper
    @Keep
    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // Explicit text wins over the deferred XML text, so the posted runnable must not overwrite
        // it later.
        if(pendingSetText != null) {
            removeCallbacks(pendingSetText);
            pendingSetText = null;
        }
        // Every setText overload that reaches setText(CharSequence, BufferType) ends up here,
        // including the posted runnable's call.
        applyAutoSize(text, type);
    }

    public final void applyAutoSize(CharSequence text, BufferType type)
    {
        // 设置文本前，先获取autosize的相关属性
        boolean isAutoSize = TextViewCompat.getAutoSizeTextType(this) != TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE;
        // These defaults are only used to restore auto-size. When auto-size is off or invalid they
        // are ignored, because isAutoSize is false.
        int minTextSize = 0, maxTextSize = 0, stepSize = 1;
        if (isAutoSize) {
            minTextSize = TextViewCompat.getAutoSizeMinTextSize(this);
            maxTextSize = TextViewCompat.getAutoSizeMaxTextSize(this);
            // Both bounds are in pixels. A range such as min 12 and max 12 fails this check, so
            // auto-size is left off for this call.
            boolean isAvailable = minTextSize > 0 && maxTextSize > minTextSize;
            if (isAvailable) {
                stepSize = TextViewCompat.getAutoSizeStepGranularity(this);
                // A non-positive granularity is replaced by 1 px, so the restore call below
                // receives a positive step.
                if (stepSize <= 0) {
                    stepSize = 1;
                }
                // 禁用auto size
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                // Auto-size must be disabled first, or this fixed size would be overridden. The
                // text starts at the maximum so the later fit works down from the largest size.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
                // Forces a zero measured size and a zero-width, zero-height frame. The requested
                // layout then measures the view again from scratch with the new text.
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
                setRight(getLeft());
                setBottom(getTop());
                requestLayout();
            } else {
                // Without a valid range, auto-size is not restored after setText, so it stays as
                // configured and the text is set plainly.
                isAutoSize = false;
                if (AppProcessUtil.isCurrentAppDebuggable())
                {
                    Log.e(AutoSizeTextView.class.getSimpleName(), "fix ya layout");
                }
            }
        }
        // 设置文本后再恢复autosize设置
        super.setText(text, type);
        if (isAutoSize) {
            // The getters above return pixels, so the configuration is restored in COMPLEX_UNIT_PX
            // to keep the same values.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, stepSize, TypedValue.COMPLEX_UNIT_PX);
        }
    }

}
