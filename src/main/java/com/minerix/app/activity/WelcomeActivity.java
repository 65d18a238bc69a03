/*
 * Runs the startup screen: it waits for policy consent, then initializes the SDKs, sets up the
 * navigator, checks for an update and logs in before opening MainActivity. checkUpdateAndLogin
 * works on a background thread. With no network, failed base info or no update available, it goes
 * straight to loginAndEnterMain. Otherwise it downloads the APK silently and, when a path comes
 * back, shows the update dialog on the main thread. Skipping or declining the update leads to
 * loginAndEnterMain, which navigates through the navigator built in initNavigator, so init runs
 * initNavigator before the update check.
 */
package com.minerix.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.app.dialog.NewUpdateDialog;
import com.minerix.base.MyApp;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;

import app.device.util.PolicyConfigs;
import app.api.ServerApi;
import app.update2.AppUpdater;
import app.policy.PolicyUtils;
import app.kit.core.util.Navigator;
import app.timer.ThreadUtils;
import app.listener.DialogFilter;
import app.session.SessionStore;

import java.io.File;

public class WelcomeActivity extends BaseActivity {

    /**
     * Update dialog, built on the first showUpdateDialog call and reused afterwards.
     */
    public NewUpdateDialog baseDialog;

    @Override
    public void onBeforeContentView(Bundle bundle) {
        super.onBeforeContentView(bundle);
        // Applied before the layout is set, so the welcome screen is full-screen from the start.
        setFullScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {
        // Without stored consent, the policy dialog is shown; its filter dismisses the dialog and
        // then starts init.
        if (PolicyUtils.isAgreed(this)) {
            init();
        } else {
            DialogFilter filter = (view, dlg) -> {
                dlg.dismiss();
                init();
                return true;
            };
            final Dialog dialog = PolicyUtils.createDialogFromConfig(this, PolicyConfigs
                    .getDefaultDialogConfig(filter), PolicyConfigs
                    .getUserAgreementConfig(), PolicyConfigs.getPrivacyPolicyConfig());
            dialog.show();
        }
    }

    @SuppressLint("WrongConstant")
    public final void init() {
        ((MyApp) getApplication()).initSdks();
        initNavigator();
        checkUpdateAndLogin();
    }

    @Override
    public void initViews() {
        hideTitleBarView();
    }

    public final void checkUpdateAndLogin() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // With no network, a toast is shown and the time sync and update check are
                // skipped, going straight to login.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.string_no_network);
                    loginAndEnterMain();
                    return;
                }

                // Called before the base info request; both run on the background thread started
                // above.
                ServerApi.syncServerTime();

