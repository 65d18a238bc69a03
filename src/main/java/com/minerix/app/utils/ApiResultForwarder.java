/*
 * Listener that hands an asynchronous API result to the owning SendSmsSource's emitResult, so the
 * callback and the direct return share one emitter and its checks.
 */
package com.minerix.app.utils;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class ApiResultForwarder implements SmsCodeUtil.SmsResultListener {
    public final ApiCallSource apiSource;
    public final ObservableEmitter emitter;

    public ApiResultForwarder(ApiCallSource apiSource, ObservableEmitter emitter) {
        this.apiSource = apiSource;
        this.emitter = emitter;
    }

    @Override
    public void onResultCallback(SmsCodeUtil.SmsResult result) {
        apiSource.source.emitResult(emitter, result);
    }
}
