/*
 * Holds one eagerly created instance that writes a location's longitude and latitude as strings,
 * plus its city, to the default SPUtils preferences, replacing the values stored before.
 */
package app.location;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;

/**
 * 用户位置信息管理
 */
public class LocationStore {

    public static LocationStore instance = new LocationStore();

    public static LocationStore getInstance() {
        return instance;
    }

    public void saveLocation(BDLocation mLocation) {
        String city = mLocation.getCity();
        SPUtils.getInstance().put("longitude", "" + mLocation.getLongitude());
        SPUtils.getInstance().put("latitude", "" + mLocation.getLatitude());
        SPUtils.getInstance().put("city", city);
    }
}
