/*
 * Camera scanning screen built on the HMS RemoteView, with decoding of an album image as an
 * alternative. Each decoded text is sent to the server as a serial number. On success, the
 * returned bean is passed as JSON to AddTheCarActivity. The static launchers obtain the camera
 * permission first. Live results go from onResult to onScanResult, which drops repeats and
 * vibrates, then to openResultActivity, which pauses scanning while the request runs. The
 * RemoteView is created in onAfterViewsInit, and the activity's lifecycle overrides forward to it,
 * so they rely on it existing.
 */
package com.xt.common.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.minerix.app.activity.AddTheCarActivity;
import com.minerix.base.R;
import com.minerix.base.bean.h5type29.H5Type29Bean;
import com.xt.common.activity.BaseActivity;
import com.xt.common.fragment.CommonFragment;
import com.xt.common.view.ScanBoxView;

import barcode.BarcodeDecoder;
import app.util.JsonUtils;
import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;

import java.io.IOException;

public class QRCodeScanActivity extends BaseActivity implements View.OnClickListener, OnResultCallback {
    public static final String TAG = QRCodeScanActivity.class.getSimpleName();
    public ScanBoxView scanBoxView;
    public ImageView albumButton;
    public ImageView lightButton;
    public RemoteView remoteView;
    /**
     * Last accepted scan text and its elapsedRealtime time in milliseconds, used by onScanResult
     * to drop repeats.
     */
    public String lastResult;
    public long lastScanTime = 0L;

