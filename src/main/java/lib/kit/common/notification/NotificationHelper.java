/*
 * Reads whether notifications are allowed through NotificationUtils, and opens the matching system
 * settings screen using the application context.
 */
package lib.kit.common.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Whether the app may show notifications, and the system page where the user allows them.
 */
public class NotificationHelper {

    public static boolean isEnabled() {
        return NotificationUtils.areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings (before Android 8 its details page, which holds them).
     */
    public static void openSettings() {
        Context context = Utils.getApp();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8, the notification settings page exists and takes the package name as
            // an extra.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // Earlier versions open the app's details page, addressed by a package: URI.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because the context is the application, not an activity; starting an activity
        // from it without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
