/*
 * Debug screen that repeatedly sends lock or unlock commands through `DoorControl` at an interval
 * typed by the user and shows how many ticks have run. Button clicks go through `onViewClick`.
 * `startSending` cancels any running loop, checks the connection, reads the interval and starts an
 * RxJava timer on the io scheduler. On each tick, while holding a shared string lock, it sends the
 * command, increments the count and passes the count to the main thread for the label. `onDestroy`
 * raises `stopped`, disposes the loop and calls `DoorControl.enable`.
 */
package com.minerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.control.DoorControl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ActivityBleDebug extends BaseActivity {

  @BindView(R.id.tvTotalSendCountValue)
  public TextView  tvTotalSendCountValue;
  @BindView(R.id.editIntervalValue)
  public EditText  editIntervalValue;
  /**
   * Subscription of the current send loop; each start replaces it.
   */
  public Disposable sendDisposable;
  /**
   * Incremented on an io thread inside the tick and reset on the UI thread; both writers hold the
   * same lock.
   */
  public long       sendCount = 0;
  /**
   * Set only in `onDestroy` and checked on every tick, so a tick already running after teardown
   * skips the command.
   */
  public boolean    stopped   = false;

  @Override
  public int getLayoutId() {
    return R.layout.activity_ble_debug;
  }

  @Override
  public void initViews() {
    setTitleRes(R.string.str_ble_debug);
  }

  @Override
  public void initData() {

  }

  /**
   * Disposing ends the loop but keeps `sendCount`, so a later start continues counting from the
   * same total.
   */
  public final void stopSending() {
    if (sendDisposable != null && !sendDisposable.isDisposed()) {
      sendDisposable.dispose();
    }
  }

  public final void clearSendCount() {
    // Java interns string literals, so this locks the same object as the tick body, and a reset
    // cannot interleave with an increment.
    synchronized ("COUNT_LOCK") {
      sendCount = 0;
      tvTotalSendCountValue.setText(sendCount + "次");
    }
  }

  public final void startSending(final boolean lock) {
    // Any earlier loop is cancelled first, so at most one loop sends at a time, and a failed
    // connection check leaves none running.
    stopSending();
    if (!DoorControl.checkConnected(false)) return;

    // Default period of 500 ms is kept when the text and hint are empty or not all digits. For
    // example, "250" gives 250 ms, while "2.5" keeps 500. A digit string too large for an int, or
    // a null hint, throws inside the try, and the default is kept.
    int msec = 500;
    try {
      String interval = editIntervalValue.getText().toString();
      if (TextUtils.isEmpty(interval)) {
        interval = editIntervalValue.getHint().toString();
      }
      if (interval != null && interval.matches("^[\\d]+?$")) {
        msec = Integer.parseInt(interval);
      }
    } catch (Exception ignored) {
    }
    // `Observable.interval` with one period also waits that period before the first tick, so the
    // first command goes out after `msec`.
    sendDisposable = Observable.interval(msec, TimeUnit.MILLISECONDS, Schedulers.io())
                               .flatMap(new Function<Long, ObservableSource<Long>>() {
                                 @Override
                                 public ObservableSource<Long> apply(Long aLong) throws Throwable {
                                   return Observable.create(new ObservableOnSubscribe<Long>() {
                                     @Override
                                     public void subscribe(ObservableEmitter<Long> emitter) throws Throwable {
                                       synchronized ("COUNT_LOCK") {
                                         // A failing command is printed and swallowed, so the
                                         // count still increases and the loop keeps running.
                                         try {
                                           if (!stopped) {
                                             // `lock` true sends `setLocked`, and false sends
                                             // `setUnlocked`.
                                             if (lock) {
                                               DoorControl.setLocked(false);
                                             } else {
                                               DoorControl.setUnlocked(false);
                                             }
                                           }
                                         } catch (Exception e) {
                                           e.printStackTrace();
                                         }
                                         sendCount++;
                                         // The count is emitted while the lock is still held, so
                                         // each emitted value is the total right after this tick.
                                         emitter.onNext(sendCount);
                                         emitter.onComplete();
                                       }
                                     }
                                   });
                                 }
                               }).observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Consumer<Long>() {
                                 @Override
                                 public void accept(Long aLong) throws Throwable {
                                   tvTotalSendCountValue.setText(aLong + "次");
                                 }
                               }, new Consumer<Throwable>() {
                                 @Override
                                 public void accept(Throwable throwable) throws Throwable {
                                   throwable.printStackTrace();
                                 }
                               });

  }

  @Override
  public void onDestroy() {
    // `stopped` is set before disposing, so a tick already inside the lock does not send another
    // command.
    stopped = true;
    stopSending();
    DoorControl.enable();
    super.onDestroy();
  }

  @OnClick({
      R.id.btnClear, R.id.btnUnlock, R.id.btnLock, R.id.btnClose
  })
  public void onViewClick(View view) {
    // Clear only resets the counter without stopping the loop, and Close stops the loop without
    // resetting the counter.
    switch (view.getId()) {
      case R.id.btnClear:
        clearSendCount();
        break;
      case R.id.btnUnlock:
        startSending(false);
        break;
      case R.id.btnLock:
        startSending(true);
        break;
      case R.id.btnClose:
        stopSending();
        break;
    }
  }
}
