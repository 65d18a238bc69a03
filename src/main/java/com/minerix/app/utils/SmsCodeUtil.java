/*
 * Drives a send-code button: it sends an SMS verification code through a pluggable SmsApi,
 * disables the TextView, counts down on it, then restores it. getSendSmsSouce builds the stream,
 * which either sends and then counts or resumes an unfinished countdown; doHandTime subscribes and
 * renders each tick; sendSmsCode combines the two. Each countdown's start time is stored in
 * SPUtils under the phone plus a caller key, so a countdown survives a recreated screen. Without
 * setSmsApiImpl, only the countdown runs.
 */
package com.minerix.app.utils;

import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.log.writer.LogWriter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Keep
public class SmsCodeUtil
{
    public
    @StringRes
    int originalDes;/*原始描述*/
    public
    @StringRes
    int timingDes;/*定时描述*/
    public final
    boolean astrictAllFunCall;
    /**
     * Suffix of the stored key; stays "register" if the caller lookup throws.
     */
    public String funCall = "register";

    public int countdownTimes = 59;

    public TextView strikeView;/*触发文字展示的View*/
    public Disposable clickTimeDisposable;

    public
    SmsApi smsApiImpl;/*发送短信验证的API具体实现类*/
    public
    @StringRes
    int successToast;/*请求成功的时候展示的文字*/
    public boolean exitRestart = false;/*允许重新发送*/

    @Keep
    public SmsCodeUtil(TextView clickTxt, @StringRes int originalDes, @StringRes int timingDes)
    {
        this(clickTxt, originalDes, timingDes, 0);
    }

