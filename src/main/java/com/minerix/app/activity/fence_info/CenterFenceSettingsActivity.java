/*
 * Lets the user edit a circular fence whose centre is always the map's current centre and whose
 * radius runs from 500 to 5000 metres in 100 metre steps. The fence bean comes in through the
 * intent. Its stored radius and toggle states set the start values, and the map is first centred
 * on the stored point (manual mode) or on the vehicle's latest track point. The minus and plus
 * buttons, the seek bar and every map camera change all call updateFenceOverlay. That method
 * redraws the circle, syncs the label and seek bar, and reverse-geocodes the centre into the
 * address text. Save writes the map centre, radius and toggles back into the bean and posts it
 * with the static fenceId.
 */
package com.minerix.app.activity.fence_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.map.BaseMapPresenter;
import app.map.LatLngUtils;
import app.map.LocationHelper;
import com.appkit.base.view.ViewHelper;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.Point;
import com.blankj.utilcode.util.ToastUtils;
import app.map.overlay.ReverseGeocoder;
import app.map.util.MapUtils;
import app.trace.LatestPointQuery;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CenterFenceSettingsActivity extends BaseActivity implements View.OnClickListener {
    public ImageView enterToggle, exitToggle;
    public TextView radiusText, locationText;
    public CenterFenceBean fenceBean;
    /**
     * Chooses where the map is first centred, and which dc_type code ("20" manual, "10" otherwise)
     * is written on save.
     */
    public boolean isManual;
    public SeekBar radiusSeekBar;
    public int radius;//圆形电子围栏半径，单位 meter
    /**
     * Created lazily by the first updateFenceOverlay call, then only moved and resized, so there
     * is at most one circle on the map.
     */
    public Circle fenceCircle;
    /**
     * Static and shared across instances; used as the id both for the latest-point query and for
     * the fence update request.
     */
    public static String fenceId = "";

    public BaseMapPresenter mapHelper;

    /**
     * 显示相关
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_center_fence_settings;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        fenceBean = (CenterFenceBean) getIntent().getSerializableExtra("centerFenceBean");
        isManual = getIntent().getBooleanExtra("isManual", false);
        // Gives a maximum of 45 steps of 100 m each, so progress 0 means 500 m and progress 45
        // means 5000 m.
        radiusSeekBar.setMax((5000 - 500) / 100);
        // A null bean or a non-numeric radius throws here and is swallowed, leaving radius at 0.
        try {
            radius = Integer.parseInt(fenceBean.getDc_radius());
            updateFenceOverlay();
        } catch (Exception ignore) {

        }
        // Raises anything under the minimum, including the 0 left by a failed parse, to 500.
        if (radius < 500) radius = 500;
        // A toggle starts selected only when its status is "10"; a null bean leaves both toggles
        // unselected.
        enterToggle.setSelected(fenceBean != null && TextUtils.equals(fenceBean.getDc_enter_status(), "10"));
        exitToggle.setSelected(fenceBean != null && TextUtils.equals(fenceBean.getDc_exit_status(), "10"));
        if (isManual) {
            try {
                // A zero stored coordinate falls back to the phone location, and if that is also
                // zero, to the vehicle's latest point. Parse failures are printed and the map is
                // not moved.
                LatLng latLng = new LatLng(Double.parseDouble(fenceBean.getDc_latitude())
                        , Double.parseDouble(fenceBean.getDc_longitude()));
                boolean noGPS = LatLngUtils.isZeroLatLng(latLng);
                if (noGPS) {
                    LocationHelper helper = new LocationHelper(this) {
                        @Override
                        public void onLocationReceived(BDLocation location) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            boolean noGPS = LatLngUtils.isZeroLatLng(latLng);
                            if (noGPS) {
                                queryVehicleLocationOf(CenterFenceSettingsActivity.this);
                            } else {

                                getMapHelper(CenterFenceSettingsActivity.this).getMapManager().centerOn(latLng);
                                updateFenceOverlay();
                            }
                        }
                    };
                    helper.requestLocation(this);
                } else {

                    mapHelper.getMapManager().centerOn(latLng);
                    updateFenceOverlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            moveToVehicleLocation();
        }

    }

    /**
     * 控件初始化
     */
    @Override
    public void initViews() {
        setStatusBarStyle(true, R.color.bgcolor_7);
        getTitleBar().container.setBackgroundColor(ContextCompat.getColor(this, R.color.bgcolor_7));
        setTitleRes(R.string.center_fence_setting);

        // The presenter's ready callback requests a location with an empty handler, so that result
        // never moves the map.
        mapHelper = new BaseMapPresenter((TextureMapView) findViewById(R.id.TextureMapV)) {
            @Override
            public void onMapReady() {
                LocationHelper helper = new LocationHelper(CenterFenceSettingsActivity.this) {
                    @Override
                    public void onLocationReceived(BDLocation location) {

                    }
                };
                helper.requestLocation(CenterFenceSettingsActivity.this);
            }
        };
        radiusText = findViewById(R.id.textV0);
        locationText = findViewById(R.id.textV1);
        findViewById(R.id.imageVSubtract).setOnClickListener(this);
        findViewById(R.id.imageVAdd).setOnClickListener(this);
        radiusSeekBar = findViewById(R.id.seekBar);
        radiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
        findViewById(R.id.imageVPhoneLocation).setOnClickListener(this);
        findViewById(R.id.imageVVehicleLocation).setOnClickListener(this);
        enterToggle = findViewById(R.id.imageVIn);
        exitToggle = findViewById(R.id.imageVOut);
        ViewHelper.setSize(enterToggle, 36f, 36f);
        ViewHelper.setSize(exitToggle, 36f, 36f);
        ViewHelper.setMargins(exitToggle, 53f, 0f, 0f, 0f);
        enterToggle.setOnClickListener(this);
        exitToggle.setOnClickListener(this);

        findViewById(R.id.btnSave)
                .setOnClickListener(this);

        MapUtils.setLogoVisible((TextureMapView) findViewById(R.id.TextureMapV), false);
    }

    @Override
    public void onAfterViewsInit(Bundle savedInstanceState) {
        super.onAfterViewsInit(savedInstanceState);
        mapHelper.onCreate(this, savedInstanceState);
        // Registered after mapHelper.onCreate because getBaiduMap is used here; from then on,
        // camera moves drive the overlay.
        mapHelper.getBaiduMap().setOnMapStatusChangeListener(mapStatusListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageVSubtract:
                // Clamps at the ends. For example, 550 - 100 = 450 is under 500, so radius becomes
                // 500; likewise 4950 + 100 = 5050 becomes 5000.
                if (radius - 100 < 500) radius = 500;
                else radius -= 100;
                updateFenceOverlay();
                break;
            case R.id.imageVAdd:
                if (radius + 100 > 5000) radius = 5000;
                else radius += 100;
                updateFenceOverlay();
                break;
            case R.id.imageVPhoneLocation:
                moveToPhoneLocation();
                break;
            case R.id.imageVVehicleLocation:
                moveToVehicleLocation();
                break;
            case R.id.imageVIn:
                enterToggle.setSelected(!enterToggle.isSelected());
                break;
            case R.id.imageVOut:
                exitToggle.setSelected(!exitToggle.isSelected());
                break;
            case R.id.btnSave:
                // Without a bean there is nothing to send, so save does nothing.
                if (fenceBean == null) return;
                fenceBean.setDc_type(isManual ? "20" : "10");
                // Selected maps to "10" and unselected to "20", the same codes initData reads
                // back.
                String enterStatus = enterToggle.isSelected() ? "10" : "20";
                String exitStatus = exitToggle.isSelected() ? "10" : "20";
                fenceBean.setDc_enter_status(enterStatus);
                fenceBean.setDc_exit_status(exitStatus);
                // The saved centre is wherever the map is now, not the coordinates the bean
                // arrived with; numbers become strings by concatenation.
                LatLng latLng = mapHelper.getBaiduMap().getMapStatus().target;
                fenceBean.setDc_latitude(latLng.latitude + "");
                fenceBean.setDc_longitude(latLng.longitude + "");
                fenceBean.setDc_radius(radius + "");
                ServerApi.subscribeFenceUpdate(fenceId, false, fenceBean
                        , new Observer<ApiRequest<List<I_Fence_Item>>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ApiRequest<List<I_Fence_Item>> fenceItemApiRequest) {
                                // Only a successful response shows its message and closes the
                                // screen; failed responses and errors (onError is empty) leave it
                                // open with no feedback.
                                if (!fenceItemApiRequest.isTrue()) return;
                                ToastUtils.showShort(fenceItemApiRequest.getMessage());
                                // The response arrives asynchronously, so finish is only called
                                // while the activity is still alive.
                                if (isActivityAlive()) finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }

    /**
     * 移动至手机地址
     */
    public final void moveToPhoneLocation() {
        // Treats a zero coordinate as a failed fix and shows a toast; otherwise it centres the map
        // and redraws the fence.
        LocationHelper helper = new LocationHelper(this) {
            @Override
            public void onLocationReceived(BDLocation location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                boolean noGPS = LatLngUtils.isZeroLatLng(latLng);
                if (noGPS) {
                    ToastUtils.showShort(CenterFenceSettingsActivity.this.getString(R.string.string_query_location_fail));
                } else {

                    getMapHelper(CenterFenceSettingsActivity.this).getMapManager().centerOn(latLng);
                    updateFenceOverlay();
                }
            }
        };
        helper.requestLocation(this);
    }

    /**
     * 移动至车辆地址
     */
    public final void moveToVehicleLocation() {
        try {
            // Asks for the latest track point of fenceId. An invalid result only shows a toast,
            // but the overlay is redrawn in both cases. Exceptions while starting the query are
            // printed.
            LatestPointQuery.queryLatestPoint2(fenceId, new OnTrackListener() {
                @Override
                public void onLatestPointCallback(LatestPointResponse response) {
                    super.onLatestPointCallback(response);
                    response.getLatestPoint();
                    boolean valid = isValidLocation(response);
                    if (valid) {
                        LatLng latLng = MapUtils.newLatLng(response.getLatestPoint().getLocation().latitude, response.getLatestPoint().getLocation().longitude);
                        getMapHelper(CenterFenceSettingsActivity.this).getMapManager().centerOn(latLng);
                    } else {
                        ToastUtils.showShort(CenterFenceSettingsActivity.this.getString(R.string.string_query_location_fail));
                    }
                    updateFenceOverlay();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BaseMapPresenter getMapHelper(CenterFenceSettingsActivity activity) {
        return activity.mapHelper;
    }

    /**
     * Valid means status 0, a non-null point, and latitude and longitude not both zero.
     */
    public static boolean isValidLocation(LatestPointResponse response) {
        Point latestPoint = response.getLatestPoint();
        return response.getStatus() == 0 && latestPoint != null
                && !LatLngUtils.bothZero(latestPoint.getLocation().latitude, latestPoint.getLocation().longitude);
    }

    /**
     * Only onMapStatusChange acts, redrawing on every camera step while the map is dragged so the
     * circle and address follow the centre.
     */
    public BaiduMap.OnMapStatusChangeListener mapStatusListener
            = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            updateFenceOverlay();
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {

        }
    };

    /**
     * Static forwarders that reach the instance's members; the anonymous callbacks above use
     * getMapHelper in the same way.
     */
    public static void queryVehicleLocationOf(CenterFenceSettingsActivity activity) {
        activity.moveToVehicleLocation();
    }

    public static void refreshFence(CenterFenceSettingsActivity activity) {
        activity.updateFenceOverlay();
    }

    /**
     * Stores the value as given, with no range check, and returns the same value.
     */
    public static int setRadius(CenterFenceSettingsActivity activity, int radius) {
        activity.radius = radius;
        return radius;
    }

    public static TextView getLocationText(CenterFenceSettingsActivity activity) {
        return activity.locationText;
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags count, because updateFenceOverlay itself calls setProgress and would
            // otherwise feed back here.
            if (fromUser) {
                // Inverse of the progress mapping. For example, progress 12 gives 100 × 12 + 500 =
                // 1700 m.
                radius = 100 * seekBar.getProgress() + 500;
                updateFenceOverlay();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public final void updateFenceOverlay() {
        // The circle is always centred on the map target, so panning the map is how the centre is
        // moved.
        LatLng point = mapHelper.getBaiduMap().getMapStatus().target;
        if (fenceCircle == null) {
            CircleOptions circleOptions = new CircleOptions()
                    .fillColor(0x4C5C9EFF)
                    .stroke(new Stroke(2, 0xFF5C9EFF))
                    .center(point).radius(radius);
            fenceCircle = (Circle) mapHelper.getBaiduMap().addOverlay(circleOptions);
        } else {
            fenceCircle.setCenter(point);
            fenceCircle.setRadius(radius);
        }
        radiusText.setText(getString(R.string.fence_radius1) + "："
                + radius + getString(R.string.string_meter));
        // Keeps the bar in step with button and code changes. For example, 1700 m gives (1700 -
        // 500) / 100 = 12.
        radiusSeekBar.setProgress((radius - 500) / 100);

        //location
        reverseGeocodeCenter();
    }

    public final void reverseGeocodeCenter() {
        LatLng location = mapHelper.getBaiduMap().getMapStatus().target;
        // Coordinates are passed to the geocoder as strings.
        geoCodeListener.reverseGeocode(location.latitude + ""
                , location.longitude + "");
    }

    public ReverseGeocoder geoCodeListener = new ReverseGeocoder() {
        @Override
        public void onReverseGeocodeSuccess(ReverseGeoCodeResult result) {
            // The result is asynchronous, so the text is set only while the activity is alive; a
            // failure leaves the previous address shown.
            if (CenterFenceSettingsActivity.this.isActivityAlive())
                locationText.setText(CenterFenceSettingsActivity.this.getString(R.string.fence_center_location1) + "：" + result.getAddress());
        }

        @Override
        public void onReverseGeocodeFailed(ReverseGeoCodeResult result) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle events so the map view pauses, resumes and is released together with
        // the activity.
        mapHelper.getMapManager().onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapHelper.getMapManager().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapHelper.destroy();
    }

}
