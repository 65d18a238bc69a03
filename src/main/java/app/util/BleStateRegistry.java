/*
 * A single broadcast receiver, registered once by init, relays every Bluetooth adapter state
 * change to each listener in the shared list. Listeners can be added or removed at any time,
 * before or after init.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the phone's Bluetooth on/off broadcasts to the registered listeners.
 */
public final class BleStateRegistry {

    /**
     * Copy-on-write, so a listener may add or remove itself while a broadcast is being handed out;
     * each broadcast reaches the listeners present when it started.
     */
    public static final List<BleStateListener> listeners = new CopyOnWriteArrayList<>();

    public static BroadcastReceiver receiver;

    /**
     * Registers the one receiver with the application; later calls change nothing.
     */
    public static synchronized void init() {
        // synchronized together with this check stops repeated or concurrent init calls from
        // registering a second receiver.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is always ACTION_STATE_CHANGED from the filter. These broadcasts may
                // carry no device, so listeners must accept null here.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                for (BleStateListener listener : listeners) {
                    listener.onStateChanged(intent.getAction(), device);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Android 13 and later take the exported flag; older releases have only the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(receiver, filter);
        }
    }

    public interface BleStateListener {
        void onStateChanged(String action, BluetoothDevice device);
    }

    /**
     * Adds no methods; it only names a kind of BleStateListener.
     */
    public interface RemoteControlStateListener extends BleStateListener {
    }
}
