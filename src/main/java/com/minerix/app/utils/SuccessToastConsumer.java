/*
 * Handles the result of the background API call made when the countdown does not wait for it. On a
 * success result it shows the configured toast unless successToast is 0 or -1. SendSmsSource
 * observes it on the main thread, where the toast is shown.
 */
package com.minerix.app.utils;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

public class SuccessToastConsumer implements Consumer<SmsCodeUtil.SmsResult> {
    public final SendSmsSource source;

    public SuccessToastConsumer(SendSmsSource source) {
        this.source = source;
    }

    @Override
    public void accept(SmsCodeUtil.SmsResult smsResult) throws Throwable {
        if (smsResult.result) {
            if (smsResult.result)
            {
                if (source.util.successToast != 0 && source.util.successToast != -1)
                {//验证短信发送成功的提示
                    ToastUtils.showShort(source.util.strikeView.getContext().getText(source.util.successToast));
                }
            }
        }
    }
}
