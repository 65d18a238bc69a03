/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): a point of a track,
 * latitude and longitude in degrees. */
package com.baidu.trace.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
