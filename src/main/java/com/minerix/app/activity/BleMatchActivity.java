/*
 * Runs a timed pairing flow that matches the default control device to the vehicle over Bluetooth.
 * The button first makes sure Bluetooth is on and connected, then starts a countdown and sets
 * `matching`. A listener registered in the shared `DoorControl.listeners` list reacts to incoming
 * device frames on a background thread. Function id "0E" triggers `doMatch`, which reports the
 * secret key to the server and closes the screen on success. Function id "00" from the default
 * device during matching regenerates the key and sends idle. `onDestroy` unregisters the listener
 * and stops the countdown.
 */
package com.minerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.DeviceDataBean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.activity.BaseActivity;

import app.bluetooth.BluetoothUtils;
import app.util.StringHelper;
import app.timer.CountDownHelper;
import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.ble.BleManager;
import app.control.DoorControl;
import app.session.SessionStore;

public class BleMatchActivity extends BaseActivity {

    @BindView(R.id.btn) public Button btn;

    @Override public int getLayoutId() {
        return R.layout.activity_ble_match;
    }

    /**
     * The countdown refreshes a non-cancellable loading dialog with the seconds value on every
     * tick. When it finishes it ends the matching window and hides the dialog.
     */
    public ThreadUtils.CountDownTimer countDownTimer = new ThreadUtils.CountDownTimer(30, 0, 1000, new CountDownHelper.CountDownCallback() {
        @Override public void onFinish() {
            matching = false;
            dismissLoading();
        }

        @Override public void onTick(int second) {
            showLoadingDialog("匹配中" + second + "s", false);
        }
    });

    /**
     * Gates the "00" branch of the listener: frames of that type are ignored unless the countdown
     * window is open.
     */
    public boolean matching;

    @Override public void initData() {
        matchListener = new DoorControl.DataListener() {
            @Override public void onDeviceData(DeviceDataBean data) {
                // Frame handling moves to a background thread because `doMatch` makes a blocking
                // server call.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override public void run() {
                        if (data == null) {
                            return;
                        }
                        if (StringHelper.equalsIgnoreCase(data.getFunctionId(), "0E")) {
                            doMatch();
                        } else if (StringHelper.equalsIgnoreCase(data.getFunctionId(), "00")) {
                            if (!matching) {
                                return;
                            }
                            // Concatenating with an empty string turns the serial into text even
                            // if it is null or not a string, so it can be compared with the stored
                            // default serial.
                            String snString = "" + data.getDeviceSn();
                            String controlKeySn = SessionStore.ControlDevices.getDefaultDeviceSn();
                            if (!TextUtils.equals(snString, controlKeySn)) {
                                return;
                            }
                            ToastUtils.showShort("re sn");
                            // A new random key is made only for frames from the default control
                            // device while matching; frames from other devices are dropped above.
                            SessionStore.ControlKeyHelper.counterLock.generateRandomKey();
                            DoorControl.sendIdle();
                        }
                    }
                });
            }
        };
        // The list is shared outside this activity, so the listener must be removed in
        // `onDestroy`, or it would keep receiving frames and hold the activity.
        DoorControl.listeners.add(matchListener);
    }

    public DoorControl.DataListener matchListener;

    @Override public void initViews() {
        setTitleRes(R.string.string_vehicle_manage6);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Each missing precondition asks Bluetooth to enable or the BLE manager to
                // reconnect, then returns. The user must press again once the link is up.
                if (!BluetoothUtils.isEnabled()) {
                    ToastUtils.showShort(StringUtils.getString(R.string.string_ble_connecting));
                    BluetoothUtils.enable();
                    return;
                }
                if (!BleManager.getInstance().isConnected()) {
                    ToastUtils.showShort(StringUtils.getString(R.string.string_ble_connecting));
                    BleManager.getInstance().onAdapterEnabled();
                    return;
                }
                // Cancelling before starting restarts the countdown from its full length when the
                // button is pressed again.
                countDownTimer.cancel();
                countDownTimer.start();
                matching = true;
            }
        });
    }

    /**
     * Runs on the listener's background thread. Missing device fields become empty strings, so the
     * request is always sent even without a default device.
     */
    public final void doMatch() {
        String vinSn = "";
        String pdid = "";

        H5Type61ControlDevName controlKey = SessionStore.ControlDevices.getDefaultDevice();
        if (controlKey != null) {
            vinSn = controlKey.getIbdr_devsn();
            pdid = controlKey.getIbdr_pdid();
        }

        if (vinSn == null) {
            vinSn = "";
        }
        if (pdid == null) {
            pdid = "";
        }

        ApiRequest<String> response = ServerApi.updateControlKey(vinSn, pdid, "30", SessionStore.ControlKeyHelper.counterLock.get0DSecretKey(), "0");
        // Matching ends and the dialog closes whatever the server answered; on failure the user
        // stays on this screen and can press the button again.
        countDownTimer.cancel();
        matching = false;
        dismissLoading();
        if (response.isTrue()) {
            ToastUtils.showShort(R.string.string_match_success);
            // `finish` is posted to the main thread and skipped if the activity is already gone by
            // the time the request returns.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override public void run() {
                    if (!isActivityAlive()) {
                        return;
                    }
                    finish();
                }
            });
            return;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Removing the listener here prevents late frames from calling `doMatch` on a destroyed
        // activity.
        DoorControl.listeners.remove(matchListener);
        countDownTimer.cancel();
        matching = false;
    }
}
