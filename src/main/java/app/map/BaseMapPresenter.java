/*
 * Base for screens that drive a map view: init takes the map, builds a MapManager, hides the logo
 * and buildings, and wires load, touch and click listeners that report to the onMapLoadedState and
 * onTouchState hooks and the abstract onMapReady. Lifecycle calls reach the view through onCreate
 * and MapManager.release through destroy.
 */
package app.map;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import app.map.util.MapUtils;

public abstract class BaseMapPresenter {
    public TextureMapView mapView;
    public BaiduMap baiduMap;
    public MapManager mapManager;

    public BaseMapPresenter(TextureMapView mapView) {
        // init runs from the constructor, so an overriding init runs before the subclass's own
        // field initializers.
        init(mapView);
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        mapView.onCreate(context, savedInstanceState);
    }

    public void destroy() {
        // release also clears the map and calls the view's onDestroy.
        mapManager.release();
    }

    public MapManager getMapManager() {
        return mapManager;
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    public void init(TextureMapView mapView) {
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();
        this.mapManager = new MapManager(mapView);
        MapUtils.setLogoVisible(mapView, false);
        baiduMap.setBuildingsEnabled(false);
        mapManager.setMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Reports the loaded state before onMapReady so subclasses already see it inside
                // onMapReady.
                onMapLoadedState(true);
                BaseMapPresenter.this.onMapReady();
            }
        });
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP reports not touching; every other action reports touching.
                // Returning false leaves the event to the map's own gestures.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    onTouchState(false);
                } else onTouchState(true);
                return false;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window; POI taps do nothing.
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    public void onMapLoadedState(boolean mapLoaded) {
    }

    public void onTouchState(boolean touching) {
    }

    public abstract void onMapReady();
}
