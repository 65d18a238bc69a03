/*
 * Turns coordinates into addresses with the GeoCoder, in two styles. The instance method, for
 * subclasses, parses string coordinates, creates a coder kept in geoCoder and routes the reverse
 * result to the success or failure hook. The static methods create a new coder per request,
 * forward results to the caller's listener and destroy the coder after the callback or when the
 * request is not sent. reverseGeocodeToView builds on the static method, writing a found address
 * into a TextView before passing the result on.
 */
package app.map.overlay;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

// 逆地理编码（地理坐标转地址描述）
public abstract class ReverseGeocoder {

    public GeoCoder geoCoder;

    public abstract void onReverseGeocodeSuccess(ReverseGeoCodeResult result);

    public abstract void onReverseGeocodeFailed(ReverseGeoCodeResult result);

    @NonNull
    public void reverseGeocode(String latitude, String longitude) {
        // Each call replaces the coder held in geoCoder with a new instance.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
                geocodeResult.getAddress();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code goes to onReverseGeocodeFailed, which may
                // therefore receive null.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 反地理编码成功
                    onReverseGeocodeSuccess(result);
                } else {
                    //没有检测到结果;
                    onReverseGeocodeFailed(result);
                }
            }
        });

        try {
            // Non-numeric strings throw here and are only printed, so neither hook runs for them.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the reverse geocoding result of the point to the listener.
     */
    public static void reverseGeocode(LatLng latLng, OnGetGeoCoderResultListener listener) {
        final GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                try {
                    listener.onGetGeoCodeResult(result);
                } finally {
                    // Destroying in finally releases the coder even if the caller's listener
                    // throws.
                    coder.destroy();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    listener.onGetReverseGeoCodeResult(result);
                } finally {
                    coder.destroy();
                }
            }
        });
        // A false return means the request was not sent and no callback will come, so the coder is
        // released here instead.
        if (!coder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng))) {
            coder.destroy();
        }
    }

    /**
     * Like reverseGeocode, and a found address, with its description, is also shown in the view.
     */
    public static void reverseGeocodeToView(LatLng latLng, final TextView view, final OnGetGeoCoderResultListener listener) {
        reverseGeocode(latLng, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                listener.onGetGeoCodeResult(result);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Address and semantic description are joined with no separator between them.
                    view.setText(result.getAddress() + result.getSematicDescription());
                }
                // The listener is called for failed results too, after any text update.
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }
}
