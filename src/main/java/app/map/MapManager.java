/*
 * Wraps a map view for camera moves and cleanup. buildZoomUpdate records the last target and zoom
 * in mapStatus, which animateTo and setZoomTarget both go through and which ensureOnScreen reads
 * to tell whether a camera position was ever set. release removes the marker, overlay, map and
 * view and nulls them, so afterwards only ensureOnScreen, onPause and onResume return quietly and
 * other calls need a fresh instance.
 */
package app.map;

import android.graphics.Point;
import android.util.SparseIntArray;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ScreenUtils;

import app.map.util.MapUtils;

public class MapManager {

    public MapStatus mapStatus = null;
    public TextureMapView mapView = null;
    public BaiduMap baiduMap = null;
    public Overlay overlay = null;
    public Marker marker = null;


    // Map scale in meters for each zoom level
    public static final SparseIntArray ZOOM_METERS = new SparseIntArray();
    static {
        ZOOM_METERS.put(22, 2);
        ZOOM_METERS.put(21, 5);
        ZOOM_METERS.put(20, 10);      //m
        ZOOM_METERS.put(19, 20);      //m
        ZOOM_METERS.put(18, 50);      //m
        ZOOM_METERS.put(17, 100);     //m
        ZOOM_METERS.put(16, 200);  //m
        ZOOM_METERS.put(15, 500);     //m
        ZOOM_METERS.put(14, 1000);
        ZOOM_METERS.put(13, 2000);
        ZOOM_METERS.put(12, 5000);
        ZOOM_METERS.put(11, 10000);
        ZOOM_METERS.put(10, 20000);
        ZOOM_METERS.put(9, 25000);    //25 公里
        ZOOM_METERS.put(8, 50000);    //50 公里
        ZOOM_METERS.put(7, 100000);
        ZOOM_METERS.put(6, 200000);
        ZOOM_METERS.put(5, 500000);
        ZOOM_METERS.put(4, 1000000);
        ZOOM_METERS.put(3, 2000000);
    }

    public static LatLng fromTraceLatLng(com.baidu.trace.model.LatLng latLng) {
        // Copies latitude and longitude from the trace SDK's LatLng into the map SDK's type; a
        // null argument throws.
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    public MapManager(TextureMapView mapView) {
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();
        this.mapView.showZoomControls(false);
        MapUtils.setLogoVisible(mapView, false);
    }

    public void animateTo(LatLng target, float zoom) {
        MapStatusUpdate update = buildZoomUpdate(target, zoom);
        baiduMap.animateMapStatus(update);
    }

    public void release() {
        // Each part is removed and nulled behind a null check, so a second release does nothing.
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
        if (baiduMap != null){
            baiduMap.clear();
            baiduMap = null;
        }
        mapStatus = null;
        if (mapView != null){
            mapView.onDestroy();
            mapView = null;
        }
    }

    public final MapStatusUpdate buildZoomUpdate(LatLng target, float zoom) {
        // Stores the status as a side effect; ensureOnScreen relies on it being non-null after any
        // camera move made through this class.
        mapStatus = new MapStatus.Builder().target(target).zoom(zoom).build();
        return MapStatusUpdateFactory.newMapStatus(mapStatus);
    }

    public void onPause() {
        if (mapView != null) mapView.onPause();
    }

    public void onResume() {
        if (mapView != null) mapView.onResume();
    }

    public void centerOn(LatLng loc) {
        ensureOnScreen(loc,false);
    }

    public void setZoomTarget(LatLng target, float zoom) {
        MapStatusUpdate update = buildZoomUpdate(target, zoom);
        baiduMap.setMapStatus(update);
    }

    public void setMapLoadedCallback(BaiduMap.OnMapLoadedCallback callback) {
        baiduMap.setOnMapLoadedCallback(callback);
    }

    /**
     * Moves the camera to the target at zoom 15 unless it lies inside a margin of 200 px on top,
     * left and right and 500 px at the bottom. On a 1080x2340 screen x must be in 200..880 and y
     * in 200..1840: a point at (500, 1000) with mapStatus set stays put, one at (100, 1000) is
     * animated to.
     */
    public void ensureOnScreen(LatLng target, boolean z) {
        if (baiduMap == null || target == null) return;

        if (baiduMap.getProjection() != null) {
            Point screenPoint = baiduMap.getProjection().toScreenLocation(target);
            // Leave the camera alone while the point is well inside the screen and a status is set
            if (screenPoint.y >= 200 && screenPoint.y <= ScreenUtils.getScreenHeight() - 500
                    && screenPoint.x >= 200 && screenPoint.x <= ScreenUtils.getScreenWidth() - 200
                    && mapStatus != null) {
                return;
            }
            animateTo(target, 15f);
        } else if (mapStatus == null){
            setZoomTarget(target, 15f);
        }
    }
}