    @Keep
    public SmsCodeUtil(TextView clickTxt, @StringRes int originalDes, @StringRes int timingDes, @StringRes int successToast)
    {
        this.originalDes = originalDes;
        this.timingDes = timingDes;
        this.strikeView = clickTxt;
        this.successToast = successToast;
        // Called inside the constructor, so an overriding subclass decides the key before funCall
        // is computed.
        this.astrictAllFunCall = astrictAllFunCall();

        if (this.astrictAllFunCall)
        {
            funCall = "astrictAllSmsCall";
        } else
        {
            //获取调用者的信息来做区分
            try
            {
                // Finds the first stack frame whose class is neither SmsCodeUtil nor a subclass,
                // which is the code constructing this object.
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                StackTraceElement lastTrace = null;
                for (int i = 0; i < stackTrace.length; i++)
                {
                    if (!SmsCodeUtil.class.isAssignableFrom(Class
                            .forName(stackTrace[i].getClassName())))
                    {
                        lastTrace = stackTrace[i];
                        break;
                    }
                }
                if (lastTrace == null)
                {
                    funCall = "astrictAllSmsCall";
                } else
                {
                    // Keeps only the simple outer class name, e.g. a.b.LoginActivity$2 becomes
                    // LoginActivity, so inner and anonymous classes share their outer class's key.
                    funCall = lastTrace.getClassName();
                    int i = funCall.lastIndexOf(".");
                    if (i > -1)
                    {
                        funCall = funCall.substring(i + 1, funCall.length());
                    }
                    if (funCall.contains("$"))
                    {
                        funCall = funCall.substring(0, funCall.indexOf("$"));
                    }
                }

                LogWriter.info(">>>> " + funCall);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Keep
    public final Observable<Long> getSendSmsSouce(final String phone)
    {
        return getSendSmsSouce(phone, false);
    }

    @Keep
    private final Observable<Long> getSendSmsSouce(final String phone, boolean unPassageInDebug)
    {
        // Disables and marks the button on subscription; the subscribeOn(mainThread) placed below
        // it makes this run on the main thread.
        Consumer doOnSubscribe = new Consumer<Disposable>()
        {
            @Override
            public void accept(Disposable disposable) throws Throwable {
                strikeView.setClickable(false);
                strikeView.setSelected(true);
            }
        };
        // With -1 (nothing stored), the elapsed time is far past the limit, so a send happens.
        long lastCountingTime = SPUtils.getInstance().getLong(phone + funCall, -1);
        // With exitRestart set, the stored start is ignored and every call sends again.
        if (exitRestart())
        {
            lastCountingTime = -1;
        }
        if (smsApiImpl == null)
        {
            LogWriter.error(">>>>>>>>>注意：发送（获取）短信验证的的API未设置，请调用setSmsApiImpl()方法设置具体实现获取短信验证码的API");
        }


        // Sends only when the last countdown has ended, the API is set, and this is not a debug
        // build with unPassageInDebug. Subscription travels upstream, so doOnSubscribe runs on
        // main while SendSmsSource calls the API on io. The timeout fails the chain after
        // apiTimeout seconds without a result.
        if (System.currentTimeMillis() - lastCountingTime >= countdownTimes * 1000 && (!AppUtils.isAppDebug() || !unPassageInDebug) && smsApiImpl != null)//先发送再定时
        {
            /*首先执行短信发送的请求，然后计时*/
            return Observable.create(new SendSmsSource(this, phone))
                    .timeout(smsApiImpl.apiTimeout(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(doOnSubscribe)/*在出发订阅前将按钮设置失效*/
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())/*回到主线程更新UI*/
                    .map(
                            new Function() {

                                public SmsResult handleResult(SmsResult s) throws Throwable {
                                    // The start time is saved only once the send stage emits, so a
                                    // timed-out call stores nothing; a false result still saves
                                    // and counts.
                                    saveFuncall(phone);
                                    strikeView.setText(String.format(strikeView.getContext().getString(timingDes), countdownTimes));

                                    // Shown here only in waiting mode; otherwise
                                    // SuccessToastConsumer shows it after the background call
                                    // succeeds.
                                    if (smsApiImpl.afterApiSuccessStartTime() && s.result)
                                    {
                                        if (successToast != 0 && successToast != -1)
                                        {//验证短信发送成功的提示
                                            ToastUtils.showShort(strikeView.getContext().getText(successToast));
                                        }
                                    }
                                    return s;
                                }

                                @Override
                                public Object apply(Object o) throws Throwable {
                                    SmsResult smsResult = (SmsResult) o;
                                    handleResult(smsResult);
                                    return smsResult;
                                }
                            }
                    )
                    .observeOn(Schedulers.computation())
                    .flatMap(
                            new Function<SmsResult, ObservableSource<Long>>() {
                                @Override
                                public Observable<Long> apply(SmsResult o) throws Throwable {
                                    // Emits 1 to countdownTimes, one per second, starting after
                                    // one second.
                                    return Observable.intervalRange(1L, countdownTimes, 1L, 1L, TimeUnit.SECONDS);
                                }
                            }
                    );
        }
        // No send happens here: a fresh full countdown stores its start, while resuming keeps the
        // earlier one.
        if (System.currentTimeMillis() - lastCountingTime >= countdownTimes * 1000)
        {
            saveFuncall(phone);
        }
        // Seconds already elapsed of an unfinished countdown, else 0. For example, with 59 and 20
        // s elapsed, the range starts at 20 with 39 values, shown as 39 down to 1; a fresh one
        // emits 0 to 58, shown as 59 down to 1.
        final int reCountingTime = (int) (System.currentTimeMillis() - lastCountingTime >= countdownTimes * 1000 ? 0 : (System.currentTimeMillis() - lastCountingTime) / 1000);
        int rc = countdownTimes - reCountingTime;
        // intervalRange rejects a negative count, hence the clamp; the first value comes without
        // delay.
        Observable<Long> counting = Observable.intervalRange
                (reCountingTime, rc >= 0 ? rc : 0, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(doOnSubscribe)
                .subscribeOn(AndroidSchedulers.mainThread());
        return counting;
    }

    private void saveFuncall(String phone)
    {
        // Records now as the countdown start for this phone and caller key.
        SPUtils.getInstance().put(phone + funCall, System.currentTimeMillis());
    }

    /**
     * Runs on completion and on error, making the button clickable again with its original text.
     */
    private void resetMaskBtn()
    {
        cancelTiming();
        strikeView.setClickable(true);
        strikeView.setSelected(false);
        strikeView.setText(originalDes);
    }

    /*开启定时*/
    @Keep
    public final Disposable doHandTime(Observable<Long> source)
    {
        // Returns null for a null stream or while a countdown is running, so a second click cannot
        // start a parallel countdown.
        if (source == null)
        {
            return null;
        }
        if (clickTimeDisposable != null && !clickTimeDisposable.isDisposed())/*已经触发了读秒*/
        {
            return null;
        }
        clickTimeDisposable = source
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Throwable {
                        // Seconds left, never below 1: with 59 in the send path, tick 1 shows 58,
                        // and tick 59 would give 0 and shows 1.
                        long leftTimes = countdownTimes - aLong;
                        return leftTimes <= 0 ? 1 : leftTimes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())/*回到主线程更新UI*/
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                strikeView.setText(String.format(strikeView.getContext().getString(timingDes), aLong));
                            }
                        },
                        new Consumer<Throwable>() {
                            // Errors such as the API timeout reset the button, so the user can try
                            // again.
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                throwable.printStackTrace();
                                resetMaskBtn();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Throwable {
                                resetMaskBtn();
                            }
                        }
                );
        return clickTimeDisposable;
    }


    /*重置定时为设置的定时一步次数*/
    @Keep
    public final SmsCodeUtil setCountdownTimes(int countdownTimes)
    {
        this.countdownTimes = countdownTimes < 1 ? 1 : countdownTimes;
        return this;
    }

    /**
     * 每次读秒结束后，是否允许重新发送，一般不考虑
     */
    public boolean exitRestart()
    {
        return exitRestart;
    }

    public SmsCodeUtil setExitRestart(boolean exitRestart)
    {
        this.exitRestart = exitRestart;
        return this;
    }

    @Keep
    public Disposable sendSmsCode(final String phone)
    {
        return sendSmsCode(phone, false);
    }

    @Keep
    public Disposable sendSmsCode(final String phone, boolean unPassageInDebug)
    {
        // Checked before getSendSmsSouce, because building the stream can already store a new
        // start time.
        if (clickTimeDisposable != null && !clickTimeDisposable.isDisposed())
        {
            return null;
        }
        return doHandTime(getSendSmsSouce(phone, unPassageInDebug));
    }

    @Keep
    public final void cancelTiming()
    {
        if (clickTimeDisposable != null && !clickTimeDisposable.isDisposed())
        {
            clickTimeDisposable.dispose();
        }
    }

    /**标记限制所有调用的方法都不能重复请求*/
    @Keep
    public boolean astrictAllFunCall()
    {
        // Returning true from an override makes all callers share the key astrictAllSmsCall.
        return false;
    }

    @Keep
    public final void setSmsApiImpl(SmsApi smsApiImpl)
    {
        this.smsApiImpl = smsApiImpl;
    }

    @Keep
    public static class SmsResult
    {
        /**
         * The countdown starts even when this is false.
         */
        public boolean result = false;

        @Keep
        public SmsResult(boolean result)
        {
            this.result = result;
        }

        @Keep
        public void setResult(boolean result)
        {
            this.result = result;
        }
    }

    @Keep
    public interface SmsApi
    {
        /**
         * May return the result directly, or return null and deliver it through listener; only the
         * first non-null one is used.
         */
        @Keep
        SmsResult getSmsCode(String phone, boolean updateLink, SmsResultListener listener);

        /**
         * 统一修改API的超时时间
         */
        @IntRange(from = 1, to = 60)
        int apiTimeout();

        /**
         * API请求成功之后才开始定时的标志
         */
        boolean afterApiSuccessStartTime();
    }

    @Keep
    public interface SmsResultListener
    {
        @Keep
        void onResultCallback(SmsResult result);
    }
}
