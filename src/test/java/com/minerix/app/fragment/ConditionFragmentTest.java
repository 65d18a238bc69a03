/*
 * Checks the Condition tab, the fragment MainActivity shows first after login. Each test puts
 * devices and their data on the server state, calls start and waits on the fragment's views. open
 * taps a text on the top screen and returns the screen it opens, typed, once the main loop is
 * idle. The third test changes the default in vehicle management and returns to the tab to see it
 * follow.
 */
package com.minerix.app.fragment;

import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.minerix.app.activity.BatteryInfoActivity;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.MsgManagerActivity;
import com.minerix.app.activity.RideHistoryActivity;
import com.minerix.app.activity.VehicleInfoActivity;
import com.minerix.app.activity.VehicleManageActivity;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xt.common.qrcode.QRCodeScanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Ride;
import standin.server.State;

/** The dashboard: the Condition tab shows the default vehicle of the account's device list, its last report, unread messages, the flame-out tip and battery, and opens their screens. */
@RunWith(RobolectricTestRunner.class)
public class ConditionFragmentTest {
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    /**
     * Runs after the rule's initializer, since fields initialize in declaration order; declared
     * above the rule, app would still be null here.
     */
    private State.Account account = app.state.addAccount(PHONE, "secret12");

    private MainActivity main;

    private ConditionFragment start() {
        app.agreed().loggedIn(PHONE);
        main = app.launch(MainActivity.class);
        return (ConditionFragment) main.getCurrentFragment();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps what shows this text on the screen on top and waits for the screen it opens. */
    private <T> T open(String text, Class<T> screen) {
        tap(app.top(), text);
        // Named after the screen class, so a timeout says which screen never opened.
        app.await(screen.getSimpleName(), () -> screen.isInstance(app.top()));
        app.idle();
        return screen.cast(app.top());
    }

    @Test
    public void theDefaultVehicleShowsWithItsReportAndBatteryAndOpensTheirScreens() {
        // Bound first yet marked "20" below, while the device bound second is marked "10"; the tab
        // shows the one marked "10".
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
        Ride ride = app.state.addRide(bike.ibdr_devsn);
        // An hour ago, in seconds; the two points are 600 s apart, so the last ride lasts
        // 00:10:00.
        long start = System.currentTimeMillis() / 1000 - 3600;
        ride.point(22.54, 114.05, start, 20);
        ride.point(22.55, 114.06, start + 600, 30);
        ConditionFragment condition = start();
        // Waits until the report's address shows, then reads the other views without waiting
        // again.
        app.await("the vehicle's report", () -> "Futian, Shenzhen".equals(condition.textViewAddress.getText().toString()));
        assertEquals("City 1000", condition.mTextViewCarName.getText().toString());
        assertEquals("80", condition.tvBattery1Value.getText().toString());
        assertEquals(80, condition.progressBattery1.getProgress());
        assertEquals(string(R.string.strChargeing), condition.tvBatteryState.getText().toString());
        assertEquals("00:10:00", condition.mTextViewDuring.getText().toString()); // the last ride
        assertEquals(1, condition.bdMapView.getMap().getOverlays().size());
        // Visible because the device has unread alarms.
        assertEquals(View.VISIBLE, condition.mImageViewMsgNotRead.getVisibility());
        app.await("the flame-out tip", () -> ShadowDialog.getLatestDialog() instanceof My2ButtonDialog);
        // contentResId is the dialog's message resource: the tip that remote shutdown is on.
        assertEquals(R.string.str_already_enable_remote_shutdown, (int) ((My2ButtonDialog) ShadowDialog.getLatestDialog()).contentResId);
        // Confirming closes the tip so later taps reach the tab.
        tap(main, string(R.string.string_confirm));

        BatteryInfoActivity battery = open(string(R.string.strBatteryInformation), BatteryInfoActivity.class);
        // The battery screen fills its values after loading, hence the wait for 80.
        app.await("the battery", () -> "80".equals(battery.tvPowerBatteryValue.getText().toString()));
        assertTrue(battery.tvPowerBatteryVoltageValue2.getText().toString().contains("72.4"));
        back(battery);
        open(string(R.string.string_msg), MsgManagerActivity.class);
        // Closes Messages to return to the tab before ride history is opened.
        back(app.top());
        open(string(R.string.string_more), RideHistoryActivity.class);
    }

    @Test
    public void withoutAVehicleItOffersToAddOne() {
        ConditionFragment condition = start();
        app.idle();
        app.await("the list", () -> condition.mEmptyCarLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, condition.mBoundCarLayout.getVisibility());
        tap(main, string(R.string.string_add_the_car));
        open("二维码添加", QRCodeScanActivity.class); // the sheet of the ways to add one: by QR code
    }
    @Test
    public void afterTheDefaultChangesInVehicleManagementTheTabShowsTheNewOne() {
        app.state.bindDevice(account, "135", "1350000000001").vehicle_info.gvi_car_type_name = "City 1000";
        app.state.bindDevice(account, "135", "1350000000002").vehicle_info.gvi_car_type_name = "Trail 2000";
        ConditionFragment condition = start();
        // Neither device is marked default here, and the tab shows the one bound first.
        app.await("the first vehicle", () -> "City 1000".equals(condition.mTextViewCarName.getText().toString()));

        tap(main, string(R.string.nav_mine));
        VehicleManageActivity manage = open(string(R.string.string_vehicle_manage1), VehicleManageActivity.class);
        app.idle();
        open("4G_TBOX SN：1350000000002", VehicleInfoActivity.class);
        tap(app.top(), string(R.string.str_switch)); // its default switch
        tap(app.top(), string(R.string.string_confirm));
        // Waits both for the server's default flag and for the return to the list.
        app.await("the new default", () -> app.top() == manage && app.state.device("1350000000002").isDefault());
        back(manage);
        app.await("the Mine tab", () -> app.top() == main);
        tap(main, string(R.string.nav_condition));
        // Both the name and a request of a type starting with 960 for the new serial are awaited,
        // so the tab must fetch the new default's data, not only rename.
        app.await("the new default's report", () -> "Trail 2000".equals(condition.mTextViewCarName.getText().toString())
                && app.state.requests.stream().anyMatch(r -> r.type.startsWith("960") && "1350000000002".equals(r.param("devsn"))));
    }
}
