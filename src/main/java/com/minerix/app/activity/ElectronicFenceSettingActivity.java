/*
 * Runs the screen that adds a circular geographic fence or edits an existing one, chosen by
 * whether start received an item. The fence centre is the map point under a fixed location icon,
 * and the radius comes from a seek bar that maps progress onto 500 to 5000 metres. Moving the map
 * or the bar goes through updateCenterPoint, which refreshes centerLatLng and resizes the drawn
 * circle in myView; the end of a map gesture also looks up the address. Save and delete send the
 * fence to ServerApi, pass the returned list to ElectronicFenceListActivity.pendingFences, set an
 * option result and finish.
 */
package com.minerix.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.valratix.lib.view.IconTextView;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.app.ui.MyView;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.device.util.IntentOptions;
import app.map.overlay.ReverseGeocoder;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.map.util.LocationHelper;
import app.map.util.MapUtils;
import app.log.writer.LogWriter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * 圆形 设置
 * <p>
 * 新增围栏
 * <p>
 * 编辑围栏
 */

public class ElectronicFenceSettingActivity extends BaseActivity {

    /**
     * Returns the static fence item that start stored; onDestroy resets it to null unless the
     * screen is being recreated.
     */
    public static I_Fence_Item getCurrentFence() {
        return currentFence;
    }

