/*
 * Shows a route from the user's current position to a device's last reported position on a Baidu
 * map. initData parses the screen's extra into deviceData and, on a background thread, either
 * shows only the device address (no location permission) or starts a location client whose fixes
 * each trigger updateRoute. updateRoute resolves the device position, requests a biking route and,
 * on success, draws it with a tappable navigation marker that opens MapNavigationDialog. Any
 * failed search instead places two plain markers and zooms to fit them. UI work is posted to the
 * main thread and skipped once the activity is no longer alive.
 */
package com.minerix.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.h5type96012301.DeviceLatestpointBean;
import com.minerix.base.bean.h5type96012301.H5Type96012301Bean;
import com.xt.common.activity.BaseActivity;

import app.ui.dialog.MapNavigationDialog;
import app.map.util.IconMarkerFactory;
import app.map.util.LocationHelper;
import app.map.util.MapUtils;
import app.map.util.RouteSearchHelper;
import app.util.JsonUtils;
import app.timer.ThreadUtils;

import java.util.Arrays;

public class NavigationActivity extends BaseActivity {

    @BindView(R.id.bdMapView)
    TextureMapView bdMapView;
    @BindView(R.id.textViewAddressUser)
    TextView textViewAddressUser;
    @BindView(R.id.textViewAddressMotor)
    TextView textViewAddressMotor;

    /**
     * Reused both to search for a route and to draw the returned route on the map.
     */
    private RouteSearchHelper routeSearch = new RouteSearchHelper();
    /**
     * Parsed once in initData; every reader checks it for null before use.
     */
    private H5Type96012301Bean deviceData;
    /**
     * Last non-empty location fix, written by a background task on each fix. It is read later as
     * the route start and as a marker position.
     */
    private LatLng currentLocation;
    /**
     * Holds the purple navigation marker so the next successful route can remove it first, and so
     * the marker click handler can tell it apart from other markers.
     */
    private Overlay routeOverlay;
    /**
     * volatile because it is assigned on a background thread but read in onDestroy on the main
     * thread.
     */
    private volatile LocationClient locationClient;

