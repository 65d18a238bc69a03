/*
 * Makes links in a TextView clickable by swapping each URLSpan for a span that hands its URL to a
 * StringMatcher, and swaps each ForegroundColorSpan for one with a fixed underline setting.
 * convertUrlSpans collects the URL replacements in a SpanBuilder, and applyForegroundColors adds
 * the color replacements to the same builder before it is built. applyClickableText installs
 * LinkMovementMethod and puts the result on the view, while restoreDefaultMovementMethod undoes
 * the movement method.
 */
package com.valratix.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.listener.StringMatcher;
import app.common.core.util.MatchingUrlSpan;
import app.common.core.util.SpanBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TextViewUtil {

    //======== 文本点击 ========//

    /**
     * 设置TextView点击，默认字体颜色 #00000000
     */
    public static void makeClickable(final TextView tv, final StringMatcher stringMatcher) {
        // With false, clicked links get their shadow cleared and recolored text is not underlined.
        makeClickableWithFlag(tv, stringMatcher, false);
    }

    /**
     * 设置TextView点击
     */
    public static void makeClickableWithFlag(final TextView tv,
                                             final StringMatcher stringMatcher,
                                             boolean hadHighlightTextColor) {
        if (tv == null) return;
        applyClickableText(tv, tv.getText(), stringMatcher, hadHighlightTextColor);
    }

    /**
     * 设置TextView点击
     */
    public static void applyClickableText(final TextView tv,
                                          final CharSequence source,
                                          final StringMatcher stringMatcher,
                                          boolean hadHighlightTextColor) {
        if (tv == null) return;
        // LinkMovementMethod routes taps on ClickableSpans to their onClick; without it the
        // replaced spans would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Text that is empty or not Spanned comes back unchanged and is set as is.
        final CharSequence value = convertUrlSpans(tv.getContext(), source, stringMatcher, hadHighlightTextColor);

        //设置点击文字时的背景颜色
        tv.setHighlightColor(Color.parseColor("#00000000"));
        tv.setText(value);
    }

    /**
     * 设置前置景色
     */
    public static SpanBuilder applyForegroundColors(Context context,
                                                    CharSequence text,
                                                    SpanBuilder spanBuilder,
                                                    boolean has) {
        // A null builder is created from text; an existing builder whose count is zero or less
        // gets text as its new source; otherwise it is used as passed.
        if (spanBuilder == null) {
            spanBuilder = new SpanBuilder(context, text);
        } else {
            if (spanBuilder.getCount() <= 0) {
                spanBuilder.setSource(text);
            }
        }
        if (!TextUtils.isEmpty(text) && text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            final ForegroundColorSpan[] fcss = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
            if (fcss != null) {
                for (int i = 0; i < fcss.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        ForegroundColorSpan fcs = fcss[i];
                        // toHexString gives 1 to 8 unpadded digits, while Color.parseColor takes 6
                        // or 8. For example, 0x0000FF gives "ff", which is padded to "0000ff" and
                        // parsed as opaque blue. 0x0ABCDEF1 gives 7 digits and gets one zero,
                        // making "0abcdef1". Results of length 6 or 8 pass unchanged.
                        String colorString = Integer.toHexString(fcs.getForegroundColor());
                        //不足6位时在前面补0
                        int length = colorString.length();
                        if (length < 6) {
                            int defLength = 6 - length;
                            for (int j = 0; j < defLength; j++) {
                                colorString = "0" + colorString;
                            }
                        } else if (length == 7) {
                            colorString = "0" + colorString;
                        }
                        final int rgbColor = Color.parseColor("#" + colorString);
                        // The replacement keeps the same color but sets underlining to has, which
                        // convertUrlSpans passes as hadHighlightTextColor.
                        spanBuilder.replaceColorSpan(new ForegroundColorSpan(rgbColor) {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(has);
                            }
                        }, fcss[i]);
                    }
                    // Each original color span is removed right after its replacement is handed to
                    // the builder.
                    spanBuilder.removeSpan(fcss[i]);
                }
            }
        }
        return spanBuilder;
    }

    public static ClickableSpan createUrlSpan(final String url,
                                              final StringMatcher stringMatcher,
                                              final boolean hadHighlightTextColor) {
        // onClick clears the TextView's highlight color and passes this span's URL to the matcher
        // if one is set; super.onClick is not called.
        return new MatchingUrlSpan(url, stringMatcher) {

            @Override
            public void onClick(@NonNull View widget) {
                // 解决点击时高亮
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                }

                if (getMatcher() != null)
                    getMatcher().matches(getUrl());
            }

            // super.updateDrawState is not called, so the paint gets no color or underline from
            // the parent span; the shadow is cleared only when hadHighlightTextColor is false.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (!hadHighlightTextColor) {
                    // 去掉阴影
                    ds.clearShadowLayer();
                }
            }
        };
    }

    public static CharSequence convertUrlSpans(final Context context,
                                               final CharSequence text,
                                               final StringMatcher stringMatcher,
                                               final boolean hadHighlightTextColor) {
        if (!TextUtils.isEmpty(text) && text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            final URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            // The builder starts from the original spanned text, and both URL and color
            // replacements are added to it before build.
            SpanBuilder spanBuilder = new SpanBuilder(context, spanned);
            if (urlSpans != null) {
                for (int i = 0; i < urlSpans.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        spanBuilder.replaceUrlSpan(createUrlSpan(urlSpans[i].getURL(), stringMatcher, hadHighlightTextColor), urlSpans[i]);
                    }
                    spanBuilder.removeSpan(urlSpans[i]);
                }
            }
            // Color spans are read from the original spanned text, not from the builder, and the
            // built result is what the TextView shows.
            return applyForegroundColors(context, spanned, spanBuilder, hadHighlightTextColor).build();
        }
        return text;
    }

    /**
     * 恢复TextView默认的MovementMethod
     */
    public static void restoreDefaultMovementMethod(final TextView tv) {
        if (tv == null) return;
        try {
            // getDefaultMovementMethod is protected in TextView, so it is reached by reflection;
            // invoking it on a subclass such as EditText returns that subclass's own default.
            Method getDefaultMovement = TextView.class.getDeclaredMethod("getDefaultMovementMethod");
            getDefaultMovement.setAccessible(true);
            tv.setMovementMethod((MovementMethod) getDefaultMovement.invoke(tv));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // If the method cannot be found, the movement method is cleared; access or invocation
            // failures leave the current one in place.
            tv.setMovementMethod(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
