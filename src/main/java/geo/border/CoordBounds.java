/*
 * Collects points and keeps a running bounding box of their longitudes and latitudes, which
 * addPoint updates as each point arrives. getPoints hands out the point list only once at least
 * three points exist. setBounds lets callers overwrite the box, and clone copies it.
 */
package geo.border;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CoordBounds {

    public final List<GeoPoint> points = new ArrayList<>();
    /**
     * The four extremes start inverted, with each max below its min, so an empty box covers no
     * range; the first addPoint overwrites all four anyway.
     */
    public double maxLongitude = -180D;
    public double minLongitude = 180D;
    public double maxLatitude = -90D;
    public double minLatitude = 90D;
    /**
     * Becomes true on the third added point and is never reset to false.
     */
    public boolean ready = false;

    public void addPoint(GeoPoint point) {
        if (point == null)
            return;
        // The size before adding decides the case: zero means this is the first point, and it
        // takes every extreme outright, even over values written by setBounds.
        int size = points.size();

        // Example: adding points with longitude/latitude (10, 20), (12, 18), (11, 25) leaves
        // longitude 10..12 and latitude 18..25, and ready turns true on the third add.
        if (size == 0 || point.getLongitude() > maxLongitude)
            maxLongitude = point.getLongitude();
        if (size == 0 || point.getLongitude() < minLongitude)
            minLongitude = point.getLongitude();
        if (size == 0 || point.getLatitude() > maxLatitude)
            maxLatitude = point.getLatitude();
        if (size == 0 || point.getLatitude() < minLatitude)
            minLatitude = point.getLatitude();

        points.add(point);

        if (points.size() >= 3) ready = true;
    }

    @NonNull
    @Override
    public CoordBounds clone() {
        // The copy gets its own list holding the same GeoPoint references, so adding a point to
        // one bounds object leaves the other's list unchanged.
        CoordBounds c = new CoordBounds();
        c.maxLatitude = maxLatitude;
        c.minLatitude = minLatitude;
        c.maxLongitude = maxLongitude;
        c.minLongitude = minLongitude;
        c.ready = ready;
        c.points.addAll(points);

        return c;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    public List<GeoPoint> getPoints() {
        // Returns null until three points have been added, so callers must handle null for one- or
        // two-point bounds.
        return ready ? points : null;
    }

    /**
     * Overwrites only the box; the points and the ready flag stay as they are.
     */
    public void setBounds(double maxLongitude, double minLongitude, double maxLatitude, double minLatitude) {
        this.maxLongitude = maxLongitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.minLatitude = minLatitude;
    }
}
