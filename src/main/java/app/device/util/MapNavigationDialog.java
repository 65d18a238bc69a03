/*
 * Offers navigation to a destination in whichever of the Baidu or Amap apps are installed, through
 * an action sheet. buildRouteParams turns the map points into a route request, and the sheet's
 * callback opens the chosen app with it.
 */
package app.device.util;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.valratix.lib.dialog.alertview.AlertView;
import com.minerix.base.R;

import app.device.util.MapNavigator.GeoPoint;
import app.device.util.MapNavigator.RouteRequest;
import ui.alert.IndexedCallback;

public class MapNavigationDialog {

    public static RouteRequest createRouteParams(LatLng origin, LatLng destination, String endPointAddress) {
        return buildRouteParams(origin, destination, endPointAddress);
    }

    /**
     * Returns null when there is no destination, and a null origin leaves the start point null.
     * Coordinates are tagged as wgs84, and only the destination carries the address.
     */
    public static RouteRequest buildRouteParams(LatLng origin, LatLng destination, String endPointAddress) {
        if (destination == null) {
            return null;
        }

        GeoPoint startPoint = null;

        if (origin != null) {
            startPoint = new GeoPoint(origin.latitude, origin.longitude);
        }

        GeoPoint endPoint = new GeoPoint(destination.latitude, destination.longitude, endPointAddress);

        RouteRequest params = new RouteRequest("wgs84", startPoint, endPoint, "andr.company.app");
        params.setTravelMode(1);
        params.setCarType("DEFAULT");

        return params;
    }

    public static AlertView showMapChooser(Activity activity, LatLng origin, LatLng destination, String endPointAddress) {
        boolean isAmapNotified = MapNavigator.isAmapInstalled(activity);
        boolean isBaiduMapNotified = MapNavigator.isBaiduMapInstalled(activity);

        // When neither app is reported as installed, no sheet is shown and null is returned.
        if (!isAmapNotified && !isBaiduMapNotified) {
            if (isAmapNotified) {
                MapNavigator.openAmap(activity, buildRouteParams(origin, destination, endPointAddress));
            } else if (isBaiduMapNotified) {
                MapNavigator.openBaiduMap(activity, buildRouteParams(origin, destination, endPointAddress));
            }

            return null;
        }

        // The sheet has one entry per installed app; with both installed, Baidu is listed first.
        int size = 2;
        if (!isAmapNotified || !isBaiduMapNotified) {
            size = 1;
        }

        String[] labels = new String[size];
        if (size == 1) {
            if (isBaiduMapNotified) {
                labels[0] = activity.getString(R.string.string_baidu);
            } else {
                labels[0] = activity.getString(R.string.string_gaode);
            }
        } else {
            labels = new String[]{activity.getString(R.string.string_baidu), activity.getString(R.string.string_gaode)};
        }
        // A separate reference for the callback to capture, since labels is assigned more than
        // once and so is not effectively final.
        String[] items = labels;

        AlertView alertView = new AlertView(null, null, activity.getString(R.string.string_cancel), labels, null, activity, AlertView.Style.ActionSheet, new IndexedCallback() {
            @Override
            public void acceptAt(Object obj, int position) {
                // Negative positions are ignored. The choice is matched by label text rather than
                // index, so it works with either sheet layout.
                if (position < 0) {
                    return;
                }
                if (activity.getString(R.string.string_baidu).equals(items[position])) {
                    MapNavigator.openBaiduMap(activity, createRouteParams(origin, destination, endPointAddress));
                } else if (activity.getString(R.string.string_gaode).equals(items[position])) {
                    MapNavigator.openAmap(activity, createRouteParams(origin, destination, endPointAddress));
                }
            }
        }, R.color.text_base_color1, R.color.text_base_color1, R.color.text_base_color1);
        alertView.show();
        return alertView;
    }
}
