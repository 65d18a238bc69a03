/*
 * Handles both registration and a forgotten password, told apart by isForgetPwd. initViews adapts
 * the titles and the agreement to the mode and wires the buttons, and sendSmsCode starts the
 * shared countdown. submit validates the number, the code and the matching passwords, then sends
 * one request on a background thread. onLoggedIn then runs on the main thread, starts the session
 * and restarts the app at its main screen.
 */
package com.minerix.app.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.utils.SmsCodeUtil;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.minerix.base.databinding.ActivityRegisterBinding;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.device.util.PolicyConfigs;
import app.device.util.SmsCountdown;
import app.input.filter.AlphanumericInputFilter;
import app.timer.ThreadUtils;
import app.util.SessionUtil;

/**
 * Registers a phone number, or, started with the extra "FORGET_PWD", sets a new password for it.
 * An SMS code sent to the number (type 60) proves it; the code, the number and the password then
 * go out in one request (type 35) that answers with the login, so the user is logged in after it.
 */
public class RegisterActivity extends BaseActivity {
    /** The request's "Type": a new account, or a new password for an existing one. */
    public static final String TYPE_REGISTER = "10";
    public static final String TYPE_FORGET_PWD = "20";

    public ActivityRegisterBinding binding;
    public SmsCodeUtil smsCodeUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    public final boolean isForgetPwd() {
        // Any other extra, or none at all, means registering.
        return TextUtils.equals(getExtraString(), "FORGET_PWD");
    }

    @Override
    public void initViews() {
        binding = ActivityRegisterBinding.bind(getContentContainer().getChildAt(0));
        // The same string titles the screen and labels the submit button.
        int title = isForgetPwd() ? R.string.string_forget_pwd : R.string.string_register;
        setTitleRes(title);
        binding.btnRegister.setText(title);
        // The agreement is the register form's: a password reset shows none.
        binding.tvDes.setVisibility(isForgetPwd() ? View.GONE : View.VISIBLE);
        binding.tvLicense.setVisibility(isForgetPwd() ? View.GONE : View.VISIBLE);
        new ApiConfig.PasswordToggle(binding.ivPwdEye, binding.editPwd);
        new ApiConfig.PasswordToggle(binding.ivPwdAffirmEye, binding.editAffirmPwd);
        // setFilters replaces any filters the layout set on the two password fields.
        binding.editPwd.setFilters(new InputFilter[]{new AlphanumericInputFilter()});
        binding.editAffirmPwd.setFilters(new InputFilter[]{new AlphanumericInputFilter()});
        binding.tvLicense.setOnClickListener(v -> PolicyConfigs.openPolicyPage(this, false));
        binding.btnSendMask.setOnClickListener(v -> sendSmsCode());
        binding.btnRegister.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    public final void sendSmsCode() {
        if (!ApiConfig.PhoneValidator.validatePhone(binding.editPhoneNum)) {
            return;
        }
        // Made on the first tap and kept, so one countdown owns the button.
        if (smsCodeUtil == null) {
            smsCodeUtil = new SmsCountdown(binding.btnSendMask, R.string.string_mask, R.string.string_simple_format,
                    R.string.string_verficate_code_send);
        }
        // The number is trimmed here as in submit, so the code goes to the same number that is
        // submitted.
        smsCodeUtil.sendSmsCode(binding.editPhoneNum.getText().toString().trim());
    }

    public final void submit() {
        if (!ApiConfig.PhoneValidator.validatePhone(binding.editPhoneNum)) {
            return;
        }
        final String phone = binding.editPhoneNum.getText().toString().trim();
        final String smsCode = binding.editMask.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort(R.string.string_input_mask);
            return;
        }
        // Only the first password field is validated; the second just has to match it exactly,
        // without trimming.
        if (!ApiConfig.PhoneValidator.validatePassword(binding.editPwd)) {
            return;
        }
        final String pwd = binding.editPwd.getText().toString();
        // For example, passwords abc123 and abc124 show the mismatch toast, and nothing is sent.
        if (!TextUtils.equals(pwd, binding.editAffirmPwd.getText().toString())) {
            ToastUtils.showShort(R.string.string_pwd_differ);
            return;
        }
        // The mode only decides the request's type; every other field is sent the same way in both
        // flows.
        final String type = isForgetPwd() ? TYPE_FORGET_PWD : TYPE_REGISTER;
        showLoading();
        ThreadUtils.runOnBackground(() -> {
            ApiRequest<LoginDataBean> response = ServerApi.loginByLoginId(type, smsCode, phone, pwd, null);
            // Loading is dismissed on any answer; only a success moves on, and otherwise the form
            // stays as filled in.
            dismissLoading();
            if (response.isTrue()) {
                ThreadUtils.runOnMainThread(this::onLoggedIn);
            }
        });
    }

    /**
     * The login is stored by the request: the session starts and the app opens its main screen
     * anew, as after a login.
     */
    public final void onLoggedIn() {
        // Nothing happens if the screen closed while the request was running.
        if (!isActivityAlive()) {
            return;
        }
        ToastUtils.showShort(isForgetPwd() ? R.string.string_modify_pwd_success : R.string.string_register_success);
        // The session is bound before the main screen starts.
        SessionUtil.bind(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("loginResult", true);
        // CLEAR_TASK together with NEW_TASK removes this screen and every other in the task, so
        // pressing back does not return to the form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates the button after destroy.
        if (smsCodeUtil != null) {
            smsCodeUtil.cancelTiming();
        }
        super.onDestroy();
    }
}