    /**
     * Null means add mode, and non-null means edit mode. Both statics are cleared in onDestroy
     * (unless the screen is being recreated), so they only hold state for the screen that is
     * currently open.
     */
    public static I_Fence_Item currentFence;
    public static String fenceId;


    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(com.valratix.base.R.id.btnCancel)
    public TextView btnCancel;
    @BindView(R.id.tvFenceName)
    public EditText tvFenceName;
    @BindView(R.id.switchStatus)
    public MySwitchCompat switchStatus;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.seekBarRadius)
    public SeekBar seekBarRadius;
    @BindView(R.id.tvRadiusValue)
    public TextView tvRadiusValue;
    @BindView(R.id.typeIn)
    public IconTextView typeIn;
    @BindView(R.id.typeOut)
    public IconTextView typeOut;
    @BindView(com.valratix.lib.R.id.center)
    public View ivLocation;
    @BindView(R.id.myView)
    public MyView myView;


    /**
     * Opens the screen with request code 32 and then stores the item and owner id in statics. The
     * new screen is created later on the main thread, so initViews already sees both values.
     */
    public static void start(Activity context, String fenceId, I_Fence_Item item) {
        showToast = true;
        context.startActivityForResult(new Intent(context, ElectronicFenceSettingActivity.class), 32);
        currentFence = item;
        ElectronicFenceSettingActivity.fenceId = fenceId;
    }

    /**
     * Static flag that start resets to true; the save and delete callbacks show the server message
     * as a toast only while it is true.
     */
    public static boolean showToast = true;
    /**
     * Current enter and exit choices, loaded from the fence in edit mode, toggled by the typeIn
     * and typeOut buttons, and written into the saved bean.
     */
    public boolean enterChecked = false;
    public boolean exitChecked = false;
    /**
     * Zoom level applied to the map before it loads.
     */
    public float zoomLevel = 15;
    /**
     * Map coordinate under the location icon as last computed by updateCenterPoint. It stays null
     * until the first update, and saveFence does nothing while it is null.
     */
    public LatLng centerLatLng;
    /**
     * Set only when a device fix is requested in locateAndCenter, and stopped in onDestroy.
     */
    public LocationClient locationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_setting_orgin;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void initViews() {
        setTitleRes(R.string.string_fence_setting);
        getTitleBar().tvTitle.setTextColor(Color.BLACK);
        // Layout positions are only known after the first layout pass, so the icon's left and top
        // are read in a posted runnable. The layout listener below keeps myView in step when the
        // icon moves later.
        myView.post(new Runnable() {
            @Override
            public void run() {
                int iconLocation[] = new int[2];
                iconLocation[0] = ivLocation.getLeft();
                iconLocation[1] = ivLocation.getTop();
                myView.setIconLocation(iconLocation);
            }
        });
        ivLocation.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int iconLocation[] = new int[2];
                iconLocation[0] = left;
                iconLocation[1] = top;
                myView.setIconLocation(iconLocation);
            }
        });

        // The default radius for a new fence; in edit mode the stored radius replaces it.
        int radius = 500;//默认半径
        if (currentFence != null) {
            // In edit mode the cancel button becomes a delete button, matching the btnCancel
            // branch in onViewClick.
            btnCancel.setText(R.string.string_del);
            tvFenceName.setText(currentFence.getFenceTitle());
            // Places the cursor after the existing title, or at 0 when the title is null.
            tvFenceName.setSelection((currentFence.getFenceTitle() == null) ? 0 : currentFence.getFenceTitle().length());
            radius = currentFence.getRadius();
            switchStatus.setChecked(currentFence.isOpen());

            enterChecked = currentFence.enterStatus();
            typeIn.setIconSrc(enterChecked ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);

            exitChecked = currentFence.exitStatus();
            typeOut.setIconSrc(exitChecked ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);


            String coordinateType = "";
            if (currentFence instanceof CenterFenceBean) {
                coordinateType = ((CenterFenceBean) currentFence).getDc_coordinate_type();
            }
            //有地址 使用现成的地址
            if (!TextUtils.isEmpty(currentFence.getFenceAddress())) {
                tvAddress.setText(currentFence.getFenceAddress());
            } else {
                //坐标类型为0或为空时不请求地址 显示 "无地址可显示"
                if ("0".equals(coordinateType) || TextUtils.isEmpty(coordinateType)) {
                    tvAddress.setText(getString(R.string.string_no_location));
                    if (currentFence != null) {
                        currentFence.setFenceAddress(getString(R.string.string_no_location));
                    }
                } else {
                    updateAddress(currentFence.getLatLng());
                }
            }
        }

        // setRadiusValue clamps the value and moves the seek bar, so a stored 7000 becomes 5000
        // with progress 4500.
        setRadiusValue(radius);

        getRadiusMeters();

        MapUtils.setLogoVisible(mapView, false);
        mapView.showScaleControl(false);//隐藏地图上比例尺
        mapView.showZoomControls(false);//隐藏缩放控件
        mapView.getMap().setBuildingsEnabled(false);
        mapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
        MapStatus.Builder builder = new MapStatus.Builder();
        //定位的缩放级别
        builder.zoom(zoomLevel);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //地图加载完成回调
        mapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (getCurrentFence() != null) {
                    locateAndCenter(getCurrentFence().getLatLng());
                } else {
                    LatLng bdPoint = new LatLng(39.915881848645625, 116.40398937798915);
                    panMapToLatLng(bdPoint);
                    LatLng centerPoint = updateCenterPoint(true);
                    updateAddress(centerPoint);
                }
                addMapStatusListener();
            }
        });


        //进度条进度监听
        seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled, because setRadiusValue calls setProgress itself and
                // would otherwise fire this again. The false argument keeps the stored centre and
                // only resizes the circle.
                if (fromUser) {
                    int radius = getRadiusMeters();
                    setRadiusValue(radius);
                    updateCenterPoint(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * 获取定位图标中心点对应的地图坐标
     */
    private LatLng getScreenCenter() {
        // Uses the icon's centre pixel rather than the view centre, because panMapToLatLng places
        // the target point under the icon.
        Point point = new Point(ivLocation.getLeft() + ivLocation.getWidth() / 2, ivLocation.getTop() + ivLocation.getHeight() / 2);
        return mapView.getMap().getProjection().fromScreenLocation(point);
    }


    /**
     * 通过进度条 获取圆的半径
     */
    private int getRadiusMeters() {
        int progress = seekBarRadius.getProgress();
        // The bar's progress is an offset above the 500 m minimum, so progress 700 gives a 700 +
        // 500 = 1200 m radius.
        int radius = 500 + progress;
        return radius;
    }


    private void addMapStatusListener() {
        mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            // During a drag only the centre and circle size are refreshed. The address lookup
            // waits for the gesture to finish, so at most one lookup runs per gesture.
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                updateCenterPoint(true);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng latLng = updateCenterPoint(true);
                // 更新地址
                updateAddress(latLng);
            }
        });
    }

    private void panMapToLatLng(LatLng latLng) {
        // The map first centres on the point, then scrolls vertically by half the view height
        // minus the icon's top. This moves the point from the view centre to the icon's position
        // before the centre is re-read.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mapView.getMap().getMapTextureView().getController().scrollBy(0, mapView.getHeight() / 2 - ivLocation.getTop());
        updateCenterPoint(true);
    }

    private void saveFence() {
        // The bean is an edit only when the current fence is a CenterFenceBean, whose fields are
        // copied in first. Any other case, including a different fence type, is sent as new.
        CenterFenceBean centerFenceBean = new CenterFenceBean();
        boolean isNew = true;
        if (currentFence instanceof CenterFenceBean) {
            centerFenceBean.copyFrom(currentFence);
            isNew = false;
        }
        if (centerLatLng == null) {
            return;
        }
        // Coordinates and radius are sent as strings, for example "1200" for a 1200 m radius.
        centerFenceBean.setDc_latitude("" + centerLatLng.latitude);
        centerFenceBean.setDc_longitude("" + centerLatLng.longitude);
        centerFenceBean.setEnterStatus(enterChecked);
        centerFenceBean.setExitStatus(exitChecked);
        centerFenceBean.changeOpenStatus(switchStatus.isChecked());
        int radius = getRadiusMeters();
        centerFenceBean.setDc_radius(radius + "");
        String fenceName = tvFenceName.getText().toString();
        centerFenceBean.setDc_diy_name(fenceName);
        centerFenceBean.setDc_type("20");
        centerFenceBean.setDc_coordinate_type("20");
        final boolean finalIsNew = isNew;
        ServerApi.subscribeFenceUpdate(fenceId, isNew, centerFenceBean, new Observer<ApiRequest<List<I_Fence_Item>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(ApiRequest<List<I_Fence_Item>> result) {
                // On success in edit mode, the entry in the returned list with the same service id
                // is copied into the current fence. The whole list goes to the list screen, and
                // the result option is 1 for a new fence and 3 for an edit.
                if (result.isTrue()) {
                    if (showToast) {
                        ToastUtils.showShort(result.getMessage());
                    }
                    if (getCurrentFence() != null) {
                        List<I_Fence_Item> items = result.getData();
                        if (items != null && items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                I_Fence_Item bean = items.get(i);
                                //刷新当前围栏数据
                                if (getCurrentFence().getIdInService() != null && getCurrentFence().getIdInService().equals(bean.getIdInService())) {
                                    getCurrentFence().copyFrom(bean);
                                    break;
                                }
                            }
                        }
                    }
                    ElectronicFenceListActivity.pendingFences = result.getData();//更新数据
                    setResult(Activity.RESULT_OK, IntentOptions.createOptionIntent(finalIsNew ? 1 : 3));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the loading indicator is hidden, so the screen stays open for another try.
                e.printStackTrace();
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }


    @Override
    public void finish() {
        // Hides the loading indicator on every exit path, including the successful save and delete
        // callbacks.
        dismissLoading();
        super.finish();
    }

    /**
     * 设置半径  并显示
     */
    private void setRadiusValue(int radius) {
        // Keeps the radius within 500 to 5000 m and stores it as progress minus 500; 300 becomes
        // 500 with progress 0.
        if (radius < 500) {
            radius = 500;
        } else if (radius > 5000) {
            radius = 5000;
        }
        seekBarRadius.setProgress(radius - 500);
        tvRadiusValue.setText(radius + getString(R.string.string_meter));
    }

    /**
     * 将指定的坐标 定位到中心
     */
    private void locateAndCenter(LatLng defaultLatLng) {
        // A null point or one at exactly 0,0 counts as missing. The map then uses the fixed
        // default point, or asks the device for a fix when location permission is granted.
        if (defaultLatLng == null || (defaultLatLng.latitude == 0 && defaultLatLng.longitude == 0)) {
            defaultLatLng = new LatLng(39.915881848645625, 116.40398937798915);//北京
            if (!LocationHelper.hasLocationPermissions()) {
                panMapToLatLng(defaultLatLng);
                updateAddress(defaultLatLng);
                return;
            }
            final LatLng finalDefaultLatLng1 = defaultLatLng;
            locationClient = LocationHelper.newClient(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation loc) {
                    // The fix can arrive after the screen has closed, when the views must not be
                    // touched.
                    if (!isActivityAlive()) {//activity 已经结束
                        return;
                    }
                    LatLng latLng = finalDefaultLatLng1;
                    LogWriter.log(">>>>>>>>> LocType = " + loc.getLocType());
                    // A fix is used only when neither coordinate is 0 and the pair is not both
                    // Double.MIN_VALUE; otherwise the default point is shown. The address is
                    // looked up for whichever point was chosen.
                    if (loc != null && loc.getLongitude() != 0.0 && loc.getLatitude() != 0.0
                            && (loc.getLongitude() != Double.MIN_VALUE || loc.getLatitude() != Double.MIN_VALUE)) {
                        //解析 经纬度
                        latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                        panMapToLatLng(latLng);
                    } else {
                        panMapToLatLng(finalDefaultLatLng1);
                    }
                    updateAddress(latLng);
                }
            });
        } else {
            // With a usable stored point the map only pans. In edit mode the address text was
            // already set in initViews.
            panMapToLatLng(defaultLatLng);
        }
    }

    /**
     * 更新地址
     */
    private void updateAddress(LatLng bdPoint) {
        // A null point shows the error text and a 0,0 point shows the no-location text; both
        // return before any geocoding. Other points are passed with the address view to
        // ReverseGeocoder.
        if (bdPoint == null) {
            tvAddress.setText(getString(R.string.string_location_error));
            return;
        } else if (bdPoint.longitude == 0 && bdPoint.latitude == 0) {
            tvAddress.setText(getString(R.string.string_no_location));
            return;
        }
        ReverseGeocoder.reverseGeocodeToView(bdPoint, tvAddress, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription();
                    String cityCode = reverseGeoCodeResult.getCityCode();
                }
            }
        });
    }

    /**
     * 获取当前屏幕的中点坐标 计算对应的距离
     */
    private LatLng updateCenterPoint(boolean updatePoint) {
        // The centre is re-read from the screen when asked to or on first use; radius changes pass
        // false so the saved centre stays fixed.
        if (updatePoint || centerLatLng == null) {
            centerLatLng = getScreenCenter();
        }
        int radius = getRadiusMeters();
        // The pixel size is taken for the diameter (2 × radius) at equator scale, then divided by
        // cos(latitude) because a metre spans more pixels away from the equator. At latitude 60°
        // the cosine is 0.5, so an equator value of 100 px becomes 200 px.
        int radiusPix = (int) mapView.getMap().getProjection().metersToEquatorPixels(2 * radius);
        int radiusPixTrue = (int) ((int) radiusPix / Math.cos(Math.toRadians(centerLatLng.latitude)));
        LogWriter.log(">>>>>>>>> " + mapView.getMapLevel() + " : " + mapView.getScaleControlViewWidth() + " : " + radiusPixTrue + " : " + mapView.getMap().getMapStatus().zoom +
                " : ");
        // The circle view is resized only when its width actually changes.
        if (myView.getCircleWidth() != radiusPixTrue)
            myView.setWidth(radiusPixTrue);
        return centerLatLng;
    }

    @OnClick({com.valratix.base.R.id.btnCancel, R.id.btnSave, R.id.tvAddress, R.id.typeIn, R.id.typeOut})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.valratix.base.R.id.btnCancel:
                // In add mode cancel just closes; in edit mode the same button deletes the fence.
                if (currentFence == null) {//返回
                    finish();
                } else {
                    deleteFence();
                }

                break;
            case R.id.btnSave:
                // The displayed address is written into the current fence first, so saveFence's
                // copyFrom carries it into the saved bean.
                if (currentFence != null) {
                    currentFence.setFenceAddress(tvAddress.getText().toString());
                }
                saveFence();
                break;
            // Clicks on the address are bound but do nothing.
            case R.id.tvAddress:
                break;
            case R.id.typeIn:
                enterChecked = !enterChecked;
                typeIn.setIconSrc(enterChecked ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
                break;
            case R.id.typeOut:
                exitChecked = !exitChecked;
                typeOut.setIconSrc(exitChecked ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
                break;
        }
    }

    /**
     * 删除围栏
     */
    private void deleteFence() {
        // Runs only in edit mode, with the owner id, the fence kind and its service id. On success
        // the returned list goes to the list screen with result option 2, and the screen closes.
        ServerApi.fetchFenceListAsync(fenceId, currentFence.isCenterFence(), currentFence.getIdInService(), new Observer<ApiRequest<List<I_Fence_Item>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(ApiRequest<List<I_Fence_Item>> result) {
                dismissLoading();
                if (result.isTrue()) {
                    if (showToast) {
                        ToastUtils.showShort(result.getMessage());
                    }
                    ElectronicFenceListActivity.pendingFences = result.getData();//更新数据
                    setResult(Activity.RESULT_OK, IntentOptions.createOptionIntent(2));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
        mapView.onDestroy();
        // Clearing the statics makes the next launch without an item open in add mode; they stay
        // while the screen is recreated (turned), as the new one reads them.
        if (!isChangingConfigurations()) {
            currentFence = null;
            fenceId = null;
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
