/*
 * Drives the vehicle page with a BLE key object the test controls. After a device is bound with
 * its key, the tests read the page's status text, move the key's link and signal, and check the
 * key's lock state and the requests the server state records. openTheVehiclePage sets the vehicle
 * and info fields that status() reads, so it must run first in the tests that use them. The second
 * test works from the main screen alone.
 */
package com.minerix.app.activity;

import static app.ble.BoundVehicle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.minerix.app.Taps;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ble.BoundVehicle;
import app.session.SessionStore;
import standin.ble.VehicleKey;
import standin.server.Protocol;
import standin.server.State;

/** The vehicle's page (Mine, vehicle management, the vehicle): BLE status, proximity unlock and its signal threshold, the BLE debug screen; the BLE link and proximity unlock from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoActivityTest {

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    private VehicleKey vehicle;
    private VehicleInfoActivity info;

    private String status() {
        // Empty while the page has no value view, so waits can poll before it is built.
        return info.valueView == null ? "" : info.valueView.getText().toString();
    }

    private void openTheVehiclePage() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        // Binds a vehicle to the account and returns the key whose link, signal and lock the tests
        // move.
        vehicle = BoundVehicle.near(app.state, account);
        VehicleManageActivity manage = VehicleManageActivityTest.openManage(app);
        // The row's label joins this prefix with the bound serial, as the list shows it.
        Taps.tap(manage, "4G_TBOX SN：" + BoundVehicle.SERIAL);
        app.await("the vehicle page", () -> app.top() instanceof VehicleInfoActivity);
        info = (VehicleInfoActivity) app.top();
        app.idle();
    }

    @Test
    public void theStatusShowsTheLinkLostAndBackAndProximityUnlocksOnAStrongSignalOnly() throws Exception {
        openTheVehiclePage();
        // The status is the connected text followed by the signal, -50 at first.
        waitFor(() -> status().startsWith("已连接 -50"));
        // Two rounds check that reconnecting after a lost link works more than once. Each round
        // waits for notifying, not just the text, before the next drop.
        for (int i = 0; i < 2; i++) {
            vehicle.dropLink();
            waitFor(() -> !status().startsWith("已连接"));
            vehicle.inRange();
            waitFor(() -> status().startsWith("已连接") && vehicle.notifying);
        }

        Taps.tap(info, info.getString(R.string.str_switch)); // the first switch: 蓝牙感应解锁's, above the default's
        Taps.tap(info, info.getString(R.string.string_confirm));
        // Switching on and confirming writes "1" to this device parameter on the server; the
        // page's switchOn follows.
        waitFor(() -> "1".equals(app.state.device(BoundVehicle.SERIAL).parameters.get("212300098")));
        waitFor(() -> info.switchOn);

        // At -70 the status updates but the key stays locked; at -55 it unlocks, so the threshold
        // lies between the two.
        vehicle.setRssi(-70);
        vehicle.sendProximity();
        waitFor(() -> status().startsWith("已连接 -70"));
        assertTrue(vehicle.locked);
        vehicle.setRssi(-55);
        vehicle.sendProximity();
        waitFor(() -> !vehicle.locked);
        waitFor(() -> app.state.requests("apph5", "57").size() == 1); // the reply's counter goes to the server
        Protocol.Request upload = app.state.requests("apph5", "57").get(0);
        assertEquals("20", upload.param("update_type"));
        // The upload carries the device's control key as the server holds it.
        assertEquals(app.state.device(BoundVehicle.SERIAL).ihdb_control_key, upload.param("ihdb_control_key"));
    }

    @Test
    public void fromTheStartTheKeyInRangeConnectsAndProximityUnlocksWithoutTheVehiclePage() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        vehicle = BoundVehicle.near(app.state, account);
        // Both the server parameter and the stored session flag are set before launch, so
        // proximity unlock is on with no tap on the vehicle page.
        app.state.device(BoundVehicle.SERIAL).parameters.put("212300098", "1");
        SessionStore.setBleAutoDoorStatus("1"); // proximity unlock, turned on at an earlier start
        app.loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        waitFor(() -> vehicle.notifying);
        vehicle.sendProximity();
        waitFor(() -> !vehicle.locked);
        assertSame(main, app.top()); // on the Condition tab all along
    }

    @Test
    public void tenTapsOnTheStatusOpenTheDebugScreenWhoseButtonsLockAndUnlock() throws Exception {
        openTheVehiclePage();
        waitFor(() -> vehicle.notifying);
        // Ten taps on the status row's label open the debug screen.
        for (int i = 0; i < 10; i++) {
            Taps.tap(info, info.getString(R.string.string_add_the_car21));
        }
        app.await("the debug screen", () -> app.top() instanceof ActivityBleDebug);
        ActivityBleDebug debug = (ActivityBleDebug) app.top();
        Taps.tap(debug, debug.getString(R.string.layout_ble_debug_unlock));
        waitFor(() -> !vehicle.locked);
        Taps.tap(debug, debug.getString(R.string.layout_ble_debug_lock));
        waitFor(() -> vehicle.locked);
        // The sent-frame counter must read a positive count without a leading zero, followed by
        // the 次 suffix.
        waitFor(() -> debug.tvTotalSendCountValue.getText().toString().matches("[1-9][0-9]*次"));
        Taps.tap(debug, debug.getString(R.string.layout_ble_debug_close));
        assertTrue(app.state.requests("apph5", "57").isEmpty()); // its frames are tries: no reply reaches the counter
    }
}
