/* Stand-in for the Baidu location SDK's client (not served: a location device and Baidu's servers).
 * start() and requestLocation() hand one fix to the registered listeners on the main looper: the
 * newer of Android's last known GPS and network locations (under Robolectric, what a test set
 * through ShadowLocationManager), with its address from Android's Geocoder when the option asks
 * for one; with no location, a failure fix (see BDLocation). A stopped client hands on nothing. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private BDLocation locate() {
        Location gps, network;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return new BDLocation(BDLocation.NOT_PERMITTED, Double.MIN_VALUE, Double.MIN_VALUE, new Address(null));
        }
        Location fix = gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
        if (fix == null) {
            return new BDLocation(BDLocation.NO_LOCATION, Double.MIN_VALUE, Double.MIN_VALUE, new Address(null));
        }
        Address address = option.needAddress ? Address.lookup(context, fix.getLatitude(), fix.getLongitude()) : null;
        return new BDLocation(fix == gps ? BDLocation.GPS : BDLocation.NETWORK, fix.getLatitude(), fix.getLongitude(),
                address != null ? address : new Address(null));
    }
}
