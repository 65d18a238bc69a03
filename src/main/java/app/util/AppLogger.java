/*
 * Three static calls that log at debug, info or error level under the caller's tag.
 */
package app.util;

import android.util.Log;

import app.ble.util.AppLog;

/**
 * Tagged logger for the network, MQTT and BLE layers; it writes through {@link AppLog}.
 */
public final class AppLogger {

    public static void d(String tag, String msg) {
        AppLog.logDebugWithTag(tag, msg);
    }

    public static void log(String tag, String msg) {
        AppLog.logInfoWithTag(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        // The full stack trace goes out as one error message; a null throwable gives an empty
        // message.
        AppLog.logErrorWithTag(tag, Log.getStackTraceString(e));
    }
}
