/*
 * Resolves and stores the display address of one center fence as an RxJava source, so
 * ElectronicFenceListActivity can chain one per fence with concat. It emits true and completes
 * once the bean has an address. That happens at once for a missing or unset position, or later
 * from ReverseGeoCodeCallback after a reverse geocode.
 */
package com.minerix.app.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.base.R;

import app.map.overlay.ReverseGeocoder;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class FenceAddressResolver implements ObservableOnSubscribe<Boolean> {
    public final CenterFenceBean bean;
    public final String dcCoordinateType;
    public final ElectronicFenceListActivity activity;

    public FenceAddressResolver(ElectronicFenceListActivity activity, CenterFenceBean bean, String dc) {
        this.activity = activity;
        this.bean = bean;
        this.dcCoordinateType = dc;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Throwable {
        LatLng llLocation = bean.getLatLng();
        boolean complete = false;
        // A null position stores the location error text. Zero coordinates, or a coordinate type
        // that is "0" or empty, store the no-location text. Only other positions reach the
        // geocoder, whose callback does the emitting.
        if (llLocation == null) {
            //定位失败
            String address = activity.getString(R.string.string_location_error);
            bean.setFenceAddress(address);
            complete = true;
        } else if ((llLocation.longitude == 0 && llLocation.latitude == 0) || "0".equals(dcCoordinateType) || TextUtils.isEmpty(dcCoordinateType)) {
            //没有定位
            String address = activity.getString(R.string.string_no_location);
            bean.setFenceAddress(address);
            complete = true;
        }
        if (complete) {
            e.onNext(true);
            e.onComplete();
            return;
        }
        ReverseGeocoder.reverseGeocode(llLocation, new ReverseGeoCodeCallback(this, e));
    }
}
