package app.control;

import static app.ble.BoundVehicle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minerix.base.bean.DeviceDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble.BoundVehicle;
import app.session.SessionStore;
import standin.ble.VehicleKey;

/** Unlock then lock, as the Condition tab's buttons call them, reach the vehicle's key over BLE. */
@RunWith(RobolectricTestRunner.class)
public class DoorControlTest {

    @Test
    public void unlockThenLockReachTheVehicle() throws Exception {
        VehicleKey vehicle = BoundVehicle.near(5);
        List<DeviceDataBean> replies = new CopyOnWriteArrayList<>();
        DoorControl.listeners.add(replies::add);
        assertFalse(DoorControl.checkReady()); // the first tap starts the connection
        waitFor(() -> vehicle.notifying);
        assertTrue(DoorControl.checkReady());

        DoorControl.unlock();
        waitFor(() -> replies.size() == 1);
        assertFalse(vehicle.locked);
        assertEquals("B1", replies.get(0).getFunctionId());
        assertEquals(5, replies.get(0).getSendCounts());
        waitFor(() -> SessionStore.ControlKeyHelper.getControlKeyNum() == 6);

        DoorControl.lock();
        waitFor(() -> replies.size() == 2);
        assertTrue(vehicle.locked);
        assertEquals("B2", replies.get(1).getFunctionId());
        assertEquals(6, replies.get(1).getSendCounts());
        waitFor(() -> SessionStore.ControlKeyHelper.getControlKeyNum() == 7);
    }
}
