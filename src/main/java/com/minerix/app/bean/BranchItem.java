/*
 * Implements I_BranchItem over string fields and exposes them as map data. getLatLng parses the
 * stored latitude and longitude. getPosition treats them as GPS coordinates and converts them with
 * Baidu's CoordinateConverter. getBitmapDescriptor supplies a fixed red marker, and getScore turns
 * the star text into a float. distanceDes is set from outside and is never computed here.
 */
package com.minerix.app.bean;

import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.minerix.base.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BranchItem implements I_BranchItem {
    public static final long serialVersionUID = -3902991330615622767L;

    public String ggbhi_address;
    public String ggbhi_name;
    public String ggbhi_phone_number;
    public String ggbhi_id;
    public String ggbhi_longitude;
    public String ggbhi_latitude;
    public String ggbhi_stars;
    // transient keeps this value out of Java serialization and, by default, out of Gson output, so
    // it must be set again after deserializing.
    public transient String distanceDes;

    public BranchItem() {
    }

    // Latitude comes first in the parameters, even though the longitude field is assigned first.
    public BranchItem(String latitude, String longitude) {
        this.ggbhi_longitude = longitude;
        this.ggbhi_latitude = latitude;
    }

    @Override
    public String getBranchName() {
        return ggbhi_name;
    }

    @Override
    public String getBrachAdd() {
        return ggbhi_address;
    }

    @Override
    public String getBrachTel() {
        return ggbhi_phone_number;
    }

    @Override
    public String getBrachRepairsArgs() {
        // Always returns null.
        return null;
    }

    @Override
    public LatLng getLatLng() {
        // No null or format check is made: a null value throws NullPointerException and
        // non-numeric text throws NumberFormatException. Example: latitude "39.9" and longitude
        // "116.4" give LatLng(39.9, 116.4).
        return new LatLng(Double.parseDouble(ggbhi_latitude), Double.parseDouble(ggbhi_longitude));
    }

    @Override
    public LatLng getPosition() {
        // Creates a new converter on each call and sets GPS as the source type, so the result is
        // the stored point shifted into the map's own coordinate system. It throws the same parse
        // exceptions as getLatLng.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        LatLng sourceLatLng = getLatLng();
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Builds a new descriptor from the same resource on each call.
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_maplocation_red);
    }

    @Override
    public String getDistanceDes() {
        return distanceDes;
    }

    @Override
    public void setDistanceDes(String des) {
        this.distanceDes = des;
    }

    @Override
    public float getScore() {
        // A null or empty value scores 0. "4.5" gives 4.5f, and non-numeric text throws
        // NumberFormatException.
        if (TextUtils.isEmpty(ggbhi_stars)) {
            return 0f;
        } else {
            return Float.parseFloat(ggbhi_stars);
        }
    }

    public String getGgbhi_address() {
        return ggbhi_address;
    }

    public String getGgbhi_name() {
        return ggbhi_name;
    }

    public String getGgbhi_phone_number() {
        return ggbhi_phone_number;
    }

    @Override
    public String getGgbhi_id() {
        return ggbhi_id;
    }

    public String getGgbhi_longitude() {
        return ggbhi_longitude;
    }

    public String getGgbhi_latitude() {
        return ggbhi_latitude;
    }

    public String getGgbhi_stars() {
        return ggbhi_stars;
    }

    public void setGgbhi_address(String ggbhi_address) {
        this.ggbhi_address = ggbhi_address;
    }

    public void setGgbhi_name(String ggbhi_name) {
        this.ggbhi_name = ggbhi_name;
    }

    public void setGgbhi_phone_number(String ggbhi_phone_number) {
        this.ggbhi_phone_number = ggbhi_phone_number;
    }

    public void setGgbhi_id(String ggbhi_id) {
        this.ggbhi_id = ggbhi_id;
    }

    public void setGgbhi_longitude(String ggbhi_longitude) {
        this.ggbhi_longitude = ggbhi_longitude;
    }

    public void setGgbhi_latitude(String ggbhi_latitude) {
        this.ggbhi_latitude = ggbhi_latitude;
    }

    public void setGgbhi_stars(String ggbhi_stars) {
        this.ggbhi_stars = ggbhi_stars;
    }
}
