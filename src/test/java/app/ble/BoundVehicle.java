/*
 * Test setup for a bound vehicle in range: Robolectric shadows turn Bluetooth and location on, the
 * server state binds a device to the account, and a VehicleKey is built from that record. waitFor
 * advances the main looper while real time passes, and toast reads back the text of the last
 * toast.
 */
package app.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ble.VehicleKey;
import standin.server.State;

/** The phone with Bluetooth and location on, and the account's vehicle, bound on the server as its default, whose BLE key is near. */
public final class BoundVehicle {
    public static final String SERIAL = "123456";

    private BoundVehicle() {
    }

    /** The vehicle's server record (pdid 1, a key and counter 0) and its stand-in key, in range, with the same key and counter. */
    public static VehicleKey near(State state, State.Account account) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // VehicleKey takes the serial as a number and the counter parsed from the device's string
        // field, so the server record and the key start with the same key and counter.
        State.Device device = state.bindDevice(account, "1", SERIAL);
        VehicleKey vehicle = new VehicleKey(Long.parseLong(SERIAL), "00:11:22:33:44:55", device.ihdb_control_key,
                Integer.parseInt(device.ihdb_control_key_num));
        vehicle.inRange();
        return vehicle;
    }

    /**
     * Runs the main looper (and lets the app's threads run) until the condition holds, 60 s of looper time at most.
     * The looper's clock runs no faster than the real one, so the BLE library's timeouts don't pass before a loaded
     * machine's threads have answered.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds of 50 ms make the 60 s; each round also sleeps 50 ms of real time so
        // background threads can run.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition that never holds fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The text of the last toast the app showed, or null. */
    public static String toast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Relies on the toast having a view that holds a TextView with the id
        // android.R.id.message.
        return toasts.isEmpty() ? null : ((TextView) toasts.get(toasts.size() - 1).getView().findViewById(android.R.id.message)).getText().toString();
    }
}
