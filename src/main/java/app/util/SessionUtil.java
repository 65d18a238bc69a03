package app.util;

import android.app.Activity;
import android.text.TextUtils;

import app.config.ApiConfig;
import app.session.SessionStore;

public final class SessionUtil {

    /**
     * Starts the logged-in session's live link: the MQTT connection to the account's broker.
     */
    public static void bind(Activity activity) {
        if (!TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            ApiConfig.instance.scheduleRetry(0);
        }
    }
}
