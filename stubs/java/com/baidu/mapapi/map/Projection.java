/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): screen pixels
 * and points on the map, by the Web Mercator projection around the map's center at its zoom. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private static final double EARTH_RADIUS = 6378137;
    private final double centerX, centerY, zoom;
    private final int width, height;

    Projection(MapStatus status, int width, int height) {
        this.zoom = status.zoom;
        this.centerX = worldX(status.target.longitude, zoom);
        this.centerY = worldY(status.target.latitude, zoom);
        this.width = width;
        this.height = height;
    }

    static double worldSize(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    static double worldY(double latitude, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude, zoom) - centerX + width / 2.0),
                (int) Math.round(worldY(latLng.latitude, zoom) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(zoom);
        double x = centerX + point.x - width / 2.0;
        double y = centerY + point.y - height / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, x / size * 360 - 180);
    }

    /** How many pixels the given meters take on the equator at this zoom. */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters * worldSize(zoom) / (2 * Math.PI * EARTH_RADIUS));
    }
}
