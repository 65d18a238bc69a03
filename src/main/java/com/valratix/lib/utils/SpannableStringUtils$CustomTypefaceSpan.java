/*
 * Span that draws and measures its text with a given Typeface, faking bold or italic when the
 * paint's current style has them but the new font does not.
 */
package com.valratix.lib.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import app.common.core.util.SpanOptions;

@SuppressLint("ParcelCreator")
public class SpannableStringUtils$CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    /**
     * The SpanOptions argument is not used; only the typeface is kept.
     */
    public SpannableStringUtils$CustomTypefaceSpan(Typeface typeface, SpanOptions spanOptions) {
        this(typeface);
    }

    public SpannableStringUtils$CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface newFont) {
        final Typeface oldFont = paint.getTypeface();
        final int oldStyle = oldFont == null ? Typeface.NORMAL : oldFont.getStyle();
        // These are the style bits the old font had that the new font lacks: old BOLD_ITALIC (3)
        // with a new BOLD (1) font gives 3 & ~1 = 2, so only italic is faked, with a -0.25 skew.
        final int newStyle = oldStyle & ~newFont.getStyle();

        if ((newStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((newStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(newFont);
    }
}
