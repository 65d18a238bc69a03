/*
 * Shows battery details for one vehicle device, identified by a pdid and serial number that arrive
 * as intent extras. `launch` packs both values into an intent. `loadIntentExtras` copies them into
 * fields from `onBeforeContentView` and again from `onNewIntent`. `initData` reads those fields to
 * query the server on a background thread. On a usable reply it hands the battery values to
 * `showBatteryInfo` on the main thread. `initViews` first hides the unit views and fills each
 * value row with its label text alone, so the screen shows labels until data arrives.
 */
package com.minerix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.app.bean.BatteryBean;
import com.minerix.app.bean.BatteryInfo;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.session.SessionStore;

import java.util.Locale;

public class BatteryInfoActivity extends BaseActivity {

    @BindView(R.id.tvPowerBatteryValue) public TextView tvPowerBatteryValue;
    @BindView(R.id.tvPowerBatteryValueUnit) public View tvPowerBatteryValueUnit;
    @BindView(R.id.tvStartBatteryValue) public TextView tvStartBatteryValue;
    @BindView(R.id.tvtvStartBatteryValueUnit) public View tvtvStartBatteryValueUnit;
    @BindView(R.id.tvPowerIdValue) public TextView tvPowerIdValue;
    @BindView(R.id.tvPowerBatteryValue2) public TextView tvPowerBatteryValue2;
    @BindView(R.id.tvPowerTpValue) public TextView tvPowerTpValue;
    @BindView(R.id.tvPowerBatteryVoltageValue2) public TextView tvPowerBatteryVoltageValue2;
    @BindView(R.id.tvPowerCurrentValue) public TextView tvPowerCurrentValue;
    @BindView(R.id.tvStartBatteryValue2) public TextView tvStartBatteryValue2;
    @BindView(R.id.tvStartTpValue) public TextView tvStartTpValue;

    @Override public int getLayoutId() {
        return R.layout.activity_battery_information;
    }

    public static void launch(String pdid, String devSn) {
        // The top activity is preferred as the context, falling back to the application context
        // when no activity is in the foreground.
        Context activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            activity = Utils.getApp();
        }
        Intent intent = new Intent(activity, BatteryInfoActivity.class);
        intent.putExtra("pdid", pdid);
        intent.putExtra("devSn", devSn);
        // Starting an activity from a non-Activity context such as the application requires
        // `FLAG_ACTIVITY_NEW_TASK`, otherwise `startActivity` throws.
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override public void initData() {
        ThreadUtils.runInBackground(() -> {
            // This call blocks, which is why it runs inside `runInBackground`; it uses the `pdid`
            // and `devSn` fields, so the extras must already be loaded.
            ApiRequest<BatteryBean> response = ServerApi.queryBattery(SessionStore.createAppBaseInfo().getApi_ggmi_id(), pdid, devSn);
            // On a failed request, missing data or missing battery info the screen silently keeps
            // its label-only state; nothing is shown to the user.
            if (!response.isTrue() || response.getData() == null || response.getData().getBatteryInfo() == null) {
                return;
            }

            // View updates must happen on the UI thread, so the result is posted back to it.
            ThreadUtils.runOnMainThread(() -> {
                BatteryInfo battery = response.getData().getBatteryInfo();
                showBatteryInfo(battery.getTractionBatteryId(), battery.getTractionBatteryLevel(), battery.getTractionBatteryTemperature(),
                                battery.getTractionBatteryVoltage(), battery.getTractionBatteryCurrent(), battery.getStartBatteryLevel(),
                                battery.getStartBatteryVoltage());
            });
        });
    }

    /**
     * Filled by `loadIntentExtras`; null if the launching intent did not carry the extra.
     */
    public String pdid;
    public String devSn;

