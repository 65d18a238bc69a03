/*
 * Changes the phone number in one of two ways, chosen by the caller's verifyWay extra. initViews
 * fixes the way and shows the password field only for way 1. sendSmsCode picks which number to
 * text from the way. submit validates the fields and sends the change on a background thread, and
 * on success onChanged opens the login screen. One SMS countdown is shared across taps and
 * cancelled on destroy.
 */
package com.minerix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.utils.SmsCodeUtil;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.device.util.SmsCountdown;
import app.session.SessionStore;
import app.timer.ThreadUtils;

/**
 * Changes the account's phone number (type 36). The way is the one picked in the safety screen's
 * sheet: 0 when the old number still receives SMS, so the code goes there; 1 when it does not, so
 * the code goes to the new number and the login password proves the account. A change logs the
 * user out, and the login screen opens.
 */
public class ModifyPhoneActivity extends BaseActivity {
    /** The request's "verify_tpye" for ways 0 and 1. */
    public static final String[] VERIFY_TYPES = {"10", "20"};

    public TextView tvTip;
    public EditText editPhoneNum;
    public EditText editMask;
    public TextView btnSendMask;
    public EditText editPwd;
    public SmsCodeUtil smsCodeUtil;
    public int verifyWay;

    public static void start(Activity activity, int verifyWay) {
        Intent intent = new Intent(activity, ModifyPhoneActivity.class);
        intent.putExtra("verifyWay", verifyWay);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initViews() {
        // Any value other than 1, including a missing extra, becomes 0, so verifyWay is always a
        // valid index into VERIFY_TYPES.
        verifyWay = getIntent().getIntExtra("verifyWay", 0) == 1 ? 1 : 0;
        setTitleRes(R.string.string_modify_phone_type);
        tvTip = findViewById(R.id.tvTip1);
        editPhoneNum = findViewById(R.id.editPhoneNum);
        editMask = findViewById(R.id.editMask);
        btnSendMask = findViewById(R.id.btnSendMask);
        editPwd = findViewById(R.id.editPwd);
        editPwd.setVisibility(verifyWay == 1 ? View.VISIBLE : View.GONE);
        btnSendMask.setOnClickListener(v -> sendSmsCode());
        getTitleBar().tvRight.setText(R.string.string_confirm);
        getTitleBar().tvRight.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        LoginDataBean data = SessionStore.getLoginData();
        String loginId = data != null ? data.getTransformLoginId() : "";
        // Way 0 names the current login id in the tip; way 1 shows no tip.
        tvTip.setText(verifyWay == 0 ? String.format(getString(R.string.string_change_pwd_tip1), loginId) : null);
    }

    public final void sendSmsCode() {
        String phone;
        if (verifyWay == 0) {
            // Way 0 texts the stored login id and ignores the number field.
            phone = SessionStore.getLoginData().getLogin_id();
        } else {
            if (!ApiConfig.PhoneValidator.validatePhone(editPhoneNum)) {
                return;
            }
            phone = editPhoneNum.getText().toString().trim();
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Created on the first tap and reused afterwards, so a single countdown drives the button.
        if (smsCodeUtil == null) {
            smsCodeUtil = new SmsCountdown(btnSendMask, R.string.string_mask, R.string.string_simple_format,
                    R.string.string_verficate_code_send);
        }
        smsCodeUtil.sendSmsCode(phone);
    }

    public final void submit() {
        // The new number is required in both ways.
        if (!ApiConfig.PhoneValidator.validatePhone(editPhoneNum)) {
            return;
        }
        final String newPhone = editPhoneNum.getText().toString().trim();
        final String smsCode = editMask.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort(R.string.string_input_mask);
            return;
        }
        // The password is checked and sent only in way 1; in way 0 pwd is null.
        if (verifyWay == 1 && !ApiConfig.PhoneValidator.validatePassword(editPwd)) {
            return;
        }
        final String pwd = verifyWay == 1 ? editPwd.getText().toString() : null;
        // The login data is read on the main thread, before the request starts.
        final LoginDataBean data = SessionStore.getLoginData();
        showLoading();
        ThreadUtils.runOnBackground(() -> {
            ApiRequest<String> response = ServerApi.changeMobile(VERIFY_TYPES[verifyWay], data.getUserid(),
                    data.getPowerkey(), newPhone, smsCode, pwd);
            // Loading is dismissed on every answer; a failed or missing answer leaves the screen
            // as it was.
            dismissLoading();
            if (response != null && response.isTrue()) {
                ThreadUtils.runOnMainThread(this::onChanged);
            }
        });
    }

    public final void onChanged() {
        // The request may answer after the screen is gone, and in that case nothing happens.
        if (!isActivityAlive()) {
            return;
        }
        ToastUtils.showShort(R.string.string_modify_phone_success);
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates the button once the screen is destroyed.
        if (smsCodeUtil != null) {
            smsCodeUtil.cancelTiming();
        }
        super.onDestroy();
    }
}
