/*
 * Changes the user's password: the user enters an SMS code and a new password, and the confirm
 * text in the title bar sends both to the server. The send-code button creates one countdown
 * helper on first use and sends a code to the logged-in id. requestDisposable holds the one
 * request in flight, so a new submit or onDestroy cancels it first.
 */
package com.minerix.app.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.utils.SmsCodeUtil;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;

import app.api.ServerApi;
import app.async.AsyncCallback;
import app.config.ApiConfig;
import app.device.util.SmsCountdown;
import app.input.filter.AlphanumericInputFilter;
import app.session.SessionStore;

import io.reactivex.rxjava3.disposables.Disposable;

public class ChangePwdActivity extends BaseActivity {
	@BindView(R.id.tvTip1)
	public TextView tvTip1;
	@BindView(R.id.editMask)
	public EditText editMask;
	@BindView(R.id.editPwd)
	public EditText editPwd;
	@BindView(R.id.ivPwdEye)
	public ImageView ivPwdEye;
	/**
	 * Created on the first send-code tap and reused after that, so the countdown state carries
	 * across taps; onDestroy cancels it.
	 */
	public SmsCodeUtil smsCodeUtil;
	/**
	 * Holds only the latest submit; disposeRequest cancels it before a new one starts.
	 */
	public Disposable requestDisposable;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_pwd;
	}

	@Override
	public void initViews() {
		getTitleBar().tvTitle.setText(R.string.string_change_pwd);
		getTitleBar().tvTitle.setTextColor(0xFF000000);
		getTitleBar().tvRight.setTextColor(getResources().getColor(R.color.colorRedE70012));
		getTitleBar().tvRight.setText(R.string.string_confirm);
		new ApiConfig.PasswordToggle(ivPwdEye, editPwd);
		editPwd.setFilters(new InputFilter[]{new AlphanumericInputFilter(), new AlphanumericInputFilter()});
		getTitleBar().tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitChange();
			}
		});
	}

	@Override
	public void initData() {
		// Without a stored login the tip is formatted with an empty id instead of null.
		LoginDataBean data = SessionStore.getLoginData();
		String loginId = "";
		if (data != null) {
			loginId = data.getTransformLoginId();
		}
		String info = String.format(getString(R.string.string_change_pwd_tip1), loginId);
		tvTip1.setText(info);
	}

	/**
	 * Does nothing when there is no request or it is already disposed.
	 */
	public final void disposeRequest() {
		if (requestDisposable != null && !requestDisposable.isDisposed()) {
			requestDisposable.dispose();
		}
	}

	/**
	 * Checks run before any network call. An empty code shows a toast; a failed password check
	 * returns with no more action here. A true result shows a success toast and closes the screen;
	 * false or null leaves it open.
	 */
	public final void submitChange() {
		if (TextUtils.isEmpty(editMask.getText().toString())) {
			ToastUtils.showShort(getText(R.string.string_input_mask));
			return;
		}
		if (!ApiConfig.PhoneValidator.isValid(editPwd)) {
			return;
		}
		disposeRequest();
		requestDisposable = ServerApi.checkLoginStatus(ChangePwdActivity.this, editMask.getText().toString(), editPwd.getText().toString(), new AsyncCallback<Boolean>() {
			@Override
			public void onFinish() {
				showLoading();
			}


			@Override
			public void onSuccess(Boolean aBoolean) {
				dismissLoading();
				if (aBoolean != null && aBoolean) {
					ToastUtils.showShort(ChangePwdActivity.this.getString(R.string.string_modify_pwd_success));
					ChangePwdActivity.this.finish();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Cancels the request, stops the countdown and hides the loading indicator before the
		// screen goes away.
		disposeRequest();
		if (smsCodeUtil != null) {
			smsCodeUtil.cancelTiming();
		}
		dismissLoading();
		super.onDestroy();
	}

	@OnClick({R.id.btnSendMask})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.btnSendMask: {
				if (smsCodeUtil == null) {
					smsCodeUtil = new SmsCountdown((TextView) view, R.string.string_mask, R.string.string_simple_format,
							R.string.string_verficate_code_send);
				}
				LoginDataBean data = SessionStore.getLoginData();
				// No code is sent when there is no stored login.
				if (data != null) {
					smsCodeUtil.sendSmsCode(data.getLogin_id());
				}
				break;
			}
		}
	}
}
