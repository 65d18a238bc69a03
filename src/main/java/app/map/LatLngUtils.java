/*
 * Treats coordinates within 0.01 of zero as unset.
 */
package app.map;

import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;

public class LatLngUtils {

    private static DecimalFormat sDefaultLatLngFormat = new DecimalFormat("######0.00");


    /**
     * 判断某个坐标是否为0，当前返回true标识为0
     */
    public static boolean isZero(double latlngType) {
        // Strict bound: 0.009 and -0.005 count as zero, 0.01 does not.
        return Math.abs(latlngType - 0.0) < 0.01;
    }

    /**
     * 判断两个坐标是否同时为0,true标识同为0
     */
    public static boolean bothZero(double lat, double lng) {
        return isZero(lat) && isZero(lng);
    }

    /**
     * 判断坐标是否为0,true标识为0
     */
    public static boolean isZeroLatLng(LatLng latLng) {
        // A null LatLng throws NullPointerException.
        return LatLngUtils.isZero(latLng.latitude) && LatLngUtils.isZero(latLng.longitude);
    }
}
