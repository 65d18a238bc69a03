package app.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.minerix.base.bean.h5type61.H5Type61ControlDevName;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.bluetooth.BleScanner;
import app.control.DoorControl;
import app.session.SessionStore;
import app.util.BleStateRegistry;
import standin.ble.VehicleKey;

/** The phone with Bluetooth on and a bound vehicle, as the device list (61) stores it, whose key is near. */
public final class BoundVehicle {
    public static final String SERIAL = "123456", KEY = "1A2B3C4D5E6F70";

    private BoundVehicle() {
    }

    /** The vehicle's stand-in key, in range; the app's counter and the key's start at the given value. */
    public static VehicleKey near(int counter) {
        // As at a process start: no BLE manager, scanner or listener left from an earlier test.
        if (BleManager.instance != null) BleManager.instance.scheduler.cancel();
        BleManager.instance = null;
        BleScanner.instance = null;
        BleStateRegistry.receiver = null;
        BleStateRegistry.listeners.clear();
        DoorControl.listeners.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        H5Type61ControlDevName device = new H5Type61ControlDevName();
        device.setIbdr_devsn(SERIAL);
        device.setIbdr_pdid("1");
        device.setIbdr_default_device("10");
        device.setIhdb_control_key(KEY);
        device.setIhdb_control_key_num(String.valueOf(counter));
        SessionStore.ControlDevices.saveDevices(new ArrayList<>(Collections.singletonList(device)));
        SessionStore.ControlKeyHelper.refreshDeviceMac();
        VehicleKey vehicle = new VehicleKey(Long.parseLong(SERIAL), "00:11:22:33:44:55", KEY, counter);
        vehicle.inRange();
        return vehicle;
    }

    /** Runs the main looper (and lets the app's threads run) until the condition holds, 30 s of looper time at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
