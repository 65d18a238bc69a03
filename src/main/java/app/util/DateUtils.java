/*
 * Formats and parses the server's date text and device times given in seconds. Every call builds
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them, "yyyy-MM-dd HH:mm:ss"; device times come in seconds.
 */
public final class DateUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Uses the default locale, while parse and toDateString use Locale.US for the fixed server
     * format.
     */
    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Formats a time given in seconds since 1970. */
    public static String formatTime(String pattern, long seconds) {
        // Seconds become milliseconds; for example, 90 becomes 90000.
        return format(pattern, seconds * 1000L);
    }

    public static String formatDate(String pattern, long seconds) {
        return formatTime(pattern, seconds);
    }

    public static String formatDateTime(String pattern, long seconds) {
        return formatTime(pattern, seconds);
    }

    /** A length of time in seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
    public static String formatDuration(long seconds) {
        // Hours do not wrap at a day: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" leniently, so a day past the month's end rolls into the next
     * month; text that doesn't parse gives null.
     */
    public static Date parse(String text) {
        try {
            // parse(String) may stop before the end of the text, so characters after the seconds
            // are ignored. Null text throws NullPointerException, which is caught as well.
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String toDateString(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static String nowString() {
        return toDateString(new Date());
    }

    /** Now moved by the given count of days, e.g. -1 for this time yesterday. */
    public static String dayOffsetString(int days) {
        // A day counts as exactly 24 hours, so across a daylight saving change the clock time
        // shifts by an hour. For example, -1 subtracts 86400000 ms.
        return toDateString(new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000));
    }
}
