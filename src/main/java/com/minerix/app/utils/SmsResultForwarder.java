/*
 * Listener that passes an API result to the given SendSmsSource's emitResult, which skips null
 * results and emitters already completed, so a late delivery is dropped.
 */
package com.minerix.app.utils;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class SmsResultForwarder implements SmsCodeUtil.SmsResultListener {
    public final SendSmsSource source;
    public final ObservableEmitter emitter;

    public SmsResultForwarder(SendSmsSource source, ObservableEmitter emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onResultCallback(SmsCodeUtil.SmsResult result) {
        source.emitResult(emitter, result);
    }
}
