/*
 * Shows a phone-and-password login screen, runs the login request off the main thread and, on
 * success, opens the target activity from the launch intent and, when asked, sets a result for the
 * caller. The static launch helpers pack the target class, result flag and close-button flag into
 * intent extras, and onBeforeContentView reads them back before the views are set up. attemptLogin
 * validates the fields, calls ServerApi.loginByAccount on the io scheduler and hands the response
 * to handleLoginResult on the main thread. A static pendingIntent is started by the close button
 * and cleared in onDestroy.
 */
package com.minerix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;

import app.input.filter.AlphanumericInputFilter;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig.PasswordToggle;
import app.config.ApiConfig.PhoneValidator;
import app.util.SessionUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;

public class LoginActivity extends BaseActivity {
    /**
     * Read from the "isNeedResult" extra; when true, handleLoginResult sets an activity result
     * before finishing.
     */
    public boolean needResult;
    /**
     * Read from the "targetActicity" extra; null means no activity is started after a successful
     * login.
     */
    public Class<? extends Activity> targetClass;
    @BindView(R.id.editPhoneNum)
    public EditText editPhoneNum;
    @BindView(R.id.editPwd)
    public EditText editPwd;
    @BindView(R.id.ivPwdEye)
    public ImageView ivPwdEye;
    /**
     * Stays true when the intent has no "isShowColseBtn" extra; false hides the title bar's left
     * button in initViews.
     */
    public boolean showCloseButton = true;

    /**
     * Static, so it is shared by every login screen; the close button starts it and onDestroy
     * resets it to null.
     */
    public static Intent pendingIntent;

    public static Intent getPendingIntent() {
        return pendingIntent;
    }

    public static void setPendingIntent(Intent pendingIntent) {
        LoginActivity.pendingIntent = pendingIntent;
    }



