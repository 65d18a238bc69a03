package app.ble;

import static app.ble.BoundVehicle.waitFor;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.control.DoorControl;
import standin.ble.VehicleKey;

/** The background loop keeps the default vehicle's link: lost, it shows as lost, and comes back each time. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    @Test
    public void reconnectsAfterEachLinkLoss() throws Exception {
        VehicleKey vehicle = BoundVehicle.near(0);
        assertFalse(DoorControl.checkReady());
        waitFor(() -> vehicle.notifying);
        for (int i = 0; i < 2; i++) {
            vehicle.dropLink();
            waitFor(() -> !BleManager.getInstance().isConnected());
            vehicle.inRange();
            waitFor(() -> vehicle.notifying && BleManager.getInstance().isConnected());
        }
    }
}
