/*
 * Wraps a characteristic's value-changed callback so that a NotifyCallback can be attached and
 * calls can be chained.
 */
package app.ble.device;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.ValueChangedCallback;

public class NotifyHandle {
    public ValueChangedCallback request;

    public NotifyHandle(ValueChangedCallback request) {
        this.request = request;
    }

    @NonNull
    public NotifyHandle registerCallback(@NonNull NotifyCallback callback) {
        //收到通知的回调
        if (callback != null) {
            // onNotifyEnabled runs before the callback is attached, so it fires even if no data
            // ever arrives; returning this allows chaining.
            callback.onNotifyEnabled();
        }
        request.with(callback);
        return this;
    }
}
