/*
 * Works on one SpannableStringBuilder that setSource replaces wholesale. The replace methods copy
 * an existing span's range and flags onto a new span, removeSpan drops a span, and build hands
 * back that same builder.
 */
package app.common.core.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

/**
 * Rebuilds a styled text span by span: a copy of the source keeps its spans, which can be swapped
 * for others over the same range or removed.
 */
public class SpanBuilder {
    private SpannableStringBuilder text;

    public SpanBuilder(Context context, CharSequence source) {
        setSource(source);
    }

    public void setSource(CharSequence source) {
        // A null source becomes an empty text, so the other methods never meet a null builder.
        text = new SpannableStringBuilder(source == null ? "" : source);
    }

    /** The number of characters held; 0 before any text is given. */
    public int getCount() {
        return text.length();
    }

    public void replaceColorSpan(ForegroundColorSpan span, ForegroundColorSpan old) {
        replaceSpan(span, old);
    }

    public void replaceUrlSpan(ClickableSpan span, URLSpan old) {
        replaceSpan(span, old);
    }

    /** Sets span over the range and with the flags of old; nothing when old is not in the text. */
    private void replaceSpan(Object span, Object old) {
        int start = text.getSpanStart(old);
        if (start < 0) {
            return;
        }
        // old is left in place, so both spans cover the range until removeSpan(old) is called.
        text.setSpan(span, start, text.getSpanEnd(old), text.getSpanFlags(old));
    }

    public void removeSpan(Object span) {
        text.removeSpan(span);
    }

    public CharSequence build() {
        // This is not a copy: later calls on this builder still change the text returned here.
        return text;
    }
}
