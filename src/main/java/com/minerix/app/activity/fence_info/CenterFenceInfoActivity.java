/*
 * Shows the center fence of one device. On every resume it fetches the fence list, keeps the first
 * entry and fills the on/off switch, the radius in meters, the alarm type label and a
 * reverse-geocoded address of the center point. Tapping the switch asks the server for the
 * opposite of the shown state, then redraws the switch from the returned bean. Tapping the alarm
 * row opens FenceTypeDialog, which writes alarmTypeText and calls openFenceSettings. The device id
 * sits in a static field that launch sets and the dialog also reads.
 */
package com.minerix.app.activity.fence_info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.activity.ElectronicFenceSettingActivity;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.ui.item.SettingItemViewHolder;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.map.overlay.ReverseGeocoder;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CenterFenceInfoActivity extends BaseActivity {

    /**
     * Static so that launch can set it before the activity starts, and so FenceTypeDialog can read
     * it when opening the automatic settings.
     */
    public static String deviceId = "";
    public SettingItemViewHolder radiusItem;

    //电子围栏开关
    public SettingItemViewHolder switchItem;
    public TextView alarmTypeText;
    public TextView latestPositionText;
    /**
     * Null until onResume's fetch delivers. The switch listener and openFenceSettings do nothing
     * while it is null.
     */
    public CenterFenceBean fenceBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_fence_info;
    }

    public static void launch(Activity context, String deviceId) {
        Intent intent = new Intent(context, CenterFenceInfoActivity.class);
        CenterFenceInfoActivity.deviceId = deviceId;
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.fence_center_info);
        switchItem = new SettingItemViewHolder(findViewById(R.id.item0), R.string.fence_switch2, "", View.VISIBLE, View.GONE);
        switchItem.switchView.setOnClickListener(switchClickListener);

        radiusItem = new SettingItemViewHolder(findViewById(R.id.item1), R.string.fence_radius, "", View.GONE, View.VISIBLE);

        initAlarmViews();
    }

    public View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (fenceBean == null) {
                return;
            }

            // Sends the negation of the current selection: a selected (on) switch requests off.
            // The switch is not flipped locally; it changes only when the returned bean arrives.
            ServerApi.subscribeCenterFences(deviceId, !switchItem.switchView.isSelected(), new Observer<ApiRequest<List<I_Fence_Item>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ApiRequest<List<I_Fence_Item>> request) {
                if (!request.isTrue()){
                    return;
                }
                    ToastUtils.showShort(   request.getMessage());

                    try {
                        fenceBean = (CenterFenceBean) request.getData().get(0);
                        // The response can arrive after the activity is gone, so the UI is touched
                        // only while it is alive.
                        if (isActivityAlive()) {
                            updateSwitchState();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            });
        }
    };

    public final void initAlarmViews() {
        View view = findViewById(R.id.linearLCenterPointAlarm);
        view.setOnClickListener(alarmClickListener);

        alarmTypeText = findViewById(R.id.textVAlarmType);
        latestPositionText = findViewById(R.id.textVLatestPosition);
    }

    public View.OnClickListener alarmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showTypeDialog();
        }
    };

    public final void showTypeDialog() {
        // The activity serves both as the owner the dialog calls back into and as its context.
        FenceTypeDialog dialog = new FenceTypeDialog(this, this);
        dialog.show();
    }

    @Override
    public void initData() {

    }

    public final void openFenceSettings(boolean showAutoType) {

        // Without a loaded bean there is nothing to pass on, so no navigation happens.
        if (fenceBean == null) {
            return;
        }

        ElectronicFenceSettingActivity.start(this, deviceId,fenceBean);
    }

    public final void updateSwitchState() {
        // "10" means on; any other code, including null, shows the switch off.
        if (TextUtils.equals(fenceBean.getDc_status(), "10")) {
            //开启状态
            switchItem.switchView.setSelected(true);
        } else {
            switchItem.switchView.setSelected(false);
        }
    }

    public final void updateFenceUi() {
        updateSwitchState();
        radiusItem.valueView.setText(fenceBean.getDc_radius() + getString(R.string.string_meter));
        String type = fenceBean.getDc_type();
        // "10" is automatic and "20" is manual; any other code leaves the previous label
        // unchanged.
        if (TextUtils.equals(type, "10")) {
            alarmTypeText.setText(R.string.auto);
        }
        if (TextUtils.equals(type, "20")) {
            alarmTypeText.setText(R.string.manual);
        }

        // When both coordinates parse to exactly zero, the address lookup is skipped and "no
        // location" is shown.
        if (Float.parseFloat(fenceBean.getDc_latitude())==0&&Float.parseFloat(fenceBean.getDc_longitude())==0){
            latestPositionText.setText(getString(R.string.string_no_location));
        }else {
            // The geocoder replies asynchronously, so both callbacks check that the activity is
            // still alive before writing text.
            new ReverseGeocoder() {
                @Override
                public void onReverseGeocodeSuccess(ReverseGeoCodeResult result) {
                    if (isActivityAlive()) {
                        latestPositionText.setText(getString(R.string.fence_center_location) + "：" + result.getAddress());
                    }
                }

                @Override
                public void onReverseGeocodeFailed(ReverseGeoCodeResult result) {
                    if (isActivityAlive()) {
                        latestPositionText.setText(getString(R.string.string_no_location));
                    }
                }
            }.reverseGeocode(fenceBean.getDc_latitude(), fenceBean.getDc_longitude());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Refetching on each resume lets the screen show changes saved in the settings screens
        // opened from here.
        super.onResume();
        try {
            ServerApi.subscribeFenceList(deviceId, true, new Observer<ApiRequest<List<I_Fence_Item>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ApiRequest<List<I_Fence_Item>> request) {
                    if (request.isTrue()) {
                        try {
                            List<I_Fence_Item> fences = request.getData();
                            // An empty list or an entry of another type throws here and is caught,
                            // which leaves the previous bean and UI in place.
                            fenceBean = (CenterFenceBean) fences.get(0);
                            if (isActivityAlive()) {
                                updateFenceUi();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
