/*
 * Starts push registration and a service that watches the notification listener, both from one
 * static call.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

import com.valratix.lib.utils.app.notify.GuardNotificationListenerService;
import com.valratix.lib.utils.app.notify.NotificationCollectorMonitorService;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Registers the phone with the push service; the registration id comes back to the app's
 * PushMessageReceiver. It also has the notification listener checked and revived, so pushes keep
 * reaching the app.
 */
public class PushRegistrar {

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
        Intent monitor = new Intent(context, NotificationCollectorMonitorService.class);
        // The class object travels as a Serializable extra that names the service to watch.
        monitor.putExtra("MONITORED_SERVICE", GuardNotificationListenerService.class);
        // From Android 8, startService throws IllegalStateException while the app is in the
        // background, so call this while the app is in the foreground.
        context.startService(monitor);
    }
}
