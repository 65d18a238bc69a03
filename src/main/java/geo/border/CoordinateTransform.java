/*
 * Converts latitude/longitude pairs between the WGS-84, GCJ-02 and BD-09 systems that its methods
 * are named for. Each conversion takes latitude first and returns a two-element array ordered
 * [latitude, longitude]. wgs84ToBd09 chains the WGS-84 to GCJ-02 step with the GCJ-02 to BD-09
 * step. The WGS-84 step adds an offset built from the transformLat/transformLng polynomials,
 * scaled with AXIS and ECCENTRICITY_SQ at the input latitude, and it is skipped outside the region
 * BorderChecker reports.
 */
package geo.border;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordinateTransform {

    public static double PI = 3.14159265358979324;
    public static double X_PI = 3.14159265358979324 * 3000.0 / 180.0;
    public static double AXIS = 6378245.0;
    public static double ECCENTRICITY_SQ = 0.00669342162296594323;


    //返回[纬度, 经度]
    public static double[] bd09ToGcj02(double lat, double lng) {
        // Removes the fixed shift that gcj02ToBd09 adds, then takes back the radius and angle
        // tweaks; these are evaluated on the shifted values, so the result is an approximate
        // inverse.
        lng -= 0.0065;
        lat -= 0.006;
        double z = sqrt(lng * lng + lat * lat) - 0.00002 * sin(lat * X_PI);
        double theta = atan2(lat, lng) - 0.000003 * cos(lng * X_PI);
        double[] data = new double[2];
        data[1] = z * cos(theta);
        data[0] = z * sin(theta);
        return data;
    }

    //返回[纬度, 经度]
    public static double[] gcj02ToBd09(double lat, double lng) {
        // Works in polar form: the radius z and angle theta of the point each get a small sine or
        // cosine nudge, are turned back into a point, and are then shifted by a fixed offset.
        double z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI);
        double theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI);
        double[] data = new double[2];
        data[1] = z * cos(theta) + 0.0065;
        data[0] = z * sin(theta) + 0.006;
        return data;
    }

    public static double[] wgs84ToGcj02(double lat, double lng) {
        // Outside the region, the input comes back unchanged as a new array.
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }

        // Raw offsets are computed from the point taken relative to the fixed reference values 105
        // and 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = sqrt(magic);
        // Each raw offset is scaled into degrees by a latitude-dependent factor built from AXIS
        // and ECCENTRICITY_SQ; the longitude factor also includes cos(latitude).
        dLat = (dLat * 180.0) / ((AXIS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / ((AXIS / sqrtMagic) * cos(radLat) * PI);
        double mgLat = lat + dLat;
        double mgLng = lng + dLng;

        return new double[]{mgLat, mgLng};
    }

    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] data = null;
        // gcj02ToBd09 runs even when wgs84ToGcj02 returned the input unchanged, so points outside
        // the region still receive the BD-09 shift.
        data = wgs84ToGcj02(lat, lng);
        data = gcj02ToBd09(data[0], data[1]);
        return data;
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // BorderChecker.isInChina takes longitude first, so the arguments are swapped here.
        return !BorderChecker.isInChina(lng, lat);
    }

    public static double transformLat(double x, double y) {
        // A polynomial plus sine terms in the reference-relative values; transformLng has the same
        // shape, with different coefficients and with its sine terms in x instead of y.
        double data = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        data += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        data += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        data += (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return data;
    }

    public static double transformLng(double x, double y) {
        double data = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        data += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        data += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        data += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return data;
    }
}
