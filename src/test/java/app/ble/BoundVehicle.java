package app.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.VehicleManageActivity;
import com.minerix.app.fragment.MineFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.bluetooth.BleScanner;
import app.control.DoorControl;
import app.util.BleStateRegistry;
import standin.ble.VehicleKey;
import standin.server.State;

/** The phone with Bluetooth and location on, and the account's vehicle, bound on the server as its default, whose BLE key is near. */
public final class BoundVehicle {
    public static final String SERIAL = "123456";

    private BoundVehicle() {
    }

    /** The vehicle's server record (pdid 1, a key and counter 0) and its stand-in key, in range, with the same key and counter. */
    public static VehicleKey near(State state, State.Account account) {
        // As at a process start: no BLE manager, scanner or listener left from an earlier test.
        if (BleManager.instance != null) BleManager.instance.scheduler.cancel();
        BleManager.instance = null;
        BleScanner.instance = null;
        BleStateRegistry.receiver = null;
        BleStateRegistry.listeners.clear();
        DoorControl.listeners.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        State.Device device = state.bindDevice(account, "1", SERIAL);
        VehicleKey vehicle = new VehicleKey(Long.parseLong(SERIAL), "00:11:22:33:44:55", device.ihdb_control_key,
                Integer.parseInt(device.ihdb_control_key_num));
        vehicle.inRange();
        return vehicle;
    }

    /** Runs the main looper (and lets the app's threads run) until the condition holds, 60 s of looper time at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app logged in to the account, and opens Mine, vehicle management; waits for the vehicle list. */
    public static VehicleManageActivity openVehicles(AppRun app, State.Account account) {
        app.loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        main.navView.setSelectedItemId(R.id.navigation_mine);
        app.idle();
        row(((MineFragment) main.getCurrentFragment()).recyclerView, 0).performClick();
        app.await("vehicle management", () -> app.top() instanceof VehicleManageActivity);
        VehicleManageActivity manage = (VehicleManageActivity) app.top();
        app.await("the vehicle", () -> !manage.devices.isEmpty());
        return manage;
    }

    /** The row of a list at this position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast the app showed, or null. */
    public static String toast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return toasts.isEmpty() ? null : ((TextView) toasts.get(toasts.size() - 1).getView().findViewById(android.R.id.message)).getText().toString();
    }
}
