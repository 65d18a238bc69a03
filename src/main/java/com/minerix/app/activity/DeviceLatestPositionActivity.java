/*
 * Shows a device's latest position on a map screen, with GPS satellite count, signal level,
 * address and fix time. The first position comes from a JSON extra parsed into latestBean. Later
 * positions come from two places: location packets from the default device pushed through
 * DeviceMessageHub, and a server request started by the refresh button. Both paths feed
 * updateDisplay, which does all view work on the UI thread and keeps a single marker on the map.
 * onDestroy disposes the pending request and removes the hub listener.
 */
package com.minerix.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.h5type96012301.DeviceLatestpointBean;
import com.minerix.base.bean.h5type96012301.H5Type96012301Bean;
import com.xt.common.activity.BaseActivity;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.async.AsyncCallback;
import app.device.BusinessDataParser;
import app.device.DeviceMessageHub;
import app.session.SessionStore;
import app.map.util.MapUtils;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.timer.ThreadUtils;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 设备最新位置
 */
public class DeviceLatestPositionActivity extends BaseActivity
{
    @BindView(R.id.imageViewBack1)
    public ImageView imageViewBack;
    @BindView(R.id.bdMapView)
    public TextureMapView bdMapView;
    @BindView(R.id.imageViewGps)
    public ImageView imageViewGps;
    @BindView(R.id.textViewSatellite)
    public TextView textViewSatellite;
    @BindView(R.id.imageViewGsm)
    public ImageView imageViewGsm;
    @BindView(R.id.textViewAddress)
    public TextView textViewAddress;
    @BindView(R.id.textViewTime)
    public TextView textViewTime;
    @BindView(R.id.imageViewDeviceLocation)
    public ImageView imageViewDeviceLocation;

    @BindView(R.id.imageRefresh)
    public View imageRefresh;//刷新按钮
    /**
     * Spins the refresh icon once per refresh. While it runs, viewClick ignores further refresh
     * taps.
     */
    public ObjectAnimator animator;//动画

    /**
     * Handle of the refresh request in flight. cancelRequest disposes it before a new request
     * starts and again in onDestroy.
     */
    public Disposable positionRequest;

