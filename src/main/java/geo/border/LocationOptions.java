/*
 * Mutable settings for one LocationHelper request, which also carry that request's live state: the
 * listener that LocationHelper registered and a stopped flag.
 */
package geo.border;

import android.location.Criteria;
import android.location.LocationListener;

public class LocationOptions {

    /**
     * 0 converts results to GCJ-02 and 1 to BD-09; any other value, like this default of 2, leaves
     * coordinates unconverted.
     */
    public int coordinateType = 2;
    /**
     * buildCriteria passes this as both the horizontal and the vertical accuracy.
     */
    public int accuracy = Criteria.ACCURACY_LOW;
    /**
     * "Criteria" means pick a provider from buildCriteria; any other value uses GPS, or the network
     * provider without fine location permission.
     */
    public String provider = "Criteria";
    //1 表示持续监听位置，其他值为单次定位
    public int mode = 0;
    /**
     * buildCriteria uses this only in continuous mode.
     */
    public int powerRequirement = Criteria.POWER_LOW;
    /**
     * Milliseconds before a single fix falls back to the last known location; a negative value
     * means 1000.
     */
    public int timeout = 4000;
    /**
     * When false, getLocationFromManager returns null.
     */
    public boolean enabled = true;

    public LocationOptions(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public int getPowerRequirement() {
        return powerRequirement;
    }

    public int getMode() {
        return mode;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns this so calls can be chained.
     */
    public LocationOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * requestLocation writes the active TimeoutLocationListener here, so the next request or
     * stopLocating can remove it.
     */
    public LocationListener listener;
    public boolean stopped = false;
}