    /**
     * These extra keys must match those read in onBeforeContentView exactly; changing one side
     * alone makes the screen fall back to the field defaults.
     */
    public static Intent createIntent(Context context, Class<? extends Activity> targetActivity, boolean needResultActivity, boolean showCloseButton) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("targetActicity", targetActivity);
        intent.putExtra("isNeedResult", needResultActivity);
        intent.putExtra("isShowColseBtn", showCloseButton);
        return intent;
    }

    /**
     * Returns false for a null intent or a missing "loginResult" extra; handleLoginResult puts
     * true on the intent it starts, which lets MainActivity.onNewIntent recognise a return from
     * login.
     */
    public static boolean isLoginSucceeded(Intent data){
        if(data == null){
            return false;
        }
        return data.getBooleanExtra("loginResult",false);
    }

    /**
     * Opens login with MainActivity as the target, no result expected and the close button
     * visible.
     */
    public static void start(Activity activity) {
        launchMain(activity, true);
    }

    /**
     * With hasResult true the caller receives the outcome in onActivityResult under request code
     * 18; otherwise nothing comes back to the caller.
     */
    public static void launch(Activity activity, Class<? extends Activity> targetActivity, boolean hasResult, boolean showCloseButton) {
        Intent intent = createIntent(activity, targetActivity, hasResult, showCloseButton);
        if (hasResult) {
            activity.startActivityForResult(intent, 18);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void launchMain(Activity activity, boolean showCloseButton) {
        launch(activity, MainActivity.class, false, showCloseButton);
    }

    @Override
    public void initViews() {
        getTitleBar().titleLayout.setBackgroundColor(Color.WHITE);
        getTitleBar().buttonLeft.setBackground(null);
        getTitleBar().buttonLeft.setImageResource(R.mipmap.icon_delete_black);
        // Starts the pending intent if one is set, then finishes unless that intent's component is
        // MainActivity, in which case this screen is not finished here.
        getTitleBar().buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getPendingIntent() != null) {
                    //开始之前的请求
                    try {
                        startActivity(getPendingIntent());
                    } catch (Exception e) {
                        // The exception is printed and swallowed so the finish check below still
                        // runs.
                        e.printStackTrace();
                    }

                }
                if (getPendingIntent() == null
                        || !MainActivity.class.getName().equals(getPendingIntent().getComponent().getClassName())) {
                    finish();
                }

            }
        });

        new PasswordToggle(ivPwdEye, editPwd);
        editPwd.setFilters(new InputFilter[]{new AlphanumericInputFilter(), new AlphanumericInputFilter()});
        if (!showCloseButton) {
            getTitleBar().buttonLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Handle of the running login; non-null and not disposed means a request is in flight.
     */
    public Disposable disposable;

    /**
     * Cancelling also makes the emitter's isDisposed check true, so a response that arrives later
     * is not delivered.
     */
    public final void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    public final void attemptLogin() {
        // A failed check returns before any loading indicator or request.
        if (!PhoneValidator.validatePhone(editPhoneNum))    return;
        if (!PhoneValidator.validatePassword(editPwd)) return;

        showLoading();

        // A request that is still running makes repeated taps return here instead of starting a
        // second login.
        if (disposable != null && !disposable.isDisposed()) return;
        disposable = Observable.create(new ObservableOnSubscribe<ApiRequest<LoginDataBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiRequest<LoginDataBean>> emitter) throws Throwable {
                        // A blocking call; the field text is read when the subscription runs on
                        // the io thread.
                        ApiRequest<LoginDataBean> response = ServerApi.loginByAccount(
                                "10",
                                editPhoneNum.getText().toString(),
                                editPwd.getText().toString(),
                                "30",
                                true,
                                true
                        );
                        // If the subscription was disposed while the call was blocking, nothing is
                        // emitted, so the callbacks never reach a destroyed activity.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(response);
                        emitter.onComplete();

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRequest<LoginDataBean>>() {
                    @Override
                    public void accept(ApiRequest<LoginDataBean> response) throws Throwable {
                        dismissLoading();
                        deliverLoginResult(LoginActivity.this, response);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors only dismiss the loading indicator; no message is shown and the
                        // screen stays open.
                        dismissLoading();
                    }
                });
    }


    public static void deliverLoginResult(LoginActivity activity, ApiRequest<LoginDataBean> response) {
        activity.handleLoginResult(response);
    }

    /**
     * A null response or one whose isTrue() is false does nothing. On success with MainActivity as
     * the target, every other activity in ActivityUtils.getActivityList() is finished and the
     * session is bound before the target is started; then the result is set if needed and this
     * screen finishes.
     */
    public final void handleLoginResult(ApiRequest<LoginDataBean> response) {
        if(response != null && response.isTrue()){
            if(targetClass != null){
                // Compares simple class names, so any activity class named MainActivity matches.
                if(TextUtils.equals(targetClass.getSimpleName(),MainActivity.class.getSimpleName())){
                    for(Activity activity : ActivityUtils.getActivityList()){
                        if (!(activity instanceof LoginActivity)){
                            activity.finish();
                        }
                    }
                }

                if(TextUtils.equals(targetClass.getSimpleName(),MainActivity.class.getSimpleName())){
                    SessionUtil.bind(this);
                }

                Intent intent = new Intent(this,targetClass);
                // Lets an existing MainActivity that gets this intent in onNewIntent see, through
                // isLoginSucceeded, that login succeeded.
                intent.putExtra("loginResult",true);
                startActivity(intent);
            }
            if(needResult){
                setResult(response.isTrue() ? RESULT_OK : RESULT_CANCELED);
            }
            finish();
        }
    }


    @Override
    public void onBeforeContentView(Bundle savedInstanceState) {
        super.onBeforeContentView(savedInstanceState);
        Intent intent = getIntent();
        // The current field values serve as defaults, so missing extras leave needResult false and
        // showCloseButton true.
        this.needResult = intent.getBooleanExtra("isNeedResult", needResult);
        showCloseButton = intent.getBooleanExtra("isShowColseBtn", showCloseButton);

        // Class is Serializable, so the class object stored by createIntent comes back here and is
        // cast without a check.
        Serializable serializable = intent.getSerializableExtra("targetActicity");
        if (serializable != null) {
            targetClass = (Class<? extends Activity>) serializable;
        }
    }

    @Override
    public void onDestroy() {
        // Loading is dismissed and the request cancelled before the static pending intent is
        // cleared and the base class runs its teardown.
        dismissLoading();
        disposeRequest();

        LoginActivity.setPendingIntent(null);
        super.onDestroy();
    }

    @OnClick({R.id.btnRegister, R.id.tvForgetPwd, R.id.btnLogin})
    public void onViewClick(View view) {
        // Register and forgot-password both open RegisterActivity; the forgot path differs only by
        // passing "FORGET_PWD" through startActivityWithExtra.
        int id = view.getId();
        if (R.id.btnRegister == id) {
            startActivitySimple(RegisterActivity.class);
        } else if (R.id.tvForgetPwd == id) {
            startActivityWithExtra(RegisterActivity.class, "FORGET_PWD");
        } else if (R.id.btnLogin == id) {
            attemptLogin();
        }
    }
}
