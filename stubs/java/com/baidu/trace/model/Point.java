/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): a tracked entity's
 * position. */
package com.baidu.trace.model;

public class Point {
    private final LatLng location;

    public Point(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
