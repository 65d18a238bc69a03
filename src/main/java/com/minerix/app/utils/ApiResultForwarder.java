package com.minerix.app.utils;

import g.a.a.b.h_2;

/**
 * Routes an asynchronous API result into the emitter of ApiCallSource through the shared
 * emitResult checks.
 */
public class ApiResultForwarder implements SmsCodeUtil.SmsResultListener {
    public final ApiCallSource apiSource;
    public final h_2 emitter;

    public ApiResultForwarder(ApiCallSource apiSource, h_2 emitter) {
        this.apiSource = apiSource;
        this.emitter = emitter;
    }

    @Override
    public void onResultCallback(SmsCodeUtil.SmsResult result) {
        apiSource.source.emitResult(emitter, result);
    }
}
