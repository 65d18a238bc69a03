/*
 * Static helpers for the default Bluetooth adapter (lookup, enabled state, switching it on) and
 * for expanding 16-bit short UUIDs into full 128-bit ParcelUuids built on the Bluetooth base UUID,
 * used for the service, write and notify characteristic constants.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.Utils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BluetoothUtils {
    /**
     * Expanded through fromShortUuid; for example "FFF0" becomes
     * 0000FFF0-0000-1000-8000-00805F9B34FB.
     */
    public final static ParcelUuid SERVICE_UUID = fromShortUuid("FFF0");
    public final static ParcelUuid WRITE_UUID = fromShortUuid("FFF2");
    public final static ParcelUuid NOTIFY_UUID = fromShortUuid("FFF1");

    static {
        fromShortUuid("2902");
    }

    /**
     * Returns without action when there is no adapter or it is already on; otherwise it asks the
     * adapter to switch on.
     */
    public static void enable() {
        final BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.isEnabled()) {
            return;
        }
        adapter.enable();
    }

    public static BluetoothAdapter getAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return null;
        }
        return bluetoothManager.getAdapter();
    }

    /**
     * Expects exactly four hex digits, so that the first UUID group comes out eight digits long.
     */
    public static ParcelUuid fromShortUuid(String shortUuid) {
        return ParcelUuid.fromString("0000" + shortUuid + "-0000-1000-8000-00805F9B34FB");
    }

    /**
     * False when the device has no adapter.
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.isEnabled();
    }


}
