package com.minerix.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.minerix.app.activity.BatteryInfoActivity;
import com.minerix.app.activity.MainActivity;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The dashboard: the Condition tab shows the default vehicle of the account's device list, its last report, unread messages, the flame-out tip and battery. */
@RunWith(RobolectricTestRunner.class)
public class ConditionFragmentTest {
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    private State.Account account = app.state.addAccount(PHONE, "secret12");

    private ConditionFragment start() {
        app.agreed().loggedIn(PHONE);
        return (ConditionFragment) app.launch(MainActivity.class).getCurrentFragment();
    }

    @Test
    public void theDefaultVehicleShowsWithItsReportAndBattery() {
        app.state.bindDevice(account, "135", "1350000000002").vehicle_info.gvi_car_type_name = "Other";
        State.Device bike = app.state.bindDevice(account, "135", "1350000000001");
        bike.ibdr_default_device = "10";
        app.state.device("1350000000002").ibdr_default_device = "20";
        bike.vehicle_info.gvi_car_type_name = "City 1000";
        bike.latitude = 22.543096;
        bike.longitude = 114.057865;
        bike.address = "Futian, Shenzhen";
        bike.batteryPercent = 80;
        bike.charging = "1";
        bike.battery.put("traction_battery_voltage", "72.4");
        bike.unreadAlarms = 2;
        bike.parameters.put("212300090", "1"); // remote flame-out on: the page says so once
        ConditionFragment condition = start();
        app.await("the vehicle's report", () -> "Futian, Shenzhen".equals(condition.textViewAddress.getText().toString()));
        assertEquals("City 1000", condition.mTextViewCarName.getText().toString());
        assertEquals("80", condition.tvBattery1Value.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.strChargeing), condition.tvBatteryState.getText().toString());
        assertEquals(1, condition.bdMapView.getMap().getOverlays().size());
        assertEquals(View.VISIBLE, condition.mImageViewMsgNotRead.getVisibility());
        app.await("the flame-out tip", () -> ShadowDialog.getLatestDialog() instanceof My2ButtonDialog);
        assertEquals(R.string.str_already_enable_remote_shutdown, (int) ((My2ButtonDialog) ShadowDialog.getLatestDialog()).contentResId);

        condition.viewClickBatteryState.performClick();
        app.await("the battery", () -> app.top() instanceof BatteryInfoActivity
                && "80".equals(((BatteryInfoActivity) app.top()).tvPowerBatteryValue.getText().toString()));
        assertTrue(((BatteryInfoActivity) app.top()).tvPowerBatteryVoltageValue2.getText().toString().contains("72.4"));
    }

    @Test
    public void withoutAVehicleItOffersToAddOne() {
        ConditionFragment condition = start();
        app.idle();
        app.await("the list", () -> condition.mEmptyCarLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, condition.mBoundCarLayout.getVisibility());
    }
}
