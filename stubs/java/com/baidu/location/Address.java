/* Stand-in for the Baidu location SDK (not served: a location device and Baidu's servers): the
 * address of a point, taken from Android's Geocoder (under Robolectric: what a test set through the
 * shadow of Address.geocoder(context)). Android's Address has no city code: the postal code stands
 * for it, or the city name when there is none. */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;

import java.util.List;

public class Address {
    private static Context geocoderContext;
    private static Geocoder geocoder;
    public final String address;
    public final String city;
    public final String cityCode;

    /** From what Android's Geocoder found; all null when it found nothing. */
    Address(android.location.Address found) {
        if (found == null) {
            address = city = cityCode = null;
            return;
        }
        city = found.getLocality();
        cityCode = TextUtils.isEmpty(found.getPostalCode()) ? city : found.getPostalCode();
        StringBuilder parts = new StringBuilder();
        String[] known = {found.getAdminArea(), city, found.getSubLocality(), found.getThoroughfare(), found.getSubThoroughfare()};
        for (String part : known) {
            if (!TextUtils.isEmpty(part)) {
                parts.append(part);
            }
        }
        address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : parts.toString();
    }

    /** The one Geocoder of the application that the stand-ins ask. */
    public static synchronized Geocoder geocoder(Context context) {
        Context application = context.getApplicationContext();
        if (geocoderContext != application) {
            geocoderContext = application;
            geocoder = new Geocoder(application);
        }
        return geocoder;
    }

    /** The address Android's Geocoder gives for the point, or null when it gives none. */
    public static Address lookup(Context context, double latitude, double longitude) {
        try {
            if (Geocoder.isPresent()) {
                List<android.location.Address> found = geocoder(context).getFromLocation(latitude, longitude, 1);
                if (found != null && !found.isEmpty()) {
                    return new Address(found.get(0));
                }
            }
        } catch (Exception e) {
            // no address service
        }
        return null;
    }
}
