/*
 * Builds location clients that report a single fix and checks runtime location permissions.
 * createClientOption sets a high-accuracy, GPS-enabled option with the given coordinate type, a
 * scan span of 0, and address, description and POI results requested. newClientWithCoordType
 * registers a wrapper listener that stops the client and unregisters itself on the first result
 * before handing it on, then starts the client on a ThreadUtils worker; the client is returned at
 * once, before any location has arrived. The permission helpers report granted below Android M,
 * where permissions are granted at install.
 */
package app.map.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.Utils;

import app.timer.ThreadUtils;

public class LocationHelper {
    @NonNull
    public static LocationClientOption createClientOption(String coordType) {
        LocationClientOption locationOption = new LocationClientOption();

        locationOption.setOpenGps(true);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        // 定位系统坐标 gcj02	国测局经纬度坐标系
        //         bd09ll	百度经纬度坐标系
        //         bd09	百度墨卡托坐标系
        //         wgs84	GPS经纬度
        //         不设置默认国测局经纬度坐标系
        locationOption.setCoorType(coordType);

        // 设置发起定位请求的时间间隔, 单位毫秒 int类型，高精度定位模式下单次定位时，设置不生效，默认为0；
        locationOption.setScanSpan(0);

        // 可选，设置定位请求是否需要地址信息，默认不需要
        locationOption.setIsNeedAddress(true);

        // 可选，是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        locationOption.setIsNeedLocationDescribe(true);

        // 可选，设置是否需要设备方向结果
        locationOption.setNeedDeviceDirect(false);

        // 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(false);

        // 可选，定位SDK内部是一个service,是否在手机锁屏状态下(monitored模式下)仍然定位
        locationOption.setIgnoreKillProcess(true);

        // 可选，设置是否需用位置语义化结果，可以在BDLocation.getLocationDescription里得到结果
        locationOption.setIsNeedLocationDescribe(true);

        // 可选，设置是否需要POI信息，可以在BDLocation.getPoiList里得到
        locationOption.setIsNeedLocationPoiList(true);

        // 可选，此接口设置是否缓存3小时内缓存定位结果被复用，建议使用默认值
        locationOption.SetIgnoreCacheException(false);

        // 可选，默认false，设置计算位置时是否进行海拔校验
        locationOption.setIsNeedAltitude(false);
        // setIsNeedLocationDescribe is called twice above with the same value, so the second call
        // changes nothing.
        return locationOption;
    }

    public static boolean hasPermission(String permission) {
        // Runtime permission checks exist from API 23 (M); earlier versions grant permissions at
        // install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(Utils.getApp(), permission) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public static boolean hasAllPermissions(String... permissions) {
        // With no permissions passed the loop never runs and the result is true.
        for (String permission : permissions) {
            if (!LocationHelper.hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasLocationPermissions() {
        // Both coarse and fine location must be granted for true.
        return hasAllPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static LocationClient newClient(BDAbstractLocationListener listener) {
        // Coordinates default to the bd09ll type listed in the option comments.
        return newClientWithCoordType(listener, "bd09ll");
    }

    public static LocationClient newClientWithCoordType(BDAbstractLocationListener listener, String coordType) {
        final LocationClient client = new LocationClient(Utils.getApp());
        client.setLocOption(createClientOption(coordType));
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopping and unregistering before delivery means only the first fix reaches the
                // caller's listener.
                client.stop();
                client.unRegisterLocationListener(this);
                if (listener != null) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        });
        // start runs on a worker thread, so it may not have been called yet when the client is
        // returned.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                client.start();
            }
        });
        return client;
    }

}
