/*
 * A dialog holding a date-time picker whose confirm button formats the picked millis and hands
 * both the text and the millis to an optional callback. createCarTimeDialog is the entry point: it
 * creates the dialog so binding exists, applies the bounds and start time read by parse, then
 * shows it. setAllDisplayTypes reads dateOnly, so it must follow setDateOnly to show the matching
 * fields.
 */
package com.minerix.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.loper7.date_time_picker.DateTimeConfig;
import com.minerix.base.R;
import com.minerix.base.databinding.DialogDatePickerBinding;

import app.dialog.BaseDialog;
import app.listener.Transformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date (and time) picker on the top activity. Times go in as "yyyyMMddHHmmss"; the confirm button
 * hands the callback the picked time as "yyyy-MM-dd" (date only) or "yyyy-MM-dd HH:mm:ss" with
 * its milliseconds, and closes the dialog unless the callback returns true.
 */
public class DatePickerDialog extends BaseDialog {
    public static final String INPUT_PATTERN = "yyyyMMddHHmmss";

    /**
     * Set in inflateContent and null until the dialog has been created.
     */
    public DialogDatePickerBinding binding;
    /**
     * Chooses both the output pattern in the confirm handler and the fields set by
     * setAllDisplayTypes.
     */
    public boolean dateOnly;
    public Transformer<Pair<String, Long>, Boolean> callback;

    public DatePickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Shows the dialog on the top activity with the confirm text, starting at initTime and kept
     * between minTime and maxTime; a null or unreadable time leaves that bound open or starts now.
     */
    public static DatePickerDialog createCarTimeDialog(String confirmText, String initTime, String minTime, String maxTime) {
        Activity activity = ActivityUtils.getTopActivity();
        DatePickerDialog dialog = new DatePickerDialog(activity);
        // Creating the dialog first is what lets the lines below reach binding.
        dialog.create();
        dialog.binding.btnConfirm.setText(confirmText);
        // Each time is read in the device's default time zone. A bound is applied only when it
        // parsed, so a null or unreadable min or max leaves that side open.
        Long min = parse(minTime), max = parse(maxTime), init = parse(initTime);
        if (min != null) {
            dialog.binding.dateTimePicker.setMinMillisecond(min);
        }
        if (max != null) {
            dialog.binding.dateTimePicker.setMaxMillisecond(max);
        }
        dialog.binding.dateTimePicker.setDefaultMillisecond(init != null ? init : System.currentTimeMillis());
        dialog.show();
        return dialog;
    }

    /**
     * Returns epoch millis, or null for null, empty or unreadable input. SimpleDateFormat is
     * lenient by default, so out-of-range fields such as month 13 roll over instead of failing.
     * parse(String) also stops at the end of the match, so text after the 14 digits is ignored.
     */
    public static Long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(INPUT_PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public View inflateContent(LayoutInflater layoutInflater) {
        binding = DialogDatePickerBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    public void onContentReady() {
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = binding.dateTimePicker.getMillisecond();
                // Locale.US keeps the digits ASCII whatever the device locale is.
                String text = new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
                // A callback returning true keeps the dialog open, for example to reject the pick.
                // A null callback, or one returning false or null, closes it.
                if (callback == null || !Boolean.TRUE.equals(callback.transform(new Pair<>(text, millis)))) {
                    dismiss();
                }
            }
        });
    }

    public void setDateOnly(boolean dateOnly) {
        this.dateOnly = dateOnly;
    }

    /**
     * Shows every field the mode uses: year, month and day, and with the time also hour, minute
     * and second.
     */
    public void setAllDisplayTypes() {
        binding.dateTimePicker.setDisplayType(dateOnly
                ? new int[]{DateTimeConfig.YEAR, DateTimeConfig.MONTH, DateTimeConfig.DAY}
                : new int[]{DateTimeConfig.YEAR, DateTimeConfig.MONTH, DateTimeConfig.DAY,
                DateTimeConfig.HOUR, DateTimeConfig.MIN, DateTimeConfig.SECOND});
    }

    public void setCallback(Transformer<Pair<String, Long>, Boolean> callback) {
        this.callback = callback;
    }
}
