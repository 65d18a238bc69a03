/*
 * Computes the first and last day of the calendar quarter containing the current date, in the
 * default time zone, by moving a Calendar set to now onto the quarter's boundary month and day.
 * The time of day stays at the current time rather than midnight.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

public class QuarterUtils {

    /**
     * 获取季度 结束时间
     */
    public static Date getQuarterEndDate() {
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        try {
            if (currentMonth >= 1 && currentMonth <= 3) {
                // Calendar months are zero based, so 2 is March; each branch sets both the month
                // and the last day of that quarter's final month, for example September 30 for
                // July to September.
                cal.set(Calendar.MONTH, 2);
                cal.set(Calendar.DATE, 31);
            } else if (currentMonth >= 4 && currentMonth <= 6) {
                cal.set(Calendar.MONTH, 5);
                cal.set(Calendar.DATE, 30);
            } else if (currentMonth >= 7 && currentMonth <= 9) {
                cal.set(Calendar.MONTH, 8);
                cal.set(Calendar.DATE, 30);
            } else if (currentMonth >= 10 && currentMonth <= 12) {
                cal.set(Calendar.MONTH, 11);
                cal.set(Calendar.DATE, 31);
            }
            return cal.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取季度 开始时间
     */
    public static Date getQuarterStartDate() {
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        try {
            if (currentMonth >= 1 && currentMonth <= 3)
                cal.set(Calendar.MONTH, 0);
            else if (currentMonth >= 4 && currentMonth <= 6)
                cal.set(Calendar.MONTH, 3);
            else if (currentMonth >= 7 && currentMonth <= 9)
                cal.set(Calendar.MONTH, 6);
            else if (currentMonth >= 10 && currentMonth <= 12)
                cal.set(Calendar.MONTH, 9);
            // Day 1 is set after the month for all four quarters, so in May the result is April 1
            // at the current time of day.
            cal.set(Calendar.DATE, 1);
            return cal.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
