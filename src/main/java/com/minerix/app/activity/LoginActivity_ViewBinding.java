/*
 * Connects LoginActivity's annotated fields and its click handler to views in the inflated layout,
 * and undoes this in unbind. The constructor looks up the two text fields and the eye icon by id
 * and type, and routes clicks on the register, forgot-password and login views to
 * target.onViewClick through debouncing listeners. Each lookup fails if the view is missing or of
 * the wrong type. The clickable views are kept so unbind can remove their listeners; unbind may
 * run only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    public View viewBtnRegister;
    public View viewTvForgetPwd;
    public View viewBtnLogin;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.editPhoneNum, "field 'editPhoneNum'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditText.class);
        target.ivPwdEye = Utils.findRequiredViewAsType(source, R.id.ivPwdEye, "field 'ivPwdEye'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClick'");
        viewBtnRegister = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onViewClick'");
        viewTvForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClick'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields lets the activity stop referencing the old views.
        target.editPhoneNum = null;
        target.editPwd = null;
        target.ivPwdEye = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
