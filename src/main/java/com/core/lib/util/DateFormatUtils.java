/*
 * Builds a fresh SimpleDateFormat for a given pattern.
 */
package com.core.lib.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats by pattern.
 */
public class DateFormatUtils {

    /**
     * A new formatter each call, in the default time zone, so callers on other threads never share
     * one.
     */
    public static DateFormat getFormat(String pattern) {
        // Locale.US keeps month names and digits in US English whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.US);
    }
}
