package com.minerix.app.utils;

import g.a.a.b.h_2;

/**
 * Passes a listener result to SendSmsSource.emitResult. A second or late result is dropped once
 * the emitter is disposed.
 */
public class SmsResultForwarder implements SmsCodeUtil.SmsResultListener {
    public final SendSmsSource source;
    public final h_2 emitter;

    public SmsResultForwarder(SendSmsSource source, h_2 emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onResultCallback(SmsCodeUtil.SmsResult result) {
        source.emitResult(emitter, result);
    }
}
