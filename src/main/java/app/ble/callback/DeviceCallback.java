/*
 * Combines the library's RSSI-read and request-failure callbacks into one listener type.
 */
package app.ble.callback;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.RssiCallback;

public interface DeviceCallback  extends RssiCallback, FailCallback {
}
