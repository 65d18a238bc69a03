/*
 * Callers that toggle should read isEnabled again after the user returns, because the switch is
 * changed in the system's screen and not here.
 */
package app.common.core.notify;

import lib.kit.common.notification.NotificationHelper;

/**
 * The phone's notification switch for this app, under another name: {@link NotificationHelper}
 * does the work. Only the system can turn it, so toggling opens the app's notification settings.
 */
public class MobileNotify {

    public static boolean isEnabled() {
        return NotificationHelper.isEnabled();
    }

    public static void toggle() {
        NotificationHelper.openSettings();
    }
}
