/*
 * Creates wait-for-value requests and takes their data callback; BleDataReceiver clears that
 * callback with null on an empty payload.
 */
package ble.connection;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;

public abstract  class WaitRequestBuilder {

    public abstract @NonNull WaitRequestBuilder withCallback(@NonNull DataReceivedCallback callback);

    public abstract WaitForValueChangedRequest createWaitRequest();

}
