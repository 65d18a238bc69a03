/*
 * Source for the first stage of sending a code: it calls the configured SmsApi and emits one
 * SmsResult, which starts the countdown in SmsCodeUtil. When afterApiSuccessStartTime is true, the
 * emission is the API's own result. Otherwise the API runs on a separate background subscription
 * and a success result is emitted at once, so counting starts without waiting. Every path emits
 * through emitResult.
 */
package com.minerix.app.utils;

import app.log.writer.LogWriter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SendSmsSource implements ObservableOnSubscribe<SmsCodeUtil.SmsResult>
{
    public final SmsCodeUtil util;
    public final String phone;

    public SendSmsSource(SmsCodeUtil util, String phone)
    {
        this.util = util;
        this.phone = phone;
    }

    @Override
    public void subscribe(ObservableEmitter<SmsCodeUtil.SmsResult> emitter) throws Throwable {
        // Waiting mode: the chain only continues once the API answers, so the outer timeout in
        // SmsCodeUtil can fail the whole countdown.
        if (util.smsApiImpl.afterApiSuccessStartTime())
        {
            SmsCodeUtil.SmsResult result = util.smsApiImpl.getSmsCode(phone, util.successToast == 0 || util.successToast == -1, new SmsCodeUtil.SmsResultListener()
            {
                @Override
                public void onResultCallback(SmsCodeUtil.SmsResult result)
                {
                    emitResult(emitter, result);
                }

            });
            emitResult(emitter, result);
        } else
        {
            try
            {
                // This inner call's result only drives the success toast; its errors, including
                // its own timeout, are printed and never reach the countdown.
                Observable.create(new ApiCallSource(this))
                        .timeout(util.smsApiImpl.apiTimeout(), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SuccessToastConsumer(this), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                throwable.printStackTrace();
                            }
                        });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            LogWriter.info(">>>>>>>api impl info,apiTimeout = " + util.smsApiImpl.apiTimeout() + ",afterApiSuccessStartTime = " + util.smsApiImpl.afterApiSuccessStartTime());
            emitResult(emitter, new SmsCodeUtil.SmsResult(true));
        }
    }


    /**
     * Ignores null results, so the API may answer through the return value or the listener. After
     * onComplete the create emitter reports disposed, so a second delivery is dropped.
     */
    public final void emitResult(ObservableEmitter<SmsCodeUtil.SmsResult> emitter, SmsCodeUtil.SmsResult result)
    {
        if (result == null) return;
        if (emitter.isDisposed()) return;
        emitter.onNext(result);
        emitter.onComplete();
    }
}
