/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers). The stand-in map
 * draws no tiles, so it has no datum of its own: every point, the phone's location and the server's
 * included, stands on it as given, and a conversion hands the point on unchanged. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {GPS, BD09LL}

    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