    public H5Type96012301Bean latestBean;//最新包裹
    public Overlay positionMarker;//最新一次的标记点
    /**
     * Kept in a field so onDestroy can pass the same instance to removeListener.
     */
    public DeviceMessageHub.Listener packetListener;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_device_latest_position;
    }

    @Override
    public void initData()
    {
        // Can leave latestBean null if no usable extra is present. showLatestPosition then only
        // shows a toast.
        latestBean = JsonUtils.fromJson(getExtraString(), H5Type96012301Bean.class);

        // 收到默认设备的消息时显示其位置
        DeviceMessageHub.addListener(packetListener = new DeviceMessageHub.Listener()
        {
            @Override
            public void onConfig(DeviceMessageHub.IncomingPacket packet, BusinessDataParser.TyreStatusMessage message)
            {
                // Packets from any device other than the current default device are dropped.
                if(!packet.matchesDevice(SessionStore.ControlDevices.getDefaultDevice()))
                    return;

                if(message == null)
                    return;

                showLocation(message.getLocation());
            }
        });
        // Runs after the listener is registered, so the stored point is drawn first and live
        // packets replace it later.
        showLatestPosition(latestBean);
    }

    @Override
    public void initViews()
    {
        hideTitleBarView();
        imageViewBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        MapUtils.resetMapControls(bdMapView);
        imageViewDeviceLocation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Redraws whatever latestBean holds now. After a successful refresh that is the
                // server's newer point, not the original extra.
                showLatestPosition(latestBean);
            }
        });
        // 设置刷新图片的动画
        animator = ObjectAnimator.ofFloat(imageRefresh, View.ROTATION, 0.f, 360.f);
        // 1000 ms for one full 0 to 360 degree turn.
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Safe to call when no request was ever made or it already finished.
     */
    public final void cancelRequest()
    {
        if(positionRequest != null && !positionRequest.isDisposed())
            positionRequest.dispose();
    }

    /**
     * A satellites or signal value of -1 means no fix or offline. A null address starts a reverse
     * geocode. An empty date string shows a blank time.
     */
    public final void updateDisplay(int satellites,int signal,LatLng latLng,String address,String date)
    {
        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                // The call may arrive from a network or hub thread after the screen has closed, so
                // stale updates are dropped here.
                if (!isActivityAlive()) return;

                int id;
                // With no fix the count is hidden and only the red GPS icon is shown.
                if (satellites == -1) {
                    id = R.mipmap.icon_gps_red;
                    textViewSatellite.setVisibility(View.GONE);
                } else {
                    id = R.mipmap.icon_gps_bigdark;
                    textViewSatellite.setVisibility(View.VISIBLE);
                    textViewSatellite.setText(satellites + "");
                }
                imageViewGps.setBackgroundResource(id);

                // 信号由 0-20，其中-1：表示网络不在线
                if(signal == -1)
                {
                    id = R.mipmap.icon_wifi_bigred;
                }
                else if(signal > -1 && signal <= 10)
                {
                    id = R.mipmap.icon_wifi_bigdark1;
                }
                else if(signal >  10 && signal < 20)
                {
                    id = R.mipmap.icon_wifi_bigdark2;
                }
                else
                {
                    // Catches 20 and above, and also any value below -1. For example, 15 picks
                    // bigdark2, while 20 and -5 both pick bigdark3.
                    id = R.mipmap.icon_wifi_bigdark3;
                }
                imageViewGsm.setBackgroundResource(id);
                textViewTime.setText(date);

                // 放置最新的标记点
                if(MapUtils.isEmptyLatLng(latLng))
                {
                    // Returns after the icons and time are already updated, so the previous marker
                    // and address stay on screen.
                    ToastUtils.showShort(R.string.string_do_not_get_location_info);
                    return;
                }
                // Removes the previous marker so at most one marker is on the map.
                if(positionMarker != null && !positionMarker.isRemoved())
                    positionMarker.remove();

                if(address == null)
                {
                    // Live packets carry no address, so it is looked up from the coordinates. The
                    // text appears only when the lookup returns.
                    MapUtils.reverseGeocodeAsync(latLng, new OnGetGeoCoderResultListener()
                    {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
                        {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result)
                        {
                            ThreadUtils.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Checked again because the geocode result can come back after
                                    // the activity is gone.
                                    if (!isActivityAlive()) return;

                                    // 显示地址
                                    textViewAddress.setText(result.getAddress() + result.getSematicDescription());
                                }
                            });
                        }
                    });
                }
                else
                {
                    textViewAddress.setText(address);
                }

                // Placed at once, without waiting for the address lookup.
                positionMarker = MapUtils.addDefaultMarker(bdMapView.getMap(), latLng);
            }
        });
    }

    public final void showLocation(BusinessDataParser.LocationData iLocation)
    {
        if(iLocation == null)
            return;
        if(iLocation.getLatitude() == null)//没有上报
            return;
        if(iLocation.getLongitude() == null)
            return;

        // Location time is in seconds and is converted to milliseconds for formatting. For
        // example, 1 becomes 1000. A time of 0 leaves the date blank.
        long time = iLocation.getLocationTime();
        String simpleDate = "";
        if(time != 0)
            simpleDate = DateUtils.format("yyyy-MM-dd HH:mm:ss", time * 1000L);

        // Passing a null address makes updateDisplay fetch one by reverse geocoding.
        updateDisplay(iLocation.getSatelliteNumber(), iLocation.getSignalStrength(),
                MapUtils.newLatLng(iLocation.getLatitude(), iLocation.getLongitude()),
                null, simpleDate);
    }

    /**
     * Displays a server-format point. Its stored address and time string are used as they are,
     * with no lookup or formatting.
     */
    public final void showLatestPosition(H5Type96012301Bean bean)
    {
        if (bean == null)
        {
            ToastUtils.showShort(R.string.string_do_not_get_location_info);
            return;
        }
        DeviceLatestpointBean deviceLatestpoint = bean.getDevice_latestpoint();
        if (deviceLatestpoint == null)
        {
            ToastUtils.showShort(R.string.string_do_not_get_location_info);
            return;
        }

        LatLng latLng = MapUtils.parseLatLng(deviceLatestpoint.getIgd_latitude(), deviceLatestpoint.getIgd_longitude());
        // A null or non-numeric satellite or signal value is shown as -1, no fix.
        int satellite = -1;
        int signal = -1;
        try {
            // If the satellite value fails to parse, the signal line is never reached and signal
            // also stays -1. If only the signal fails, the parsed satellite count is kept.
            satellite = Integer.parseInt(deviceLatestpoint.getIgd_satellite());
            signal = Integer.parseInt(deviceLatestpoint.getIgd_signal());
        } catch (NumberFormatException ignored) {
        }
        String createTime = deviceLatestpoint.getIgd_gps_time();
        updateDisplay(satellite, signal, latLng, deviceLatestpoint.getIgd_gps_address(), createTime);
    }

    @OnClick(R.id.viewStartNavigation)
    public void startNavigation()
    {
        // Hands the current point, serialized back to JSON, to the navigation screen as its extra.
        startActivityWithExtra(NavigationActivity.class, JsonUtils.toJson(latestBean));
    }

    @OnClick({
            R.id.imageRefresh
    })
    public void viewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imageRefresh:
                // A tap during the spin is ignored, so at most one refresh starts per animation.
                if(animator.isRunning())
                    return;

                // Disposes any earlier request so an older reply cannot overwrite the newer one.
                cancelRequest();
                animator.start();

                // The request is made for whichever device is the default at tap time.
                H5Type61ControlDevName ibox = SessionStore.ControlDevices.getDefaultDevice();
                positionRequest = ServerApi.subscribeLatestPoint(SessionStore.createAppBaseInfo().getApi_ggmi_id(),
                        ibox.getIbdr_pdid(), ibox.getIbdr_devsn(),
                        new AsyncCallback<ApiRequest<H5Type96012301Bean>>()
                        {
                            @Override
                            public void onSuccess(ApiRequest<H5Type96012301Bean> response)
                            {
                                if(response.isTrue() && response.getData() != null)
                                {
                                    // Only a successful reply with data replaces the stored point.
                                    // Failures keep the old point and show nothing.
                                    latestBean = response.getData();
                                    showLatestPosition(latestBean);
                                }
                            }

                            @Override
                            public void onFinish()
                            {
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The map view receives the activity's lifecycle calls here and in onPause, onResume and
        // onDestroy.
        bdMapView.onCreate(this, savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        bdMapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        bdMapView.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Cancelled and unregistered before teardown so no callback reaches a destroyed screen.
        cancelRequest();
        DeviceMessageHub.removeListener(packetListener);

        super.onDestroy();

        bdMapView.onDestroy();
    }
}
