/*
 * Starts the session's connections after login, but only for an account whose login data holds a
 * powerkey.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import app.ble.BleManager;
import app.config.ApiConfig;
import app.session.SessionStore;

public final class SessionUtil {

    /**
     * Starts the logged-in session's live links: the MQTT connection to the account's broker and
     * the BLE link to the default vehicle's key (SessionStore.logout ends both).
     */
    public static void bind(Activity activity) {
        // An empty or null powerkey leaves both links unstarted.
        if (!TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            ApiConfig.instance.scheduleRetry(0);
            BleManager.getInstance().onAdapterEnabled();
        }
    }
}
