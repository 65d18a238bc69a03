/* Replacement for loper7's DateTimePicker (com.loper7.date_time_picker, not served here): a row of
 * NumberPickers for year, month, day, hour, minute and second. It shows the fields setDisplayType
 * names, keeps the time between the minimum and maximum, and getMillisecond returns the date set. */
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends LinearLayout {
    /** The Calendar field of each picker, in DateTimeConfig order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();
    private long minMillisecond;
    private long maxMillisecond;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar limit = Calendar.getInstance();
        limit.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        minMillisecond = limit.getTimeInMillis();
        limit.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        maxMillisecond = limit.getTimeInMillis();
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                    pick(index, newVal);
                }
            });
            addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    /** The DateTimeConfig fields to show; the others keep their values. */
    public void setDisplayType(int[] types) {
        for (int i = 0; i < pickers.length; i++) {
            boolean shown = false;
            for (int type : types) {
                shown |= type == i;
            }
            pickers[i].setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setDefaultMillisecond(long millisecond) {
        calendar.setTimeInMillis(millisecond);
        calendar.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    public void setMinMillisecond(long millisecond) {
        minMillisecond = millisecond;
        refresh();
    }

    public void setMaxMillisecond(long millisecond) {
        maxMillisecond = millisecond;
        refresh();
    }

    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }

    /** A day past the end of the new month becomes its last day. */
    private void pick(int index, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(FIELDS[index], shown(index, value, false));
        calendar.set(Calendar.DAY_OF_MONTH, index == 2 ? value : Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /** Months show 1 to 12 where Calendar counts 0 to 11. */
    private static int shown(int index, int value, boolean toPicker) {
        return index != 1 ? value : toPicker ? value + 1 : value - 1;
    }

    /** Clamps the time and gives each picker the range left by the fields above it. */
    private void refresh() {
        calendar.setTimeInMillis(Math.max(minMillisecond, Math.min(calendar.getTimeInMillis(), maxMillisecond)));
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillisecond);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillisecond);
        boolean atMin = true, atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int value = shown(i, calendar.get(FIELDS[i]), true);
            int low = shown(i, atMin ? min.get(FIELDS[i]) : calendar.getActualMinimum(FIELDS[i]), true);
            int high = shown(i, atMax ? max.get(FIELDS[i]) : calendar.getActualMaximum(FIELDS[i]), true);
            pickers[i].setMinValue(low);
            pickers[i].setMaxValue(high);
            pickers[i].setValue(value);
            atMin &= value == low;
            atMax &= value == high;
        }
    }
}
