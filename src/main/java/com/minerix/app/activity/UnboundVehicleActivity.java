/*
 * Removes a vehicle from the account after the user confirms with an SMS code. initData parses the
 * device from the JSON extra, shows its name and the masked login number, and keeps loginId. The
 * code button asks the server to send a code to that number. The OK button runs off the main
 * thread: it logs in with the entered code and, only if that succeeds, sends the bindDevice
 * request for the device's serial. It then drops the device locally if it is the default one,
 * shows a toast and closes the screen.
 */
package com.minerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.session.SessionStore;
import app.util.JsonUtils;
import app.timer.ThreadUtils;

public class UnboundVehicleActivity extends BaseActivity {

    @BindView(R.id.textViewVehicleModel)
    public TextView textViewVehicleModel;
    @BindView(R.id.textViewPhoneNumber)
    public TextView textViewPhoneNumber;
    @BindView(R.id.textViewAuthCode)
    public TextView textViewAuthCode;
    @BindView(R.id.editTextAuthCode)
    public EditText editTextAuthCode;
    @BindView(R.id.textViewOk)
    public TextView textViewOk;
    public String loginId;
    public H5Type61ControlDevName controlDevName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbound_vehicle;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_unbound_vehicle1);

        textViewAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        // loginId is set only when initData parsed a device, so otherwise the tap
                        // does nothing.
                        if (!TextUtils.isEmpty(loginId)) {
                            if (ServerApi.requestSmsCode(loginId, "10", null, false).isTrue()) {
                                ToastUtils.showShort(R.string.string_verficate_code_send);
                                // The countdown starts only after the server reports that the code
                                // was sent.
                                ApiConfig.countdownTimer.startCountdown(textViewAuthCode);
                            }
                        }
                    }
                });
            }
        });

        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing happens if the extra did not parse into a device.
                        if (controlDevName == null) {
                            return;
                        }

                        String authCode = editTextAuthCode.getText().toString().trim();
                        if (TextUtils.isEmpty(authCode)) {
                            ToastUtils.showShort(R.string.string_input_mask);
                            return;
                        }

                        // Each return path after this point dismisses the loading message before
                        // it exits.
                        showLoadingMessage(getString(R.string.string_unbound_vehicle5));
                        // The entered code is checked by logging in with it. A failed login stops
                        // the flow before the device request is sent.
                        if (!ServerApi.loginByMobile(loginId, authCode, "5").isTrue()) {
                            dismissLoading();
                            return;
                        }

                        ApiRequest<String> bindDeviceApiRequest =
                                ServerApi.bindDevice(SessionStore.ControlDevices.getDeviceSn(controlDevName));
                        dismissLoading();

                        if (!bindDeviceApiRequest.isTrue()) {
                            return;
                        }

                        // The local removal runs as a separate background task and only for the
                        // default device. The toast and the finish call do not wait for it.
                        ThreadUtils.runOnBackground(new Runnable() {
                            @Override
                            public void run() {
                                if (!SessionStore.ControlDevices.isDefaultDevice(controlDevName)) {
                                    return;
                                }
                                ApiConfig.deviceManager.removeDevice(controlDevName);
                            }
                        });

                        ToastUtils.showShort(R.string.string_unbound_vehicle4);
                        // finish is posted to the main thread and skipped if the activity is no
                        // longer alive.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isActivityAlive()) {
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // The local variable hides the field, so the value is copied into the field for the click
        // handlers to use.
        H5Type61ControlDevName controlDevName =
                JsonUtils.parseObject(getExtraString(), H5Type61ControlDevName.class);
        this.controlDevName = controlDevName;

        if (controlDevName != null) {
            textViewVehicleModel.setText(SessionStore.ControlDevices.getDisplayName(controlDevName));
            loginId = SessionStore.getLoginData().getLogin_id();
            // Only an 11-character id is masked: the first 3 and last 4 characters are kept, for
            // example 12345678901 becomes 123****8901. Any other length leaves the phone label
            // unchanged.
            if (!TextUtils.isEmpty(loginId) && loginId.length() == 11) {
                textViewPhoneNumber.setText(loginId.substring(0, 3) + "****" + loginId.substring(loginId.length() - 4));
            }
        }
    }
}