    @Override public void initViews() {
        setTitleRes(R.string.strBatteryInformation);

        // The unit views stay hidden until `showBatteryInfo` makes them visible, so no unit
        // appears next to an empty value.
        tvPowerBatteryValueUnit.setVisibility(View.GONE);
        tvtvStartBatteryValueUnit.setVisibility(View.GONE);

        setLabelText(tvPowerBatteryValue2, R.string.str_power_battery_level_format);
        setLabelText(tvPowerTpValue, R.string.str_power_temperature_format);
        setLabelText(tvPowerBatteryVoltageValue2, R.string.str_power_battery_voltage_format);
        setLabelText(tvPowerCurrentValue, R.string.str_power_battery_current_format);
        setLabelText(tvStartBatteryValue2, R.string.str_power_battery_level_format);
        setLabelText(tvStartTpValue, R.string.str_power_battery_voltage_format);
    }

    public final void loadIntentExtras(Intent intent) {
        pdid = intent.getStringExtra("pdid");
        devSn = intent.getStringExtra("devSn");
    }

    /**
     * Each level and the traction id go into plain value views unchanged, while the detail rows
     * substitute the value into their "label:%s" format strings, replacing the label-only text set
     * by `initViews`.
     */
    public void showBatteryInfo(String mTractionBatteryId, String mTractionBatteryLevel, String mTractionBatteryTemperature,
                                String mTractionBatteryVoltage, String mTractionBatteryCurrent, String mStartBatteryLevel,
                                String mStartBatteryVoltage) {
        tvPowerBatteryValueUnit.setVisibility(View.VISIBLE);
        tvtvStartBatteryValueUnit.setVisibility(View.VISIBLE);

        tvPowerBatteryValue.setText(mTractionBatteryLevel);
        tvStartBatteryValue.setText(mStartBatteryLevel);
        tvPowerIdValue.setText(mTractionBatteryId);
        // Formatting is pinned to `Locale.ENGLISH` so the result does not depend on the device
        // locale.
        tvPowerBatteryValue2.setText(String.format(Locale.ENGLISH, getString(R.string.str_power_battery_level_format), mTractionBatteryLevel));
        tvPowerTpValue.setText(String.format(Locale.ENGLISH, getString(R.string.str_power_temperature_format), mTractionBatteryTemperature));
        tvPowerBatteryVoltageValue2.setText(String.format(Locale.ENGLISH, getString(R.string.str_power_battery_voltage_format), mTractionBatteryVoltage));
        tvPowerCurrentValue.setText(String.format(Locale.ENGLISH, getString(R.string.str_power_battery_current_format), mTractionBatteryCurrent));
        tvStartBatteryValue2.setText(String.format(Locale.ENGLISH, getString(R.string.str_power_battery_level_format), mStartBatteryLevel));
        tvStartTpValue.setText(String.format(Locale.ENGLISH, getString(R.string.str_power_battery_voltage_format), mStartBatteryVoltage));
    }

    // Shows only the label part (the side without "%s") of a "label:%s" format string.
    public final void setLabelText(TextView view, int resId) {
        String text = getString(resId);
        String[] splits;
        String delimiter = ":";
        // An ASCII colon is checked first, then a full-width colon, so either style of resource
        // string splits correctly. For example "Level:%s" gives ["Level", "%s"]; the second part
        // holds "%s", so the view shows "Level:". "%s:Level" instead shows "Level:" from the
        // second part.
        if (text.contains(":")) {
            splits = text.split(":");
        } else if (text.contains("：")) {
            splits = text.split("：");
            delimiter = "：";
        } else {
            // Without any colon the whole string is treated as the label and no delimiter is
            // appended.
            splits = new String[]{text, "%s"};
            delimiter = "";
        }
        if (splits[1].contains("%s")) {
            view.setText(splits[0] + delimiter);
        } else {
            view.setText(splits[1] + delimiter);
        }
    }

    @Override public void onBeforeContentView(Bundle savedInstanceState) {
        super.onBeforeContentView(savedInstanceState);
        // The extras are read before the content view is set up, so the fields are populated from
        // the start of the activity lifecycle.
        loadIntentExtras(getIntent());
    }

    @Override public void onNewIntent(Intent intent) {
        // A reused instance gets new extras here; they are stored before `super.onNewIntent` runs.
        loadIntentExtras(intent);
        super.onNewIntent(intent);
    }
}
