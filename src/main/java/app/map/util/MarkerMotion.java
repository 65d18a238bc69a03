/*
 * Draws and moves a flat, rotated marker along a straight segment on the map. calcSlope,
 * calcIntercept and calcStep describe the line between two points in latitude-longitude space, and
 * calcBearing turns that slope into a rotation angle for the icon. animateMarkerMove places the
 * marker at the destination, rotates it, then steps it along the line toward the source, sleeping
 * between steps, and finally sets it on the source point. The whole walk runs on, and blocks, the
 * calling thread.
 */
package app.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.minerix.base.R;

/*
绘制marker移动轨迹
通过中间插值推算出中间的虚拟点
通过时间插值移动marker
 */

public class MarkerMotion {

    public static Marker addRotatedMarker(BaiduMap baiduMap, LatLng desLatLng, LatLng srcLatLng) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_point);
        Marker m1 = (Marker) baiduMap.addOverlay(new MarkerOptions().flat(true)
                .anchor(0.5f, 0.5f)
                .icon(bitmap).position(desLatLng)
                .rotate((float) calcBearing(desLatLng, srcLatLng)));
        // Sets the same rotation again on the created marker.
        m1.setRotate((float) calcBearing(desLatLng, srcLatLng));
        return m1;
    }

    // 计算移动角度
    public static double calcBearing(LatLng desLatLng, LatLng srcLatLng) {
        double slope = calcSlope(desLatLng, srcLatLng);
        float addition = 0;
        // A vertical line has no usable slope: a source north of the destination gives 0,
        // otherwise 180, which includes equal points.
        if (slope == Double.MAX_VALUE) {
            if (srcLatLng.latitude > desLatLng.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        // Example: destination (0,0), source (1,1) gives slope 1; (1-0)*1 is positive so addition
        // is 0, and atan(1) is 45 degrees, so the bearing is 45+0-90 = -45.
        if (((srcLatLng.latitude - desLatLng.latitude) * slope) < 0) {
            addition = 180;
        } else
            addition = 0;
        double bearing = Math.atan(slope) / Math.PI * 180 + addition - 90;
        return bearing;
    }

    // 计算截距
    public static double calcIntercept(double slope, LatLng point) {
        // Solves latitude = slope*longitude + intercept for the intercept through the given point.
        double intercept = point.latitude - slope * point.longitude;
        return intercept;
    }

    // 获取计算斜率
    public static double calcSlope(LatLng from, LatLng to) {
        if (from.longitude == to.longitude) {
            // Same longitude means a vertical line; Double.MAX_VALUE is the value the other
            // methods test for it.
            return Double.MAX_VALUE;
        }
        double slope = ((from.latitude - to.latitude) / (from.longitude - to.longitude));
        return slope;

    }

    public static double calcStep(double slope) {
        final double DISTANCE = 0.00003;
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // Takes the latitude share of a 0.00003 step along the line, e.g. slope 1 gives
        // 0.00003*0.7071, about 0.0000212.
        double tmp = slope / Math.sqrt((1 + slope * slope));
        double step = Math.abs(DISTANCE * tmp);
        return step;
    }

    public static void animateMarkerMove(Marker marker, LatLng desLatLng, LatLng srcLatLng, Long time) {
        if (marker == null) {
            return;
        }
        if (desLatLng == null) {
            return;
        }
        if (srcLatLng == null) {
            return;
        }
        Long period = null;
        if (time == null) {
            // Without a time each step waits 5 ms.
            period = 5l;
        } else {
            period = time;
        }
        // 按插值点逐步移动marker
        marker.setPosition(desLatLng);
        marker.setRotate((float) calcBearing(desLatLng, srcLatLng));
        int from2to = 0;
        // from2to is 1 when the destination lies north of the source, and the loop runs while that
        // side stays the same.
        if (desLatLng.latitude > srcLatLng.latitude) {
            from2to = 1;
        }
        double slope = calcSlope(desLatLng, srcLatLng);
        double intercept = calcIntercept(slope, desLatLng);
        // A northern destination gets a positive step so the latitude falls toward the source; a
        // southern one gets a negative step so it rises.
        double xMoveDistance = from2to == 1 ? calcStep(slope) : calcStep(slope) * -1;
        // The loop walks latitude from the destination toward the source, stopping once the side
        // relative to the source latitude changes; an east-west step (slope 0) has no latitude to walk.
        for (double j = desLatLng.latitude; ((j > srcLatLng.latitude) ? 1 : 0) == from2to && slope != 0; j -= xMoveDistance) {
            LatLng latlng = null;
            if (slope == Double.MAX_VALUE) {
                latlng = new LatLng(j, desLatLng.longitude);
            } else {
                // Longitude is solved back from latitude on the line through the destination.
                latlng = new LatLng(j, (j - intercept) / slope);
            }
            marker.setPosition(latlng);
            try {
                // An interrupt is only printed and the walk goes on to the next step.
                Thread.sleep(period);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The marker always ends exactly on the source point, whatever the loop reached.
        marker.setPosition(srcLatLng);
    }
}
