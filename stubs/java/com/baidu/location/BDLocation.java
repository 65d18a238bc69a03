/* Stand-in for the Baidu location SDK (not served: a location device and Baidu's servers): one
 * location fix. locType: 61 from GPS, 161 from the network; 62 when the phone has no location and
 * 167 when location isn't permitted, both with Double.MIN_VALUE for latitude and longitude. */
package com.baidu.location;

public class BDLocation {
    static final int GPS = 61, NETWORK = 161, NO_LOCATION = 62, NOT_PERMITTED = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Never null; its fields are null when no address is known. */
    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getCity() {
        return address.city;
    }

    public String getCityCode() {
        return address.cityCode;
    }
}
