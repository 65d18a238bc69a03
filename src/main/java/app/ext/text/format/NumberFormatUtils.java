/*
 * Formats a double as plain decimal text with a fixed number of places.
 */
package app.ext.text.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for the screens.
 */
public class NumberFormatUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. (23.5, 0) gives "24" and (1.005, 2)
     * gives "1.01"; no grouping separators and no exponent.
     */
    public static String formatDecimal(double value, int digits) {
        // valueOf goes through the double's shortest decimal text, which is why 1.005 rounds up.
        // Negative values round away from zero, so -2.5 with 0 digits gives "-3".
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}
