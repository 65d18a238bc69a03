/*
 * Reads the location setting from the BleScanner singleton, and shows a two-button dialog whose
 * confirm button opens the location settings.
 */
package lib.kit.common.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.StringRes;

import com.minerix.base.dialog.My2ButtonDialog;

import app.bluetooth.BleScanner;

/**
 * Whether the phone's location service is on, and the prompt that leads to its settings.
 */
public final class LocationChecker {

    public static boolean isLocationEnabled() {
        return BleScanner.getInstance().isLocationEnabled();
    }

    /**
     * Shows the message; its confirm button opens the system's location settings.
     */
    public static void showLocationPrompt(final Activity activity, @StringRes int messageId) {
        My2ButtonDialog.createWithContentResId(activity, null, messageId, null,
                v -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))).show();
    }
}
