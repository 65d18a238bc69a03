/*
 * Holds one public, static, non-final tag string, initially "Job".
 */
package app.log;

public final class LogTag {
    public static String TAG = "Job";
}
