/*
 * Wraps the platform Bluetooth LE scanner in a shared instance, created on first use, that runs
 * one scan through a single internal ScanCallback and forwards each single result to a list of
 * registered callbacks. startScan checks the location permissions, the adapter, whether Bluetooth
 * is enabled and the scanner, in that order, and logs and returns at the first failure. It then
 * stops any scan already running on the same callback and starts a new one with an optional single
 * filter and the current scan mode. Each incoming result also clears all pending work on the
 * shared main-thread Handler.
 */
package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import app.device.util.DeviceLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BleScanner {
    /**
     * Set on the first getInstance call and kept afterwards; the constructor is public, so other
     * instances can exist beside it.
     */
    public static BleScanner instance;
    /**
     * Bound to the main looper; every single or batch scan result calls removeCallbacksAndMessages
     * with a null token, which drops everything posted here that has not yet run.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by buildSettings each time a scan starts, so a change here takes effect only on the
     * next startScan.
     */
    public int scanMode;
    /**
     * Receivers of single scan results, called in the order they were added; batch results are not
     * forwarded to them.
     */
    public List<ScanCallback> callbacks;
    /**
     * The one callback registered with the platform; stopScan must pass this same object to stop
     * the scan that startScan began.
     */
    public ScanCallback scanCallback;

    public BleScanner() {
        this.scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        this.callbacks = new ArrayList<>();
        this.scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> list) {
                super.onBatchScanResults(list);
                // Batch results only clear the pending handler work; nothing is passed on to the
                // registered callbacks.
                mainHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult scanResult) {
                super.onScanResult(callbackType, scanResult);
                // Runs before the null check, so even a null result cancels the pending
                // main-thread work.
                mainHandler.removeCallbacksAndMessages(null);
                if (scanResult == null) {
                    return;
                }
                // Results fan out to registered callbacks in insertion order; the loop walks a
                // snapshot, so callbacks may be added or removed during it.
                Iterator it = new ArrayList<>(callbacks).iterator();
                while (it.hasNext()) {
                    ((ScanCallback) it.next()).onScanResult(callbackType, scanResult);
                }
            }
        };
    }

    public static BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    /**
     * A null builder gives an empty list, which the platform treats as an unfiltered scan;
     * otherwise the list has exactly one filter.
     */
    public final List<ScanFilter> buildFilters(ScanFilter.Builder builder) {
        List<ScanFilter> list = new ArrayList<>();
        if (builder != null) {
            list.add(builder.build());
        }
        return list;
    }

    /**
     * Builds fresh settings on each call, carrying only the current scanMode.
     */
    public final ScanSettings buildSettings() {
        android.bluetooth.le.ScanSettings.Builder builder = new android.bluetooth.le.ScanSettings.Builder();
        builder.setScanMode(this.scanMode);
        return builder.build();
    }

    /**
     * Returns null when the Bluetooth system service or its adapter is absent, for example on a
     * device without Bluetooth.
     */
    public final BluetoothAdapter getAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return null;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            return null;
        }
        return adapter;
    }

    /**
     * Null when there is no adapter; the platform's getBluetoothLeScanner itself returns null
     * while Bluetooth is turned off.
     */
    public final BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    public final boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Every permission must pass; an empty argument list yields true.
     */
    public final boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public final boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        boolean isProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isProviderEnabled2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isProviderEnabled || isProviderEnabled2) {
            return true;
        }
        return false;
    }

    public void addCallback(ScanCallback scanCallback) {
        this.callbacks.add(scanCallback);
    }

    public void removeCallback(ScanCallback scanCallback) {
        this.callbacks.remove(scanCallback);
    }

    /**
     * Both coarse and fine location must be granted. Each failed check logs under the "BLE" tag
     * and returns without starting a scan.
     */
    public void startScan(ScanFilter.Builder builder, boolean checkLocation) {
        if (!hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            DeviceLogger.enqueueLog("BLE", "Location permission not");
            return;
        }
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            DeviceLogger.enqueueLog("BLE", "adapter null");
            return;
        } else if (!adapter.isEnabled()) {
            DeviceLogger.enqueueLog("BLE", "unEnabled");
            return;
        } else {
            BluetoothLeScanner scanner = getScanner();
            if (scanner == null) {
                DeviceLogger.enqueueLog("BLE", "scanner null");
                return;
            }
            // The platform rejects a second start on a callback that is already scanning, so the
            // previous scan on this callback is stopped first.
            stopScan();
            if (checkLocation) {
                isLocationEnabled();
            }
            scanner.startScan(buildFilters(builder), buildSettings(), this.scanCallback);
        }
    }

    /**
     * Returns without action when no scanner is available, for example while Bluetooth is off.
     */
    public void stopScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            return;
        }
        scanner.stopScan(this.scanCallback);
    }
}
