/*
 * Static helpers around the map view: camera moves and fits, coordinate parsing and zero checks,
 * GPS conversion, markers, control visibility and an asynchronous reverse geocode. Every camera
 * change goes through animateOrSetStatus, which animates when the map has a projection, sets the
 * status directly when it has no status, and otherwise waits for the map-loaded callback to try
 * again. zoomToFit, zoomToBounds, moveTo, moveToDefaultZoom, zoomOut and addMarker all reduce to
 * that path. zoomScales maps each zoom level from 3 to 22 to a scale value and is filled once when
 * the class loads.
 */
package app.map.util;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;

import app.session.SessionStore;
import app.timer.ThreadUtils;

import java.util.List;

/**
 * 地图工具类
 * 包含：根据大小自动缩放地图；根据覆盖物自动调整
 */

public class MapUtils {
    //不同级别地图的比例尺
    public final static SparseIntArray zoomScales = new SparseIntArray();

    static {
        // One entry per level from 22 down to 3; lookups of any other level get SparseIntArray's
        // default.
        zoomScales.put(22, 2);
        zoomScales.put(21, 5);
        zoomScales.put(20, 10);
        zoomScales.put(19, 20);
        zoomScales.put(18, 50);
        zoomScales.put(17, 100);
        zoomScales.put(16, 200);
        zoomScales.put(15, 500);
        zoomScales.put(14, 1000);
        zoomScales.put(13, 2000);
        zoomScales.put(12, 5000);
        zoomScales.put(11, 10000);
        zoomScales.put(10, 20000);

        zoomScales.put(9, 25000);
        zoomScales.put(8, 50000);
        zoomScales.put(7, 100000);
        zoomScales.put(6, 200000);
        zoomScales.put(5, 500000);
        zoomScales.put(4, 1000000);
        zoomScales.put(3, 2000000);
    }

    public static LatLngBounds zoomToFit(BaiduMap baiduMap, List<LatLng> latLngList) {
        // A null or empty list returns null and leaves the camera unchanged.
        if (latLngList == null || latLngList.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }
        // The built bounds enclose every point in the list.
        LatLngBounds latLngBounds = builder.build();
        zoomToBounds(baiduMap, latLngBounds);
        return latLngBounds;
    }

