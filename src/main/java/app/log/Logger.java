/*
 * Contract for reporting plain messages and errors with their throwable.
 */
package app.log;

public interface Logger {

    void logMessage(String msg);
    void logError(String msg, Throwable throwable);

}
