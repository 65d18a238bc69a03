/*
 * Schedules a new server time sync: the delay runs on the main handler, and then
 * ServerApi.syncServerTime runs on a background thread.
 */
package lib.biz.base.helper.format;

import app.api.ServerApi;
import app.timer.ThreadUtils;

/**
 * Keeps the offset between the server's clock and the phone's fresh, which the shown times and the
 * request tokens are built from.
 */
public final class TimeSync {

    /**
     * Asks the server for its time again after the delay, off the main thread.
     */
    public static void refresh(long delayMillis) {
        ThreadUtils.getMainHandler().postDelayed(() -> ThreadUtils.executeInBackground(ServerApi::syncServerTime), delayMillis);
    }
}
