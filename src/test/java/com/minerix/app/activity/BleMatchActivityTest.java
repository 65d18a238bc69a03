package com.minerix.app.activity;

import static app.ble.BoundVehicle.toast;
import static com.minerix.app.Taps.tap;
import static app.ble.BoundVehicle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ble.BoundVehicle;
import standin.ble.VehicleKey;
import standin.server.State;

/** Pairing from the vehicle's page (Mine, vehicle management, the vehicle, BLE auto lock): the vehicle in pairing mode names its serial, the phone hands it a new key (0D), the server keeps that key (57). */
@RunWith(RobolectricTestRunner.class)
public class BleMatchActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh State.
     */
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    @Test
    public void pairingGivesTheVehicleANewKeyThatTheServerKeeps() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        VehicleKey vehicle = BoundVehicle.near(app.state, account);
        State.Device device = app.state.device(BoundVehicle.SERIAL);
        device.ihdb_control_key = null; // the phone is no key of the vehicle yet
        app.loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.nav_mine));
        tap(main, string(R.string.string_car_manager));
        // The wait covers the device list as well as the screen, so the row labelled with the text
        // plus the serial exists before it is tapped.
        app.await("vehicle management", () -> app.top() instanceof VehicleManageActivity && !((VehicleManageActivity) app.top()).devices.isEmpty());
        app.idle();
        tap(app.top(), string(R.string.string_vehicle_manage12) + BoundVehicle.SERIAL);
        app.await("the vehicle page", () -> app.top() instanceof VehicleInfoActivity);
        VehicleInfoActivity info = (VehicleInfoActivity) app.top();
        // the user waits until the page shows the link up (before, a tap on pair only answers "connecting")
        waitFor(() -> info.valueView != null && info.valueView.getText().toString().startsWith("已连接") && vehicle.notifying);
        tap(info, string(R.string.string_vehicle_manage6));
        app.await("the pairing screen", () -> app.top() instanceof BleMatchActivity);
        BleMatchActivity match = (BleMatchActivity) app.top();

        tap(match, string(R.string.layout_ble_match_pair));
        // The key is cleared to null above, so the wait below ends only once the server has stored
        // the key that pairing produced.
        vehicle.startPairing();
        waitFor(() -> device.ihdb_control_key != null);
        // The server keeps the key as hex text, so the vehicle's key bytes are turned into hex and
        // compared without regard to letter case.
        assertTrue(device.ihdb_control_key.equalsIgnoreCase(ConvertUtils.bytes2HexString(vehicle.key)));
        assertEquals("0", device.ihdb_control_key_num);
        app.await("the pairing screen to close", () -> !(app.top() instanceof BleMatchActivity));
        assertEquals(string(R.string.string_match_success), toast());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
