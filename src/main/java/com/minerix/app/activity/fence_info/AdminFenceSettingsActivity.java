/*
 * Shows a device's fence switch and an entry to its fence list, reading both from the server each
 * time the screen resumes. onResume and the switch listener both store the returned fence list in
 * fenceList and set the switch from the returned status, where "10" shows as selected. The
 * fence-info row passes the device id and the last stored list to AdminFenceInfoActivity, so
 * returning from that screen triggers onResume and reloads the state. The device id lives in a
 * static field that start() sets before launch.
 */
package com.minerix.app.activity.fence_info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.bean.TerritoryFenceBean;
import com.minerix.app.bean.TerritoryFencesBean;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.ui.item.SettingItemViewHolder;
import app.api.ApiRequest;
import app.api.ServerApi;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class AdminFenceSettingsActivity extends BaseActivity {
    public static String deviceId = "";
    public static void start(Activity activity, String _deviceId) {
        deviceId = _deviceId;
        activity.startActivity(new Intent(activity, AdminFenceSettingsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_fence_settings;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.district_fence_setting);
        fenceSwitchItem = new SettingItemViewHolder(findViewById(R.id.item0),
                R.string.fence_switch1, "", View.VISIBLE, View.GONE);
        View item1 = findViewById(R.id.item1);
        new SettingItemViewHolder(item1, R.string.fence_info, "", View.GONE, View.VISIBLE)
                .rootView.setOnClickListener(fenceInfoClickListener);
        fenceSwitchItem.switchView.setOnClickListener(switchClickListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so changes made on the info screen are
        // reflected when the user comes back.
        ServerApi.subscribeTerritoryFencesByDevice(deviceId, new Observer<ApiRequest<TerritoryFencesBean>>() {
            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onNext(ApiRequest<TerritoryFencesBean> apiRequest) {
                if (! apiRequest.isTrue()) return;
                try {
                    // The list is stored before the liveness check, so it is kept even if the
                    // screen is closing; only the view update is skipped. A null getData() throws
                    // here and is caught, leaving the previous state.
                    setFenceList(AdminFenceSettingsActivity.this, apiRequest.getData().getDd_list());
                    if (! isActivityAlive()) return;
                    // Only status "10" selects the switch; any other value, including null, leaves
                    // it unselected.
                    boolean isOpen = TextUtils.equals("10", apiRequest.getData().getDd_status());
                    getFenceItem(AdminFenceSettingsActivity.this).switchView.setSelected(isOpen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onComplete() { }
        });
    }

    /**
     * Stays null until the first successful fetch; opening the info screen before then passes
     * null, which that screen shows as an empty list.
     */
    public ArrayList<TerritoryFenceBean> fenceList;

    public static ArrayList<TerritoryFenceBean> getFenceList(AdminFenceSettingsActivity activity) {
        return activity.fenceList;
    }

    public static ArrayList<TerritoryFenceBean> setFenceList(
            AdminFenceSettingsActivity activity, ArrayList<TerritoryFenceBean> fenceList) {
        activity.fenceList = fenceList;
        return fenceList;
    }

    public SettingItemViewHolder fenceSwitchItem;

    public static SettingItemViewHolder getFenceItem(AdminFenceSettingsActivity activity) {
        return activity.fenceSwitchItem;
    }


    //设置地理围栏开关
    public View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request sends the opposite of the shown state: selected sends "20", unselected
            // sends "10"; the switch is not flipped locally but set from the server's returned
            // status.
            boolean isOpen = fenceSwitchItem.switchView.isSelected();
            ServerApi.subscribeTerritoryFences(getFenceDeviceId(), isOpen ? "20" : "10", new Observer<ApiRequest<TerritoryFencesBean>>() {
                @Override
                public void onSubscribe(Disposable d) { }
                @Override
                public void onNext(ApiRequest<TerritoryFencesBean> request) {
                    if (!request.isTrue()) return; ToastUtils.showShort(request.getMessage());
                    try {
                        setFenceList(AdminFenceSettingsActivity.this, request.getData().getDd_list());
                        if (! isActivityAlive()) return;
                        boolean isOpen = TextUtils.equals("10", request.getData().getDd_status());
                        getFenceItem(AdminFenceSettingsActivity.this).switchView.setSelected(isOpen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable e) { }
                @Override
                public void onComplete() { }
            });
        }
    };


    //围栏信息
    public View.OnClickListener fenceInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getFenceDeviceId() here is this class's own static method, reading the id set by
            // this class's start().
            AdminFenceInfoActivity.start(AdminFenceSettingsActivity.this,
                    getFenceDeviceId(), getFenceList(AdminFenceSettingsActivity.this));
        }
    };

    public static String getFenceDeviceId() {
        return AdminFenceSettingsActivity.deviceId;
    }

}
