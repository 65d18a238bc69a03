/*
 * Input filter that strips white space from each insertion.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the white space from what is typed or pasted into a field, so that "ab 12" goes in as
 * "ab12".
 */
public class InputCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range start to end is checked; the text already in dest is left as it
        // is.
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isWhitespace(c)) {
                kept.append(c);
            }
        }
        // null keeps the input as it is.
        return kept.length() == end - start ? null : kept;
    }
}
