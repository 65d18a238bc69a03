/*
 * Static logging facade over AppLog. Most methods write at one level under LogTag.TAG. The short
 * names e, log, print and write only forward to error, debug, debug and info. init and isDebug set
 * and read AppLog's shared enabled flag.
 */
package app.log.writer;

import app.ble.util.AppLog;
import app.log.LogTag;

/**
 * The app's static logger: every level goes to {@link AppLog} under the shared {@link LogTag#TAG}.
 */
public final class LogWriter {

    /**
     * Turns output on or off; init() switches it on again.
     */
    public static void init() {
        AppLog.enabled = true;
    }

    public static boolean isDebug() {
        return AppLog.enabled;
    }

    public static void debug(String msg) {
        AppLog.logDebugWithTag(LogTag.TAG, msg);
    }

    /**
     * This is the one method that logs under a caller's tag instead of LogTag.TAG.
     */
    public static void debug(String tag, String msg) {
        AppLog.logDebugWithTag(tag, msg);
    }

    public static void info(String msg) {
        AppLog.logInfoWithTag(LogTag.TAG, msg);
    }

    public static void warn(String msg) {
        AppLog.logWarnWithTag(LogTag.TAG, msg);
    }

    public static void error(String msg) {
        AppLog.logErrorWithTag(LogTag.TAG, msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    /**
     * String.valueOf turns null into the text "null", so any object, null included, can be passed.
     */
    public static void write(Object msg) {
        info(String.valueOf(msg));
    }

    public static void print(String msg) {
        debug(msg);
    }
}
