/*
 * Receives the reverse geocode result for one center fence and writes an address onto the bean
 * held by FenceAddressResolver. It then emits true and completes on the emitter, which lets the
 * concat in ElectronicFenceListActivity move on to the next fence.
 */
package com.minerix.app.activity;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.minerix.base.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class ReverseGeoCodeCallback  implements OnGetGeoCoderResultListener {
    public final ObservableEmitter<Boolean> emitter;
    public final FenceAddressResolver fenceResolver;

    public ReverseGeoCodeCallback(FenceAddressResolver fenceResolver,ObservableEmitter<Boolean> emitter) {
        this.fenceResolver = fenceResolver;
        this.emitter = emitter;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Once the subscriber has disposed, the bean is left as it is and nothing is emitted.
        if (emitter.isDisposed()) {
            return;
        }
        if(result == null){
            fenceResolver.bean.setFenceAddress(fenceResolver.activity.getString(R.string.string_location_error));
        }
        // A successful lookup stores the address joined with the semantic description, or the
        // no-location text when that joined text is empty. Any other result ends with the
        // no-location text.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            String address = result.getAddress() + result.getSematicDescription();
            result.getCityCode();
            if (TextUtils.isEmpty(address)) {
                fenceResolver.bean.setFenceAddress(fenceResolver.activity.getString(R.string.string_no_location));
            } else {
                fenceResolver.bean.setFenceAddress(address);
            }
        } else {
            fenceResolver.bean.setFenceAddress(fenceResolver.activity.getString(R.string.string_no_location));
        }
        // The activity's final list refresh and loading dismissal wait for this completion, since
        // concat only finishes after every task completes.
        emitter.onNext(true);
        emitter.onComplete();
    }
}
