package app.ble.device;

import androidx.annotation.NonNull;

import k.a.a.a.f0;

public class NotifyHandle {
    public f0 request;

    public NotifyHandle(f0 request) {
        this.request = request;
    }

    @NonNull
    public NotifyHandle registerCallback(@NonNull NotifyCallback callback) {
        //收到通知的回调
        if (callback != null) {
            callback.onNotifyEnabled();
        }
        request.d(callback);
        return this;
    }
}
