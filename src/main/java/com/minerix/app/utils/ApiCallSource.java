/*
 * Runs the SMS API call when the countdown does not wait for it. It emits whichever non-null
 * result arrives first, from the return value or from the listener callback.
 */
package com.minerix.app.utils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class ApiCallSource implements ObservableOnSubscribe<SmsCodeUtil.SmsResult> {
    public final SendSmsSource source;

    public ApiCallSource(SendSmsSource source) {
        this.source = source;
    }

    @Override
    public void subscribe(ObservableEmitter<SmsCodeUtil.SmsResult> emitter) throws Throwable {
        // The second argument is true only when successToast is 0 or -1, the values for which no
        // success toast is shown.
        SmsCodeUtil.SmsResult result = source.util.smsApiImpl.getSmsCode(
            source.phone,
            source.util.successToast == 0 || source.util.successToast == -1,
            new ApiResultForwarder(this, emitter)
        );
        source.emitResult(emitter, result);
    }
}