    @Override
    public void initData() {
        deviceData = JsonUtils.fromJson(getExtraString(), H5Type96012301Bean.class);
        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                // Without permission no route is searched; only the device address is shown.
                if (!LocationHelper.hasLocationPermissions()) {
                    resolveMotorPosition();
                } else {
                    locationClient = LocationHelper.newClient(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {

                            // Each fix is handed to a fresh background task, so fixes are never
                            // processed on the location callback's thread.
                            ThreadUtils.executeInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    currentLocation = MapUtils.toLatLng(location);
                                    // An empty fix falls back to the no-permission behaviour:
                                    // device address only, no route.
                                    if (MapUtils.isEmptyLatLng(currentLocation)) {
                                        resolveMotorPosition();
                                    } else {

                                        ThreadUtils.runOnMainThread(() -> {
                                            if (!isActivityAlive()) return;

                                            textViewAddressUser.setText(location.getAddrStr());
                                        });

                                        // Runs for every non-empty fix, so the route is searched
                                        // again each time the location updates.
                                        updateRoute();
                                    }

                                }
                            });

                        }
                    });
                }

            }
        });
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_navigation);

        MapUtils.resetMapControls(bdMapView);

    }

    private void updateRoute() {
        // Also posts the device address to textViewAddressMotor. A null position stops the route
        // search.
        LatLng motor = resolveMotorPosition();
        if (motor == null) return;

        H5Type96012301Bean bean = this.deviceData;
        if (bean == null) return;

        // Fetched here as well because the click handler below needs its address for the dialog
        // title.
        DeviceLatestpointBean latestpointBean = bean.getDevice_latestpoint();
        if (latestpointBean == null) return;

        routeSearch.searchBikingRoute(currentLocation, motor, new RouteSearchHelper.RouteResultListener() {
            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                // true means the search failed, and a toast has already been shown. Two plain
                // markers are placed and the map is zoomed so both positions are in view.
                if (handleRouteError(result)) {

                    //错误提示
                    IconMarkerFactory.addMarker(bdMapView.getMap(), currentLocation, R.mipmap.icon_people);
                    IconMarkerFactory.addMarker(bdMapView.getMap(), motor, R.mipmap.icon_motor);
                    MapUtils.zoomToFit(bdMapView.getMap(), Arrays.asList(currentLocation, motor));
                } else {
                    ThreadUtils.runOnMainThread(() -> {
                        if (!isActivityAlive()) return;

                        //绘制路线
                        routeSearch.showBikingRoute(bdMapView.getMap(), result);
                        // Removes the previous navigation marker so repeated fixes do not stack
                        // markers at the device position.
                        if (routeOverlay != null) {
                            routeOverlay.remove();
                            routeOverlay = null;
                        }
                        // The navigation icon sits at the device position, shifted by 19 dp
                        // converted to pixels, with a negative sign.
                        routeOverlay = IconMarkerFactory.addMarkerWithOffset(bdMapView.getMap(), motor,
                                R.mipmap.button_navigation_purple, -ConvertUtils.dp2px(19));
                        // Replaced on each successful route, so the handler always refers to the
                        // latest marker and device position.
                        bdMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                // Only a tap on the current navigation marker opens the dialog;
                                // the handler returns false for every marker.
                                if (marker.equals(routeOverlay)) {
                                    openNavigation(motor, latestpointBean.getIgd_gps_address());
                                }
                                return false;
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * Returns null when deviceData, its latest point, or the parsed coordinates are missing or
     * empty. Otherwise it returns the device position and posts its address to the screen.
     */
    private LatLng resolveMotorPosition() {
        H5Type96012301Bean bean = this.deviceData;
        if (bean == null) return null;

        DeviceLatestpointBean latestpointBean = bean.getDevice_latestpoint();
        if (latestpointBean == null) return null;

        LatLng motor = MapUtils.parseLatLng(latestpointBean.getIgd_latitude(), latestpointBean.getIgd_longitude());
        if (MapUtils.isEmptyLatLng(motor)) return null;
        //电动车位置
        ThreadUtils.runOnMainThread(() -> {
            if (!isActivityAlive()) return;

            textViewAddressMotor.setText(latestpointBean.getIgd_gps_address());
        });

        return motor;
    }

    /**
     * Returns false only for NO_ERROR. A null result or any error code returns true after a toast.
     * Network error and network timeout share one message, and every unlisted code gets the last
     * message.
     */
    private boolean handleRouteError(BikingRouteResult result) {
        if (result == null) return true;

        SearchResult.ERRORNO errorno = result.error;
        if (errorno == SearchResult.ERRORNO.NO_ERROR) {
            return false;
        }

        if (errorno == SearchResult.ERRORNO.RESULT_NOT_FOUND) {//无结果
            ToastUtils.showShort(R.string.string_ride_path_planning);
            return true;
        } else if (errorno == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {//起终点太近
            ToastUtils.showShort(R.string.string_ride_path_planning1);
            return true;
        } else if (errorno == SearchResult.ERRORNO.NETWORK_ERROR || errorno == SearchResult.ERRORNO.NETWORK_TIME_OUT) {//网络错误
            ToastUtils.showShort(R.string.string_ride_path_planning2);
            return true;
        } else {//未知错误
            ToastUtils.showShort(R.string.string_ride_path_planning3);
            return true;
        }
    }

    /**
     * The device address is passed as the dialog's title argument.
     */
    private void openNavigation(LatLng position, String historyTitle) {
        MapNavigationDialog.newInstance(NavigationActivity.this, position, historyTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bdMapView must already be bound by the view binding when this runs; the map view's
        // lifecycle calls are forwarded from here and the overrides below.
        bdMapView.onCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A fix still on its way when the screen closes is not waited for.
        if (locationClient != null) {
            // Stops the client only if the background task has already created it.
            locationClient.stop();
        }
        super.onDestroy();
        bdMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        bdMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bdMapView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

}
