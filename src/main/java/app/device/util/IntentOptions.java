/*
 * Packs one int under a fixed extra key into a result intent and reads it back.
 */
package app.device.util;

import android.content.Intent;

/**
 * The option a screen hands back with its result: which change it made (for the fence screens 1
 * created, 2 deleted, 3 saved).
 */
public class IntentOptions {
    /**
     * One key shared by both methods, so a result built by createOptionIntent is read by
     * getOption.
     */
    public static final String EXTRA_OPTION = "option";

    public static Intent createOptionIntent(int option) {
        return new Intent().putExtra(EXTRA_OPTION, option);
    }

    /** The option in a result, or -1 when there is none. */
    public static int getOption(Intent data) {
        return data == null ? -1 : data.getIntExtra(EXTRA_OPTION, -1);
    }
}