                // 获取app基础信息
                if (ServerApi.getAppBaseInfo().isTrue()) {
                    // 判断是否需要更新
                    if (AppUpdater.isUpdateAvailable()) {
                        // 需要，则下载更新
                        AppUpdater.downloadApk(
                                downloadProgress -> {
                                },
                                new AppUpdater.PathCallback() {
                                    @Override
                                    public boolean isSilent() {
                                        return true;
                                    }

                                    @Override
                                    public void onPath(String path) {
                                        // An empty path goes straight to login. A real path is
                                        // shown in the dialog on the main thread, and only if the
                                        // activity is still alive.
                                        if (!TextUtils.isEmpty(path)) {
                                            ThreadUtils.runOnMain(() -> {
                                                if (isActivityAlive()) {
                                                    showUpdateDialog(path);
                                                }
                                            });
                                        } else {
                                            // 直接登录
                                            loginAndEnterMain();
                                        }
                                    }
                                }, e -> {
                                    // A download error returns to the main thread and continues to
                                    // login unless the activity has already gone.
                                    ThreadUtils.runOnMain(() -> enterMainIfAlive());
                                });
                    } else {
                        // 直接登录
                        loginAndEnterMain();
                    }
                } else {
                    // 直接登录
                    loginAndEnterMain();
                }
            }
        });
    }

    public void loginAndEnterMain() {
        // The login work runs on a background thread, and navigation to MainActivity follows
        // whatever the outcome.
        ThreadUtils.runInBackground(() -> {
            LoginDataBean login = SessionStore.getLoginData();
            String powerkey = login.getPowerkey();
            // An empty powerkey means no request is sent. With a powerkey but no network, only a
            // toast is shown and the stored data is kept.
            if (!TextUtils.isEmpty(powerkey)) {
                if (NetworkUtils.isConnected()) {
                    boolean isSuccess = ServerApi
                            .loginByAccount("50", login.getLogin_id(),
                                    powerkey,
                                    "40",
                                    false, true)
                            .isTrue();
                    // A failed login clears the stored login data; navigation still follows below.
                    if (!isSuccess) {
                        SessionStore.clearLoginData();
                    }
                } else {
                    ToastUtils.showShort(R.string.string_no_network);
                }
            }
            // 跳转到主页
            navigateTo(MainActivity.class);
        });
    }

    public void enterMainIfAlive() {
        // Guards the download-error path so login is not started for an activity that is no longer
        // alive.
        if (!isActivityAlive()) {
            return;
        }

        // 直接登录
        loginAndEnterMain();
    }

    public void showUpdateDialog(String path) {
        // Only the first call builds the dialog and wires its buttons; later calls take the else
        // branch and reuse it.
        if (baseDialog == null) {
            baseDialog = new NewUpdateDialog(this);
            baseDialog.setDismissible(false);

            // Returns early when version info is missing. The dialog is then dismissed and the
            // app moves on to login from here.
            if (SessionStore.createAppBaseInfo().getAndroid_version() == null) {
                baseDialog.dismiss();
                loginAndEnterMain();
                return;
            }

            String updateType = SessionStore.createAppBaseInfo().getAndroid_version().getApp_upgrade_type();
            String app_update_notes = SessionStore.createAppBaseInfo().getAndroid_version().getApp_update_notes();

            // Missing notes get a fixed default text. Notes holding a backslash followed by n have
            // that pair turned into a real line break, so "Fix\\nFaster" becomes two lines.
            if (app_update_notes == null) {
                app_update_notes = "APP更新，升级后体验更佳";
            } else if (app_update_notes.indexOf("\\n") >= 0) {
                app_update_notes = app_update_notes.replace("\\n", "\n");
            }

            // Type "99" hides the group and shows only the install button, leaving no skip button.
            // Any other type shows the notes, a left button that dismisses the dialog and logs in,
            // and a right button that installs.
            if (TextUtils.equals(updateType, "99")) {
                baseDialog.group.setVisibility(View.GONE);
                baseDialog.textViewUpdate.setVisibility(View.VISIBLE);
                baseDialog.textViewUpdate.setOnClickListener(view -> {
                    // Installs from the file at the path received from the download callback.
                    AppUpdater.installApk(Utils.getApp(), new File(path));
                });
            } else {
                baseDialog.group.setVisibility(View.VISIBLE);
                baseDialog.textViewUpdate.setVisibility(View.GONE);

                baseDialog.textViewContent.setText(app_update_notes);

                baseDialog.textViewLeft.setOnClickListener(view -> {
                    baseDialog.dismiss();
                    // 直接登录
                    loginAndEnterMain();
                });
                baseDialog.textViewRight.setText(R.string.string_agree_update_now);
                baseDialog.textViewRight.setOnClickListener(view -> {
                    AppUpdater.installApk(Utils.getApp(), new File(path));
                });
            }
        } else {
            // The dialog shows itself when built; a later call shows it again.
            baseDialog.show();
        }
    }

    /**
     * Delegates to the navigator, which is null until initNavigator has run.
     */
    public final void navigateTo(Class clazz) {
        navigator.navigate(clazz);
    }

    public Navigator navigator;

    public final void initNavigator() {
        // An anonymous Navigator whose onNavigate starts the given activity; it is created and
        // started in init before any navigation can happen.
        navigator = new Navigator() {
            @Override
            public void onNavigate(Class clazz) {
                startActivitySimple(clazz);
            }
        };
        navigator.start();
    }
}