    /**
     * With the camera permission already held, it starts the scanner at once. Otherwise it asks
     * first, starts only on grant and shows a toast on denial. A null requestCode starts without
     * expecting a result.
     */
    public static void launchFromActivity(final BaseActivity activity, @Nullable final Integer requestCode) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            if (requestCode == null) {
                activity.startActivitySimple(QRCodeScanActivity.class);
            } else {
                activity.startActivityWithRequestCode(QRCodeScanActivity.class, requestCode);
            }
            activity.disableTransition();
        } else {
            PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (requestCode == null) {
                        activity.startActivitySimple(QRCodeScanActivity.class);
                    } else {
                        activity.startActivityWithRequestCode(QRCodeScanActivity.class, requestCode);
                    }
                    activity.disableTransition();
                }

                @Override
                public void onDenied() {
                    ToastUtils.showShort(R.string.string_qrcode4);
                }
            }).request();
        }
    }

    /**
     * Same flow for a fragment host. The transition is disabled only when the host activity is a
     * BaseActivity, and the fragment helpers do nothing when the fragment's view is gone.
     */
    public static void launchFromFragment(final CommonFragment fragment, @Nullable final Integer requestCode) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            if (requestCode == null) {
                fragment.startActivity2(QRCodeScanActivity.class);
            } else {
                fragment.startActivityForResult2(QRCodeScanActivity.class, requestCode);
            }
            if(fragment.getActivity() instanceof BaseActivity){
                ((BaseActivity)fragment.getActivity()).disableTransition();
            }
        } else {
            PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {

                @Override
                public void onGranted() {
                    if (requestCode == null) {
                        fragment.startActivity2(QRCodeScanActivity.class);
                    } else {
                        fragment.startActivityForResult2(QRCodeScanActivity.class, requestCode);
                    }
                    if(fragment.getActivity() instanceof BaseActivity){
                        ((BaseActivity)fragment.getActivity()).disableTransition();
                    }
                }

                @Override
                public void onDenied() {
                    ToastUtils.showShort(R.string.string_qrcode4);
                }
            }).request();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }


    @Override
    public void initViews() {
        setTitleRes(R.string.string_qrcode1);
        scanBoxView = findViewById(R.id.scanBoxView);
        albumButton = findViewById(R.id.scan_btn_goToAlbum);
        lightButton = findViewById(R.id.scan_btn_switchLight);
        // Both buttons are handled by this activity's onClick.
        albumButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }


    /**
     * Decoding runs on a new thread so the UI thread is not blocked. HMS is tried first on the
     * MediaStore bitmap and then on the file behind the URI. If both give no text, ZXing is tried
     * on the same two sources.
     */
    public final void scanAlbumImage(final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path;
                ContentResolver resolver = getContentResolver();
                // Limits the picture decode to QR and Data Matrix codes, in photo mode for still
                // images.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
                        .setPhotoMode(true)
                        .create();
                Bitmap bitmap;
                try {
                    // Reading the content URI can throw an IOException, which sends control to the
                    // file-path fallback in the catch block.
                    bitmap = MediaStore.Images.Media.getBitmap(resolver, data.getData());
                    HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(QRCodeScanActivity.this, bitmap, options);
                    bitmap.recycle();
                    if (hmsScans != null && hmsScans.length > 0) {
                        // Only the first code found is used when an image holds several.
                        path = hmsScans[0].getOriginalValue();
                    } else {
                        path = null;
                    }

                    bitmap.recycle();
                    if (TextUtils.isEmpty(path)) {
                        // fall back to decoding the file behind the picked image
                        bitmap = BitmapFactory.decodeFile(getImagePath(data));
                        // decodeFile returns null for a null path or an unreadable file; the
                        // decode is then skipped and path stays null.
                        HmsScan[] hmsScans2 = bitmap == null ? null : ScanUtil.decodeWithBitmap(QRCodeScanActivity.this, bitmap, options);
                        if (bitmap != null) bitmap.recycle();
                        if (hmsScans2 != null && hmsScans2.length > 0) {
                            path = hmsScans2[0].getOriginalValue();
                        } else {
                            path = null;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // When the URI itself could not be read, the image is decoded from its file
                    // path instead.
                    bitmap = BitmapFactory.decodeFile(getImagePath(data));
                    HmsScan[] hmsScans2 = bitmap == null ? null : ScanUtil.decodeWithBitmap(QRCodeScanActivity.this, bitmap, options);
                    if (bitmap != null) bitmap.recycle();
                    if (hmsScans2 != null && hmsScans2.length > 0) {
                        path = hmsScans2[0].getOriginalValue();
                    } else {
                        path = null;
                    }
                }
                // With no text from either HMS attempt, ZXing is tried next, still on this
                // background thread.
                if (TextUtils.isEmpty(path)) {
                    decodeWithZxing(data);
                } else {
                    final String text = path;
                    // Handed to the UI thread; openResultActivity then moves the network request
                    // back to a background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QRCodeScanActivity.this.openResultActivity(text);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Runs on the calling thread, a background thread when called from scanAlbumImage. It shows a
     * toast when nothing is decoded or the text is empty. An IOException from reading the URI is
     * only printed, with no toast.
     */
    public final void decodeWithZxing(Intent data) {
        ContentResolver resolver = getContentResolver();
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(resolver, data.getData());
            Result result = BarcodeDecoder.decode(bitmap);
            bitmap.recycle();
            if (result == null) {
                // The second attempt decodes the picked file from its MediaStore path.
                bitmap = BitmapFactory.decodeFile(getImagePath(data));
                result = BarcodeDecoder.decode(bitmap);
            }
            if (result == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.string_qrcode3);
                    }
                });
            } else {
                final String text = result.getText();
                if (TextUtils.isEmpty(text)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(R.string.string_qrcode3);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QRCodeScanActivity.this.openResultActivity(text);
                        }
                    });
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the MediaStore DATA column for the picked URI. It returns null for a null intent, a
     * null URI, a failed query, an empty result or an absent column. The cursor is closed on every
     * path after a successful query.
     */
    public final String getImagePath(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex >= 0) {
                filePath = cursor.getString(columnIndex);
            }
        }
        cursor.close();
        return filePath;
    }


    public final void initRemoteView(Bundle savedInstanceState) {

        float density = getResources().getDisplayMetrics().density;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The bounding box covers the whole app screen, so codes are detected anywhere in the
        // preview.
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = ScreenUtils.getAppScreenWidth();
        rect.top = 0;
        rect.bottom = ScreenUtils.getAppScreenHeight();

        // Initialize RemoteView instance and set callback for the scanning result.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();
        // Frames that decode are delivered to this activity's onResult.
        remoteView.setOnResultCallback(this);
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup viewGroup = findViewById(R.id.scanContainer);
        // The scanner view fills scanContainer.
        viewGroup.addView(remoteView, params);
        // Update the light button when the light visibility changes.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    // The tag records the light state that the button's image is showing.
                    lightButton.setTag("open");
                    lightButton.setBackgroundResource(R.mipmap.qrcode_scan_btn_flash_down2x);
                } else {
                    lightButton.setTag("close");
                    lightButton.setBackgroundResource(R.mipmap.qrcode_scan_btn_flash_nor2x);
                }
            }
        });


    }


    /**
     * Drops a repeat of the same text within 2000 ms of the last accepted scan. Example: text A
     * accepted at t=1000, A again at t=2500 is dropped (1500 < 2000), and A at t=3100 is accepted.
     * Different text is always accepted. The time only moves forward on accepted scans.
     */
    public void onScanResult(String result) {
        long curTime = SystemClock.elapsedRealtime();
        if (TextUtils.equals(lastResult, result) && curTime - lastScanTime < 2000) {//这里限制为2秒内不扫描同一个条码
            return;
        }
        lastScanTime = curTime;
        lastResult = result;

        Log.i(TAG, "result:" + result);
        vibrateDevice();
        openResultActivity(result);
    }


    /**
     * The server request runs off the UI thread. Continuous scanning is paused first so that no
     * new results arrive while it is in flight. On failure scanning resumes at once. On success it
     * stays paused until onResume resumes it when the user returns.
     */
    public final void openResultActivity(@NonNull final String text) {

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                pauseScanning();

                final H5Type29Bean bean = requestBean(QRCodeScanActivity.this, text);
                if (bean == null) {
                    resumeScanning();
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been finished while the request was running, so
                        // nothing is started then.
                        if(!isActivityAlive()){
                            return;
                        }
                        final String json = JsonUtils.toJson(bean);
                        // The bean travels to AddTheCarActivity as a JSON string extra.
                        startActivityWithExtra(AddTheCarActivity.class, json);
                    }
                });
            }
        });
    }


    /**
     * Makes a blocking server call, so it runs off the UI thread; openResultActivity calls it from
     * a background thread. It returns null for empty input or when the response does not report
     * success, and the caller then resumes scanning.
     */
    public static H5Type29Bean requestBean(BaseActivity activity, final String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return null;
        }
        activity.showLoading();
        ApiRequest<H5Type29Bean> res = ServerApi.submitQuestion("20", serialNumber);
        activity.dismissLoading();
        if (!res.isTrue()) {
            return null;
        }
        return res.getData();
    }

    public final void pauseScanning() {
        remoteView.pauseContinuouslyScan();
    }

    public final void resumeScanning() {
        remoteView.resumeContinuouslyScan();
    }

    @Override
    public void onAfterViewsInit(Bundle savedInstanceState) {
        super.onAfterViewsInit(savedInstanceState);
        // The RemoteView is created here, once the layout holding scanContainer exists.
        initRemoteView(savedInstanceState);

    }


    public final void vibrateDevice() {
        Vibrator mEvibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for an accepted scan.
        mEvibrator.vibrate(200);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the scanner closes without the transition animation.
        disableTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used by the album button; a cancelled pick, or a result for
        // another request, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            scanAlbumImage(data);
        }
    }

    // Click the Select from Album button to go to the album.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_btn_goToAlbum) {
            Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(pickIntent, 11);
        } else if (v.getId() == R.id.scan_btn_switchLight) {
            remoteView.switchLight();
            // The button image is read back from the light status after toggling, so it matches
            // the actual light state.
            lightButton.setBackgroundResource(remoteView.getLightStatus() ? R.mipmap.qrcode_scan_btn_flash_down2x : R.mipmap.qrcode_scan_btn_flash_nor2x);
        }

    }


    @Override
    public void onDestroy() {
        // The RemoteView lifecycle must be consistent with that of the activity. Therefore, call
        // the corresponding lifecycle methods of the RemoteView in the lifecycle methods of the activity.
        remoteView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, while the activity is still in its resumed state.
        remoteView.onPause();
        super.onPause();
    }


    @Override
    public void onResult(HmsScan[] obj) {
        // Only the first code in a frame is used; empty or missing results are ignored.
        if (obj != null && obj.length > 0 && obj[0] != null && !TextUtils.isEmpty(obj[0].getOriginalValue())) {
            LogUtils.i("Scan Result:" + obj[0].getOriginalValue());
            onScanResult(obj[0].getOriginalValue());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
        // The light may have changed while the activity was in the background, so the button is
        // synced with it. Scanning is resumed, which also undoes the pause made by
        // openResultActivity.
        lightButton.setBackgroundResource(remoteView.getLightStatus() ? R.mipmap.qrcode_scan_btn_flash_down2x : R.mipmap.qrcode_scan_btn_flash_nor2x);
        resumeScanning();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop, mirroring the order in onStart.
        remoteView.onStop();
        super.onStop();
    }

}
