/*
 * Rejects inserted text unless all of it is ASCII letters or digits in either case, by returning
 * an empty replacement; accepted text passes through unchanged.
 */
package app.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 仅支持字母和数字的输入过滤器
 */
public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String srcStr = source.toString();
        if (!srcStr.matches("(?i)^[a-z0-9]+?$")) {
            return "";
        }

        return source;
    }
}
