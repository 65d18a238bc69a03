/*
 * Data-received callback with an extra hook that NotifyHandle calls before attaching it.
 */
package app.ble.device;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

    public interface NotifyCallback extends DataReceivedCallback {
        void onNotifyEnabled();
    }
