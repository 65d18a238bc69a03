/*
 * Switches off the district fences and the center fence from the fence menu and checks the values
 * the server state records. The center fence is put in the server's fence map before login, so its
 * screen starts with the switch on and the radius shown. The district switch also starts on with
 * no setup here.
 */
package com.minerix.app.activity.fence_info;

import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.minerix.app.activity.MainActivity;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.FenceTypes;
import standin.server.State;

/**
 * The second fence menu. No screen of the app opens it (see README), so the test opens it from the
 * main screen as a caller would, with the vehicle's serial in its static fenceId.
 */
@RunWith(RobolectricTestRunner.class)
public class FenceInfoTest {
    private static final String SERIAL = "1350000000001";

    @Rule
    public final AppRun app = new AppRun(new State());

    @Test
    public void theDistrictFencesAndTheCenterFenceAreSwitchedOffFromTheFenceMenu() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        app.state.bindDevice(account, "135", SERIAL);
        // computeIfAbsent reuses any entry already kept for this serial, so the center fence is
        // added to it rather than replacing it.
        FenceTypes.Fences fences = app.state.fences.computeIfAbsent(SERIAL, s -> new FenceTypes.Fences());
        fences.center = new FenceTypes.CenterFence();
        fences.center.dc_id = "7";
        // Chained assignment: both coordinates are "0".
        fences.center.dc_latitude = fences.center.dc_longitude = "0";
        fences.center.dc_radius = "800";
        fences.center.dc_type = "20";
        app.agreed().loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        // Set before the menu starts, since the menu reads the static value.
        FenceSettingActivity.fenceId = SERIAL;
        main.startActivity(new Intent(main, FenceSettingActivity.class));
        app.await("the fence menu", () -> app.top() instanceof FenceSettingActivity);
        FenceSettingActivity menu = (FenceSettingActivity) app.top();

        tap(menu, menu.getString(R.string.district_fence_setting));
        app.await("the district fences", () -> app.top() instanceof AdminFenceSettingsActivity);
        AdminFenceSettingsActivity district = (AdminFenceSettingsActivity) app.top();
        // Waits for the state loaded from the server before tapping, so the tap turns the switch
        // off rather than on.
        app.await("the switch on", () -> district.fenceSwitchItem.switchView.isSelected());
        tap(district, district.getString(R.string.str_switch));
        app.await("the switch off", () -> !district.fenceSwitchItem.switchView.isSelected());
        // fences is the object the server state holds, so the switch-off shows in it directly, as
        // "20" for the district status.
        assertEquals("20", fences.ddStatus);
        back(district);
        app.await("the fence menu", () -> app.top() == menu);

        tap(menu, menu.getString(R.string.center_fence_setting));
        app.await("the center fence", () -> app.top() instanceof CenterFenceInfoActivity);
        CenterFenceInfoActivity center = (CenterFenceInfoActivity) app.top();
        app.await("the switch on", () -> center.switchItem.switchView.isSelected());
        // The radius 800 followed by the meter unit from resources.
        assertEquals("800" + center.getString(R.string.string_meter), center.radiusItem.valueView.getText().toString());
        tap(center, center.getString(R.string.str_switch));
        app.await("the switch off", () -> !center.switchItem.switchView.isSelected());
        // The same value, this time for the center fence's status.
        assertEquals("20", fences.center.dc_status);
    }
}
