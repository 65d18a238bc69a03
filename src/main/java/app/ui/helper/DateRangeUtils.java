/*
 * Each bound starts from startOfToday, so the week and month are the ones that contain now. Every
 * end is the next period's start minus one millisecond.
 */
package app.ui.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * Bounds of the current week (Monday to Sunday) and month, from 00:00:00.000 of the first day to
 * 23:59:59.999 of the last, in the default time zone.
 */
public class DateRangeUtils {

    public static Date getWeekStart() {
        Calendar c = startOfToday();
        // Days since Monday: Monday 0 ... Sunday 6.
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTime();
    }

    public static Date getWeekEnd() {
        Calendar c = Calendar.getInstance();
        c.setTime(getWeekStart());
        c.add(Calendar.DATE, 7);
        // Going seven days forward and then one millisecond back lands on Sunday at 23:59:59.999.
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static Date getMonthStart() {
        Calendar c = startOfToday();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getMonthEnd() {
        Calendar c = Calendar.getInstance();
        c.setTime(getMonthStart());
        // Adding a month to the 1st keeps day 1, so the end follows the month's length, for
        // example 29 February in a leap year.
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