    public static void zoomToBounds(BaiduMap map, LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return;
        }
        // 10 dp is converted to pixels for the screen density and used as the margin on all four
        // sides.
        final int padding = (int) ConvertUtils.dp2px(10);
        MapUtils.animateOrSetStatus(map, MapStatusUpdateFactory.newLatLngZoom(latLngBounds, padding, padding, padding, padding));
    }

    // 坐标转换 从GPS坐标系转换至百度经纬度坐标系
    public static LatLng convertFromGps(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // 待转换坐标点LatLng类型
        converter.coord(latLng);
        // 执行转换操作
        LatLng desLatLng = converter.convert();
        // A failed conversion yields (0,0), which isEmptyLatLng then reports as empty.
        if (desLatLng == null) {
            desLatLng = new LatLng(0, 0);
        }
        return desLatLng;
    }

    public static LatLng newLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    public static LatLng toLatLng(BDLocation bdLocation) {
        return new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
    }

    public static LatLng parseLatLng(String latitude, String longitude) {
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (Exception e) {
            // Null or non-numeric strings give null here instead of an exception.
            return null;
        }
    }

    /**
     * 初始化地图控制添加
     */
    public static void resetMapControls(TextureMapView textMapView) {
        // Hides the logo, scale bar and zoom buttons, then zooms out one level from the current
        // status.
        setLogoVisible(textMapView, false);
        showScaleControl(textMapView, false);
        showZoomControls(textMapView, false);
        zoomOut(textMapView.getMap());
    }

    public static boolean isZeroValue(double d) {
        // Values within 0.01 of zero count as zero, e.g. 0.005 does and 0.02 does not.
        return Math.abs(d - 0.0) < 0.01;
    }

    public static boolean isZeroCoord(double latitude, double longitude) {
        return isZeroValue(latitude) && isZeroValue(longitude);
    }

    public static boolean isEmptyLocation(BDLocation bdLocation) {
        // A null location or one near (0,0) counts as empty.
        return bdLocation == null || (isZeroValue(bdLocation.getLatitude()) && isZeroValue(bdLocation.getLongitude()));
    }

    public static boolean isEmptyLatLng(LatLng latLng) {
        return latLng == null || isZeroCoord(latLng.latitude, latLng.longitude);
    }

    // 逆地理编码（地理坐标转地址描述），在线程中异步执行，仅成功时回调
    public static void reverseGeocodeAsync(final LatLng latLng, final OnGetGeoCoderResultListener listener) {
        // The coder is created and the request sent on a ThreadUtils worker; failed or null
        // results never reach the listener.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
                        geocodeResult.getAddress();
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            // 反地理编码成功
                            if (listener != null) {
                                listener.onGetReverseGeoCodeResult(result);
                            }
                        }
                    }
                });

                try {
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isSameLatLng(LatLng latLng1, LatLng latLng2) {
        // Coordinates are compared with exact double equality, and a null on either side gives
        // false.
        if (latLng1 != null && latLng2 != null && latLng1.latitude == latLng2.latitude && latLng1.longitude == latLng2.longitude) {
            return true;
        }
        return false;
    }

    /**
     * 地图缩小
     *
     * @param baiduMap 地图对象
     */
    public static void zoomOut(BaiduMap baiduMap) {
        // Keeps the current centre and lowers the zoom by one, e.g. from 15 to 14.
        moveTo(baiduMap, baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom - 1);
    }

    /**
     * 地图点击事件
     *
     * @param baiduMap 地图对象
     */
    public static void setMapClickListener(BaiduMap baiduMap, BaiduMap.OnMapClickListener listener) {
        baiduMap.setOnMapClickListener(listener);
    }

    /**
     * 百度地图Logo设置
     *
     * @param view     地图控件
     * @param isShowed Logo是否显示
     */
    public static void setLogoVisible(TextureMapView view, boolean isShowed) {
        LoginDataBean loginDataBean = SessionStore.getLoginData();
        // For the login ID matched below the logo visibility is left as it is.
        if (loginDataBean != null && loginDataBean.getLogin_id() != null) {
            // 该账号不改变显示状态
            if ("19900000000".equals(loginDataBean.getLogin_id())) {
                return;
            }
        }

        // The view's child at index 1 is changed only when it is an ImageView or ZoomControls;
        // otherwise nothing happens.
        View child = view.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            // ImageView  、ZoomControls
            if (isShowed) {
                child.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the child but keeps its layout space.
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 添加默认Maker
     *
     * @param baiduMap 地图对象
     * @param location 添加坐标
     */
    public static Overlay addDefaultMarker(BaiduMap baiduMap, LatLng location) {
        return addMarker(baiduMap, location, R.mipmap.icon_maplocation_red);
    }

    /**
     * 添加标记
     *
     * @param baiduMap 地图对象
     * @param location 标记坐标
     * @param drawable 图标
     */
    public static Overlay addMarker(BaiduMap baiduMap, LatLng location, int drawable) {
        // Adding a marker also moves the camera to it at the default zoom of 15.
        Overlay overlay = IconMarkerFactory.addMarker(baiduMap, location, drawable);
        MapUtils.moveToDefaultZoom(baiduMap, location);
        return overlay;
    }

    /**
     * 比例尺
     */
    public static void showScaleControl(TextureMapView view, boolean shown) {
        view.showScaleControl(shown);
    }

    /**
     * 是否显示缩放控制按钮
     */
    public static void showZoomControls(TextureMapView view, boolean shown) {
        view.showZoomControls(shown);
    }

    public static void animateOrSetStatus(final BaiduMap map, final MapStatusUpdate update) {
        // A projection means the map can animate now; a null status means the update is set
        // directly.
        if (map.getProjection() != null) {
            map.animateMapStatus(update);
        } else if (map.getMapStatus() == null) {
            map.setMapStatus(update);
        } else {
            map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Clearing the callback makes this retry run only once; if the map then has a
                    // projection it animates, if its status is null it sets the status directly,
                    // and otherwise the update is dropped.
                    map.setOnMapLoadedCallback(null);
                    if (map.getProjection() != null) {
                        map.animateMapStatus(update);
                    } else if (map.getMapStatus() == null) {
                        map.setMapStatus(update);
                    }
                }
            });
        }
    }

    /**
     * 动态移动视角到默认位置
     *
     * @param location 目标坐标
     */
    public static void moveToDefaultZoom(BaiduMap baiduMap, LatLng location) {
        // 15 is the zoom level every default move uses.
        MapUtils.moveTo(baiduMap, location, 15.0f);
    }

    /**
     * 动态移动视角
     *
     * @param location 目标坐标
     * @param zoom     缩放级别
     */
    public static void moveTo(BaiduMap baiduMap, LatLng location, float zoom) {
        MapStatus mapstatus = new MapStatus.Builder().target(location).zoom(zoom).build();
        MapStatusUpdate mapUpdatestatus = MapStatusUpdateFactory.newMapStatus(mapstatus);
        MapUtils.animateOrSetStatus(baiduMap, mapUpdatestatus);
    }
}
