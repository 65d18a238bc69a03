/*
 * A border polygon vertex: latitude and longitude in degrees, whose position can change while its
 * coordinate type is fixed at construction.
 */
package geo.border;

/**
 * One vertex of a border polygon: latitude and longitude in degrees and the coordinate type they
 * are given in (as in LocationOptions: 0 GCJ-02, 1 BD-09, anything else WGS-84).
 */
public class GeoPoint {

    public double latitude;
    public double longitude;
    /**
     * Read only through the field: it has no getter and cannot change after construction.
     */
    public final int coordinateType;

    public GeoPoint(double latitude, double longitude, int coordinateType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinateType = coordinateType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
