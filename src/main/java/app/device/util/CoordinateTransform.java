/*
 * Parses two decimal strings into a Location, passes it through LocationHelper's conversion, and
 * writes the two resulting numbers back as text with String.valueOf.
 */
package app.device.util;

import android.location.Location;

import geo.border.LocationHelper;
import geo.border.LocationOptions;

/**
 * Coordinates as text, as the server takes them.
 */
public class CoordinateTransform {

    /**
     * Gives {latitude, longitude} in WGS-84 through LocationHelper.convertCoordinates (coordinate
     * type 2 keeps the values); a longitude that is not a finite number gives "0.0", "0.0".
     */
    public static String[] convertStrings(String latitude, String longitude) {
        Location location = new Location("");
        // parseDouble throws on null or non-numeric text, for either argument.
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        double[] coords = LocationHelper.convertCoordinates(new LocationOptions(2), location);
        return new String[]{String.valueOf(coords[0]), String.valueOf(coords[1])};
    }
}
