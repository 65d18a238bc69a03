/*
 * Thin wrapper over Android's Log that prefixes each tag with the current thread name and can be
 * switched off globally. Each level has a default-tag method and a tag-taking method, and both end
 * in println with the matching Android priority number.
 */
package app.ble.util;

import android.util.Log;

import androidx.annotation.NonNull;

public class AppLog {

    public static final String TAG = "";
    /**
     * When false, println drops messages at every level.
     */
    public static boolean enabled = true;


    public static void logAssert(String message) {
        logAssertWithTag(TAG, message);
    }

    public static void logAssertWithTag(String tag, String message) {
        println(7, tag, message);
    }

    public static void logDebug(String message) {
        logDebugWithTag(TAG, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        println(3, tag, message);
    }

    public static void logError(String message) {
        logErrorWithTag(TAG, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        println(6, tag, message);
    }

    public static void logInfo(String message) {
        logInfoWithTag(TAG, message);
    }

    public static void logInfoWithTag(String tag, String message) {
        println(4, tag, message);
    }
    //按级别打印日志
    public static void logAtLevel(int level, @NonNull String msg) {
        // Maps Android priorities 2 through 7 (verbose, debug, info, warn, error, assert) to the
        // matching method; any other value logs nothing.
        if (4 == level) {
            logInfo(msg);
        } else if (3 == level) {
            logDebug(msg);
        } else if (5 == level) {
            logWarn(msg);
        } else if (6 == level) {
            logError(msg);
        } else if (2 == level) {
            logVerbose(msg);
        } else if (7 == level) {
            logAssert(msg);
        }
    }


    public static void println(int level, String tag, String message) {
        if (enabled) {
            // Example: on a thread named main with tag T, the logged tag becomes " Thread = main>>
            // T".
            Log.println(level, " Thread = " + Thread.currentThread().getName() + ">> " + tag, message);
        }
    }

    public static void logVerbose(String message) {
        logVerboseWithTag(TAG, message);
    }

    public static void logVerboseWithTag(String tag, String message) {
        println(2, tag, message);
    }

    public static void logWarn(String message) {
        logWarnWithTag(TAG, message);
    }

    public static void logWarnWithTag(String tag, String message) {
        println(5, tag, message);
    }
}
