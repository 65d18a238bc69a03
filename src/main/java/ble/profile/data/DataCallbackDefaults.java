package ble.profile.data;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * Default implementations of {@link ProfileDataCallback} methods.
 */
public final class DataCallbackDefaults {

    /**
     * Called when invalid data are obtained.
     *
     * @param device       the device that sent data.
     * @param invalidData  the invalid data received.
     */
    public static void onInvalidDataReceived(final ProfileDataCallback _this, final BluetoothDevice device, final Data invalidData) {
        // Do nothing.
    }
}
