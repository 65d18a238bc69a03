package com.minerix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.app.dialog.NewUpdateDialog;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.download.DownloadTask;
import app.timer.ThreadUtils;
import app.device.util.AppChannel;
import app.device.util.PolicyConfigs;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.session.SessionStore;
import app.update2.AppUpdater;
import app.update2.UpdateGuard;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 应用版本 更新应用
public class AppVersionActivity extends BaseActivity {

    //应用版本号
    @BindView(R.id.textViewVersionCode)
    public TextView mTextViewVersionCode;

    //是否有新版本
    @BindView(R.id.textViewHasUpdate)
    public TextView mTextViewHasUpdate;

    @BindView(R.id.tvCopyRight)
    public TextView mTvCopyRight;
    @BindView(R.id.btnUseAgreement)
    public View mBtnUseAgreement;
    @BindView(R.id.btnPolicy)
    public View mBtnPolicy;

    /**
     * Created in checkForUpdate; showDownloadProgress and the download callbacks use it, so they
     * depend on checkForUpdate having run first.
     */
    public NewUpdateDialog updateDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppVersionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_version;
    }

    @Override
    public void initData() {
        setVersionText(AppChannel.getVersionTag(true));
        updateVersionInfo();
        if (NetworkUtils.isConnected()) {
            // buildAppBaseInfo is called synchronously on the IO thread. Both the success and the
            // error handlers refresh the status, so the screen reflects whatever base info is now
            // stored.
            Observable.create(emitter -> {
                ServerApi.buildAppBaseInfo(false);
                emitter.onNext(true);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(next -> {
                        updateVersionInfo();
                    }, error -> {
                        updateVersionInfo();
                    });
        }
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.string_about_app));
        //标题栏风格
        ApiConfig.BuildFlags.applyTitleBarStyle(getTitleBar());
        mBtnPolicy.setOnClickListener(v -> {
            PolicyConfigs.openPolicyPage(this, true);
        });
        mBtnUseAgreement.setOnClickListener(v -> {
            PolicyConfigs.openPolicyPage(this, false);
        });
    }

    public void setVersionText(String version) {
        mTextViewVersionCode.setText(version);
    }

    public void updateVersionInfo() {
        int resId;
        // The status text and its color follow AppUpdater.isUpdateAvailable through hasNewVersion.
        if (hasNewVersion()) {
            resId = R.string.string_new_version_found;
            mTextViewHasUpdate.setTextColor(Color.parseColor("#E70012"));
        } else {
            resId = R.string.string_already_latest_version;
            mTextViewHasUpdate.setTextColor(Color.parseColor("#777777"));
        }
        mTextViewHasUpdate.setText(resId);
        //版权所有
        mTvCopyRight.setText(String.format(Locale.ENGLISH, getString(R.string.strCopyright), new SimpleDateFormat("yyyy").format(new Date(SessionStore.getServerTimeMillis()))));
    }

    @OnClick({R.id.textViewHasUpdate, R.id.viewUpdateItem})
    public void onClick() {
        checkForUpdate();
    }

    //检测版本更新
    public void checkForUpdate() {
        //没有新版本
        if (!AppUpdater.isUpdateAvailable()) {
            ToastUtils.showShort(R.string.string_already_latest_version1);
            return;
        }
        updateDialog = new NewUpdateDialog(this);
        // The dialog shows itself when built, before the version-info check. If android_version
        // is null, the method closes it again and returns.
        updateDialog.setClosable(false);
        //app服务端版本
        if (SessionStore.createAppBaseInfo().getAndroid_version() == null) {
            updateDialog.dismiss();
            return;
        }
        String appUpgradeType = SessionStore.createAppBaseInfo().getAndroid_version().getApp_upgrade_type();
        String appUpdateNotes = SessionStore.createAppBaseInfo().getAndroid_version().getApp_update_notes();
        // Null notes get a default text. Otherwise each literal backslash followed by n in the
        // server text becomes a real line break, so the text a\nb shows as two lines.
        if (appUpdateNotes == null) {
            appUpdateNotes = "APP更新，升级后体验更佳";
        } else {
            if (appUpdateNotes.indexOf("\\n") >= 0) {
                appUpdateNotes = appUpdateNotes.replace("\\n", "\n");
            }
        }
        //强制升级
        if (TextUtils.equals(appUpgradeType, "99")) {
            updateDialog.group.setVisibility(View.GONE);
            updateDialog.textViewUpdate.setVisibility(View.VISIBLE);
            updateDialog.textViewUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.textViewUpdate.setVisibility(View.GONE);
                    //显示下载进度
                    updateDialog.progressView.setVisibility(View.VISIBLE);
                    downloadUpdate();
                }
            });
        } else {
            updateDialog.group.setVisibility(View.VISIBLE);
            updateDialog.textViewUpdate.setVisibility(View.GONE);
            updateDialog.textViewContent.setText(appUpdateNotes);
            // The left button closes the dialog. The right button swaps the buttons for the
            // progress view and starts the download.
            updateDialog.textViewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.textViewRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.group.setVisibility(View.GONE);
                    //显示下载进度
                    updateDialog.progressView.setVisibility(View.VISIBLE);
                    downloadUpdate();
                }
            });
        }
    }

    public final boolean hasNewVersion() {
        return AppUpdater.isUpdateAvailable();
    }

    /**
     * progress is a fraction scaled to a whole percent, so 0.427 sets 42. Callers may be off the
     * main thread, so the work is posted there. A dialog closed meanwhile shows again.
     */
    public void showDownloadProgress(final double progress, final String hintText) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    return;
                }
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
                updateDialog.progressView.setCurrent((int) (progress * 100));
                updateDialog.textViewProgress.setText(hintText);
            }
        });

    }

    public void downloadUpdate() {
        // Three callbacks are passed in: progress becomes a percent and a hint text, a finished
        // path is installed, and an error closes the dialog. The path and error callbacks post
        // their work to the main thread and return early if the activity is gone.
        AppUpdater.downloadApk(new AppUpdater.ProgressListener() {
            @Override
            public void onProgress(DownloadTask task) {
                double progress = AppUpdater.getProgress(task);
                String hintText = AppUpdater.formatPercent(progress);
                showDownloadProgress(progress, hintText);
            }
        }, new AppUpdater.PathCallback() {
            @Override
            public void onPath(final String path) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }
                        updateDialog.dismiss();
                        // The install uses the application context and the file at the path the
                        // downloader reported.
                        AppUpdater.installApk(Utils.getApp(), new File(path));
                    }
                });

            }

            @Override
            public boolean isSilent() {
                // This delegates to UpdateGuard.isBlocked, passing the callback itself.
                return UpdateGuard.isBlocked(this);
            }
        }, new AppUpdater.ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }
                        updateDialog.dismiss();
                    }
                });

            }
        });
    }

}
