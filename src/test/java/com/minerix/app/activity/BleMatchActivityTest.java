package com.minerix.app.activity;

import static app.ble.BoundVehicle.waitFor;
import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.ConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ble.BoundVehicle;
import app.session.SessionStore;
import standin.ble.VehicleKey;

/** Pairing: the vehicle in pairing mode names its serial, the phone hands it a new key (0D), the vehicle keeps it. */
@RunWith(RobolectricTestRunner.class)
public class BleMatchActivityTest {

    @Test
    public void pairingGivesTheVehicleTheNewKey() throws Exception {
        VehicleKey vehicle = BoundVehicle.near(0);
        BleMatchActivity activity = Robolectric.buildActivity(BleMatchActivity.class).setup().get();
        activity.btn.performClick(); // not connected yet: starts the connection
        waitFor(() -> vehicle.notifying);
        activity.btn.performClick();

        vehicle.startPairing();
        waitFor(() -> !ConvertUtils.bytes2HexString(vehicle.key).equals(BoundVehicle.KEY));
        assertEquals(SessionStore.ControlKeyHelper.counterLock.get0DSecretKey(), ConvertUtils.bytes2HexString(vehicle.key));
    }
}
