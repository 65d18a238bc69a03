package com.minerix.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.minerix.app.bean.QueryBindResult;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xt.common.activity.BaseActivity;

import app.log.writer.LogWriter;
import app.ui.layout.MediaImageHelper;
import app.session.SessionStore;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.async.AsyncCallback;
import app.core.data.share.WeChatShareHelper;

/**
 * Shows whether the default device is bound for WeChat notifications, toggles the notification
 * switch, and offers a QR code to save or share. Every server request and the whole UI use the
 * device returned by SessionStore.ControlDevices.getDefaultDevice().
 */
public class WeChatNotifyActivity extends BaseActivity {

    @BindView(R.id.ivSwitch)
    public ImageView ivSwitch;
    @BindView(R.id.ivContact)
    public TextView ivContact;
    @BindView(R.id.ivBindValue)
    public TextView ivBindValue;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.tvDevSN)
    public TextView tvDevSN;
    @BindView(R.id.ivQr)
    public ImageView ivQr;
    @BindView(R.id.qrPanel)
    public Group qrPanel;
    @BindView(R.id.ivMore)
    public View ivMore;
    @BindView(R.id.tv2)
    public TextView tv2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_notity;
    }

    public QueryBindResult bindResult;

    public String devSn;

    @Override
    public void initData() {
        // The default device is dereferenced without a null check, so a device must already be
        // selected before this screen opens.
        H5Type61ControlDevName controlDevice = SessionStore.ControlDevices.getDefaultDevice();
        ServerApi.queryBindStatus(controlDevice.getIbdr_pdid(),
                controlDevice.getIbdr_devsn(), new AsyncCallback<QueryBindResult>() {
                    @Override
                    public void onFinish() {
                        // The spinner is started in onFinish. It is turned off again by
                        // showBindResult, or later by the QR load listener.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(QueryBindResult data) {
                        showBindResult(data);
                    }
                });
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_weixin_notification);
        // Fields start blank and the QR panel hidden, so nothing stale shows until showBindResult
        // fills them in.
        qrPanel.setVisibility(View.GONE);
        ivBindValue.setText(null);
        ivContact.setText(null);
        tvAppName.setText(null);
        tvDevSN.setText(null);
    }

    public final void updateBindState(boolean isBind) {
        ivBindValue.setText(isBind ? R.string.string_concern : R.string.string_unconcern);
        // Bound is shown in dark grey text; not bound is shown in red.
        ivBindValue.setTextColor(Color.parseColor(isBind ? "#353535" : "#E70012"));
        ivMore.setVisibility(isBind ? View.VISIBLE : View.GONE);
    }

    /**
     * The last known switch state. It decides which value is sent on the next toggle and is copied
     * into reloaded results.
     */
    public boolean switchOn;
    public final void updateSwitchImage(boolean isOn) {
        this.switchOn = isOn;
        ivSwitch.setImageResource(
                isOn ? R.mipmap.icon_open_blue : R.mipmap.icon_close_gray);
    }

    @OnClick({
            R.id.btnSaveQr,
            R.id.btnShare,
            R.id.ivBindValue,
            R.id.ivSwitch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivSwitch:
                H5Type61ControlDevName controlDevice = SessionStore.ControlDevices.getDefaultDevice();
                ServerApi.subscribeQueryParameter(controlDevice.getIbdr_pdid(), controlDevice.getIbdr_devsn(),
                        switchOn ? "0" : "1", new AsyncCallback<ApiRequest<String>>() {

                            @Override
                            public void onFinish() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(ApiRequest<String> data) {
                                dismissLoading();
                                if (data != null && data.isTrue()) {
                                    // The icon flips only when the server confirms. A null or
                                    // failed reply leaves the switch as it was.
                                    updateSwitchImage(!switchOn);
                                }
                            }
                        });
                break;
            case R.id.ivBindValue:
                // The unbind dialog only opens for a result that reports a WeChat binding.
                if (bindResult != null && bindResult.isBindWeChat) {
                    My2ButtonDialog.createWithContentText(this, R.string.string_unbind,
                            String.format(getString(R.string.string_bind_info), bindResult.aui_name),
                            R.string.string_cancel,
                            R.string.string_unbind, null, (v) -> {
                                // The confirm button only reloads the bind status; it makes no
                                // request of its own from here.
                                reloadBindResult();
                            }).show();
                }
                break;
            case R.id.btnSaveQr:
                checkStoragePermissionAndSave();
                break;
            case R.id.btnShare:
                // Rebuilds the share card off-screen from the cached QR drawable and device SN,
                // then captures it as a bitmap. If the QR has not loaded yet, qrDrawable is null
                // and the card has no image.
                final View root = LayoutInflater.from(this).inflate(R.layout.layout_share_qr, null, true);
                ((ImageView) root.findViewById(R.id.ivQr)).setImageDrawable(qrDrawable);
                ((TextView) root.findViewById(R.id.tvDevSN)).setText(getString(R.string.string_dev_sn) + ":" + devSn);
                ((TextView) root.findViewById(R.id.tvAppName)).setText(AppUtils.getAppName());

                Bitmap bitmap1 = MediaImageHelper.captureView(root);
                // Inside this case the id is always btnShare, so the flag is always true and the
                // image is shared rather than WeChat just being launched.
                shareToWeixin(bitmap1, view.getId() != R.id.btnSaveQr);
                break;
            default:
                break;
        }
    }

    public Drawable qrDrawable;

    /**
     * Android 13 and later check READ_MEDIA_IMAGES; older versions check READ_EXTERNAL_STORAGE.
     * Request code 100 must match the one handled in onRequestPermissionsResult.
     */
    public final void checkStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(R.string.str_photo_no_open);
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES},
                        100);
            } else {
                saveQrToGallery();
            }
        } else {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(R.string.str_photo_no_open);
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            } else {
                saveQrToGallery();
            }
        }
    }

    /**
     * Stores the result and updates the UI. A null result, an already bound device, or a missing
     * qrCodeUrl hides the QR panel and stops the loading spinner here. Otherwise the spinner is
     * left running until loadQrCode finishes.
     */
    public final void showBindResult(@Nullable QueryBindResult result) {
        this.bindResult = result;
        boolean isError = true;
        if (result != null) {
            LogWriter.write(result);
            updateBindState(result.isBindWeChat);
            ivContact.setText(result.aui_name);
            if (TextUtils.isEmpty(result.auwi_user_openid)) {
                tv2.setText(R.string.string_weixin_notify_contact);
            } else {
                // When an openid is present, a colon is added after the label so it reads as a
                // prefix to the name.
                tv2.setText(getString(R.string.string_weixin_notify_contact) + ":");
            }
            updateSwitchImage(result.isOpen);
            // 如果已经关注，则隐藏二维码
            if (result.isBindWeChat) {
                // 已经关注
                qrPanel.setVisibility(View.GONE);
            } else {
                // 加载二维码
                if (result.qrCodeUrl != null) {
                    isError = false;
                    tvAppName.setText(result.appName);
                    showDevSn(result.devSn);
                } else {
                    qrPanel.setVisibility(View.GONE);
                }
            }
        } else {
            qrPanel.setVisibility(View.GONE);
        }

        if (isError) {
            dismissLoading();
        } else {
            // This branch is only reached with a non-null result and a non-null qrCodeUrl, because
            // isError is cleared only in that case.
            loadQrCode(ivQr, result.qrCodeUrl, result.pdid, result.devSn);
        }
    }

    public final void loadQrCode(ImageView ivQr, String qrUrl, String pdid, String deviceSn) {
        // devSn is stored before the null checks, so the share and save cards use this SN even if
        // loading is skipped.
        this.devSn = deviceSn;

        if (ivQr == null || qrUrl == null) {
            return;
        }


        // The QR code is sized to about 64% of the screen width, for example 720 px across gives
        // 462 px, and is kept square.
        int widthPixels = (int) (ScreenUtils.getScreenWidth() * 0.64266664F);
        RequestOptions options = new RequestOptions()
                .f()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .override(widthPixels, widthPixels);

        Glide.with(this)
                .load(qrUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissLoading();
                        qrPanel.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default handling. The panel
                        // stays hidden, so the save and share buttons inside it cannot be reached.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is cached for the share and save cards. The panel is shown
                        // only after a successful load.
                        qrDrawable = resource;
                        qrPanel.setVisibility(View.VISIBLE);
                        dismissLoading();
                        return false;
                    }
                })
                .into(ivQr);
    }

    public final void saveQrToGallery() {
        final View root = LayoutInflater.from(this).inflate(R.layout.layout_share_qr, null, true);
        ((ImageView) root.findViewById(R.id.ivQr)).setImageDrawable(qrDrawable);
        ((TextView) root.findViewById(R.id.tvDevSN)).setText(getString(R.string.string_dev_sn) + ":" + devSn);
        ((TextView) root.findViewById(R.id.tvAppName)).setText(AppUtils.getAppName());

        Bitmap bitmap = MediaImageHelper.captureView(root);
        String displayName = AppUtils.getAppName() + "_Share.png";

        // An image with the same display name is deleted first, so repeated saves replace one file
        // rather than piling up copies.
        MediaImageHelper.deleteImageByName(this, displayName);

        if (MediaImageHelper.saveImageAndScan(this, bitmap, displayName) != null) {
            ToastUtils.showShort(getString(R.string.string_save_pic_success));
        }

        // Opens WeChat without sharing anything after the save, whether or not the save succeeded.
        shareToWeixin(null, false);
    }

    public final void showDevSn(String devSn) {
        tvDevSN.setText(getString(R.string.string_dev_sn) + ":" + devSn);
    }

    public final void shareToWeixin(Bitmap bitmap, boolean share2Weixin) {
        int state = share2Weixin ? WeChatShareHelper.shareImage(this, bitmap,
                getString(R.string.share_weixin_appid)) :
                WeChatShareHelper.launchWeChat(this, getString(R.string.share_weixin_appid));

        // -2 is treated as "WeChat not installed" and gives the install hint. Any other code is
        // ignored.
        if (state == -2) {
            ToastUtils.showShort(getString(R.string.string_install_wx_tip));
        }
    }

    public final void reloadBindResult() {
        H5Type61ControlDevName controlDevice = SessionStore.ControlDevices.getDefaultDevice();
        ServerApi.checkDeviceBound(controlDevice.getIbdr_pdid(),
                controlDevice.getIbdr_devsn(), new AsyncCallback<QueryBindResult>() {
                    @Override
                    public void onFinish() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(QueryBindResult data) {
                        if (data != null) {
                            // The fresh result's isOpen is overwritten with the local switch
                            // state, so a reload never changes the switch icon.
                            data.isOpen = switchOn;
                            showBindResult(data);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the cached QR drawable so it does not outlive the activity.
        qrDrawable = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 因为只申请了一个权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        Manifest.permission.READ_MEDIA_IMAGES.equals(permissions[0])) {
                    saveQrToGallery();
                } else {
                    ToastUtils.showShort(R.string.str_photo_no_open);
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                saveQrToGallery();
            } else {
                ToastUtils.showShort(R.string.str_photo_no_open);
            }

        }
    }

}
