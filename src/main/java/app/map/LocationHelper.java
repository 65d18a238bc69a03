/*
 * One-shot location lookup for subclasses: requestLocation creates a client bound to the shared
 * listener when location permissions are held, and the first fix stops the client, is cached if it
 * has a city, and is passed to onLocationReceived.
 */
package app.map;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;

import app.location.LocationStore;

public abstract class LocationHelper {

    public LocationClient locationClient;
    public BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first makes each request deliver a single fix.
            stopLocation();
            // Fixes without a city are still passed on but not stored.
            if (!TextUtils.isEmpty(location.getCity())){
                LocationStore.getInstance().saveLocation(location);
            }

            LocationHelper.this.onLocationReceived(location);
        }
    };

    public LocationHelper(Context context) {
        setup();
    }

    public void requestLocation(Context context) {
        if (app.map.util.LocationHelper.hasLocationPermissions()){
            // The client is replaced on each call; without permissions only a toast is shown.
            locationClient = app.map.util.LocationHelper.newClient(listener);
        } else ToastUtils.showShort(context.getString(R.string.string_not_location_permission));
    }

    /**
     * Does nothing while locationClient is null. requestLocation assigns locationClient.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(listener);
            locationClient.stop();
        }
    }

    public final void setup() {
    }

    public abstract void onLocationReceived(BDLocation location);
}
