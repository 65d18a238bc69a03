/* Stand-in for the Baidu search SDK's geocoder (not served: Baidu's servers). A reverse geocode
 * answers from the point itself: the address Android's Geocoder gives for it when it gives one
 * (under Robolectric, what a test set through ShadowGeocoder), else the coordinates written out
 * ("lat,lng"). The result comes on the main looper. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Address;
import com.blankj.utilcode.util.Utils;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null || option == null || option.location == null) {
            return false;
        }
        Address found = Address.lookup(Utils.getApp(), option.location.latitude, option.location.longitude);
        final ReverseGeoCodeResult result = found != null
                ? new ReverseGeoCodeResult(found.address, "", found.cityCode)
                : new ReverseGeoCodeResult(option.location.toString(), "", "");
        new Handler(Looper.getMainLooper()).post(() -> target.onGetReverseGeoCodeResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
