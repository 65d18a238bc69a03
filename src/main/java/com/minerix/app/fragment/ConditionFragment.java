/*
 * Drives the vehicle condition screen for the session's default control device. With no device it
 * shows an image banner; otherwise it shows a map marker, satellite and signal icons, mileage
 * cards, battery state, the last ride and four control tiles. onVisible loads the device list in
 * the background when the session holds none, then refreshControlDevice resets labels and layout
 * whenever the default device's serial changes, and refreshCarState queries the latest point and
 * feeds it to updateAllInfo. Live data arrives through DeviceMessageHub, DoorControl,
 * BleStateRegistry and push listeners registered in initData and removed in onDestroy. Background
 * results reach the views through ThreadUtils.runOnMain, most of them guarded by isViewAlive.
 */
package com.minerix.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.activity.BatteryInfoActivity;
import com.minerix.app.activity.DeviceLatestPositionActivity;
import com.minerix.app.activity.ElectronicFenceListActivity;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.MsgManagerActivity;
import com.minerix.app.activity.PersonalSettingsActivity;
import com.minerix.app.activity.RideHistoryActivity;
import com.minerix.app.activity.VehicleManageActivity;
import com.minerix.app.bean.ServerNotifyBean;
import com.minerix.app.xiaomi.NorthYiMiPushMessageReceiver;
import com.minerix.base.R;
import com.minerix.base.bean.DeviceDataBean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.h5type612005.H5Type612005Bean;
import com.minerix.base.bean.h5type96012301.CarConditionBean;
import com.minerix.base.bean.h5type96012301.DeviceLatestpointBean;
import com.minerix.base.bean.h5type96012301.H5Type96012301Bean;
import com.minerix.base.bean.h5type96012301.MsgNumBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.DrivingRecordDetail;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingBehaviorDatabBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.LocationPointBean;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xt.common.activity.BaseActivity;
import com.xt.common.fragment.BasePageFragment;
import com.xt.common.view.intercepttoucheventlayout.InterceptTouchEventLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.control.DoorControl;
import app.device.BusinessDataParser;
import app.device.DeviceMessageHub;
import app.config.ApiConfig;
import app.config.ApiConfig.RideFormatter;
import lib.biz.base.helper.format.TimeSync;
import app.session.SessionStore;
import app.bluetooth.BluetoothUtils;
import timeout.TimeoutTimer;
import lifecycle2.LifecycleCallback;
import app.map.util.MapUtils;
import lib.kit.common.notification.NotificationHelper;
import app.util.BleStateRegistry;
import app.util.DateUtils;
import lib.kit.common.util.ImageLoader;
import app.util.JsonUtils;
import lib.kit.common.util.LocationChecker;
import app.util.StringUtils2;
import app.timer.CountDownHelper;
import app.timer.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static app.util.StringHelper.equalsIgnoreCase;

/**
 * 车况页
 */
public class ConditionFragment extends BasePageFragment {

    @BindView(R.id.viewLeftTopBg)
    public View viewLeftTopBg;//定位信息左上角背景
    @BindView(R.id.textViewGps)
    public TextView textViewGps;//卫星显示
    @BindView(R.id.textViewSatellite)
    public TextView textViewSatellite;//卫星显示
    @BindView(R.id.viewRightTopBg)
    public View viewRightTopBg; //信号右上角背景
    @BindView(R.id.textViewGsm)
    public View textViewGsm;//信号
    @BindView(R.id.imageViewGsm)
    public View imageViewGsm;//信号
    @BindView(R.id.imageViewGps)
    public View imageViewGps;//卫星
    @BindView(R.id.textViewAddress)
    public TextView textViewAddress;//地址
    @BindView(R.id.itemRide)
    public View itemRide;//骑行item
    @BindView(R.id.textViewDuring)
    public TextView mTextViewDuring;//骑行时间
    @BindView(R.id.textViewDistance)
    public TextView mTextViewDistance;//骑行距离
    @BindView(R.id.textViewDistanceUnit)
    public TextView mTextViewDistanceUnit;//骑行距离单位
    @BindView(R.id.textViewSpeed)
    public TextView mTextViewSpeed; //骑行速度
    @BindView(R.id.textViewTime)
    public TextView mTextViewTime; //骑行时间

    @BindView(R.id.textViewMore)
    public TextView textViewMore; //更多

    @BindView(R.id.imageViewMore)
    public ImageView imageViewMore; //更多

    /**
     * Bound through the com.lihang R class instead of the app's own R, so the id comes from that
     * library's resources.
     */
    @BindView(com.lihang.R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * Receives scrollView in initView through setScrollView.
     */
    @BindView(R.id.interceptTouchEventLayout)
    public InterceptTouchEventLayout interceptTouchEventLayout;

    @BindView(R.id.imageViewMsgNotRead)
    public View mImageViewMsgNotRead;

    @BindView(R.id.imageViewLeft)
    public ImageView mImageViewLeft;

    /**
     * Its selected state is switched on by updateBatteryStatus for charge status "1" or "2" and
     * off for any other status.
     */
    @BindView(R.id.groupMainBattery)
    public View groupMainBattery;


    /**
     * refreshCarState shows exactly one of this and mBoundCarLayout, depending on whether a
     * default device exists.
     */
    @BindView(R.id.emptyCarLayout)
    public View mEmptyCarLayout;
    @BindView(R.id.boundCarLayout)
    public View mBoundCarLayout;
    /**
     * Its dimensionRatio is rewritten to "375:289" by adjustLayoutFor135.
     */
    @BindView(R.id.guideView7)
    public View guideView7;// 倍率
    @BindView(R.id.guideView2)
    public View guideView2;
    /**
     * Filled once from bannerImages the first time refreshCarState runs without a default device.
     */
    @BindView(R.id.bannerView)
    public Banner bannerView;
    @BindView(R.id.imageViewVehicle)
    public ImageView mImageViewVehicle;

    @BindView(R.id.textViewCarName)
    public TextView mTextViewCarName;
    /**
     * Progress is the battery level from updateBatteryStatus, clamped to at most 100, or 0 when
     * the level is not all digits.
     */
    @BindView(R.id.progressBattery1)
    public ProgressBar progressBattery1;
    @BindView(R.id.tvBatteryState)
    public TextView tvBatteryState;

    /**
     * Besides its text, it carries two tags: the plain tag holds the last charge status string and
     * the R.id.objTag tag holds the last level string.
     */
    @BindView(R.id.tvBattery1Value)
    public TextView tvBattery1Value;
    @BindView(R.id.viewClickBatteryState)
    public View viewClickBatteryState;
    @BindView(R.id.imageViewBle)
    public View mImageViewBle;
    @BindView(R.id.textViewBind)
    public View mTextViewBind;
    /**
     * Made visible only by adjustLayoutFor135.
     */
    @BindView(R.id.group135Dev)
    public Group group135Dev;

    @BindView(R.id.itemAllDistance)
    public View mItemAllDistance; //累计里程

    /**
     * Added to BleStateRegistry.listeners in initData and removed in onDestroy.
     */
    public BleStateRegistry.RemoteControlStateListener bluetoothReceiver;
    /**
     * Added to DeviceMessageHub in initData and removed in onDestroy.
     */
    public DeviceMessageHub.Listener locationListener;

    @BindView(R.id.imageViewMsg)
    public View mImageViewMsg;

    @BindView(R.id.itemFence)
    public View mItemFence;

    @BindView(R.id.itemFindCar)
    public View mItemFindCar;

    @BindView(R.id.itemLock)
    public View mItemLock;

    @BindView(R.id.itemUnlock)
    public View mItemUnlock;

    @BindView(R.id.itemRemainDistance)
    public View mItemRemainDistance;

    @BindView(R.id.itemRemainOilMass)
    public View mItemRemainOilMass;

    @BindView(R.id.itemBatteryVoltage)
    public View mItemBatteryVoltage;


    //状态控件列表
    public List<View> statusViews = new ArrayList<>();

    //车况卡片
    public InfoItemHolder remainDistanceHolder, allDistanceHolder, remainOilHolder, batteryVoltageHolder;
    //全部放入数组方便遍历
    public InfoItemHolder[] infoHolders;

    //百度地图
    @BindView(R.id.bdMapView)
    public TextureMapView bdMapView;
    /**
     * Marker currently drawn on the map. A null value means no location is known, and
     * openDevicePositionPage then refuses to open the position page.
     */
    public Overlay locationMarker;

    /**
     * Created in initData. Its commandListener is registered with DoorControl there and removed in
     * onDestroy; the unlock, find and lock tiles call into it.
     */
    public CarControlHelper carControlHelper;

    /**
     * Last latest-point response from refreshCarState. It is serialized to JSON for the position
     * page, and a reverse-geocoded address is written back into its latest point.
     */
    public H5Type96012301Bean deviceInfo;
    /**
     * Serial of the default device that refreshCarState's layout was last reset for; "" stands for
     * no device. When the default device is still absent, "" equals "" and refreshControlDevice
     * does nothing.
     */
    public String lastDeviceSn = "";

    /**
     * Set true by RequestMain and cleared when its background work ends, so push messages that
     * arrive meanwhile do not start a second unread-count request.
     */
    public boolean pushRefreshing = false;
    /**
     * Installed in initData with setXmMsgCallback and replaced by null in onDestroy.
     */
    public NorthYiMiPushMessageReceiver.XmMsgCallback pushCallback;
    /**
     * Shared by the unlock and lock commands; commandListener cancels it when a matching B or C
     * reply arrives, otherwise its timeout dismisses the loading dialog.
     */
    public TimeoutTimer timeoutHandler = new TimeoutTimer();

    /**
     * Its ticks alternate the Bluetooth icon between white and green; it is cancelled when
     * Bluetooth turns off and in onDestroy.
     */
    public ThreadUtils.CountDownTimer timer; //蓝牙图标闪烁计时器
    /**
     * True from initData or onVisible until onPause; pushCallback ignores messages while it is
     * false.
     */
    public boolean resumed = false;
    /**
     * Cleared on the first showRemoteShutdownTip call, so the remote setting query runs at most
     * once per fragment instance, whatever its outcome.
     */
    public boolean remoteShutdownChecked = true; //检查一次远程设置有没有开启
    /**
     * Set when the user is sent to the app settings page from the denial dialog; the next
     * onVisible rechecks the location permissions and then clears it.
     */
    public boolean locationPermissionPending = false;
    /**
     * Bit set of checkControlPermission codes (1, 2, 4, 8, 16) that have already shown the
     * location prompt, one bit per code.
     */
    public byte pendingPermissionFlags = 0;

    //缓存下使用满电里程
    public String fullChargeMileage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_condition;
    }

    /**
     * Hooks up the click handlers, builds the four InfoItemHolders and the statusViews list that
     * later updates depend on, and seeds the card labels for the current default device.
     */
    @Override
    public void initView() {
        getTitleView().titleLayout.setVisibility(View.GONE);

        // Adding a vehicle requires login; openVehicleManage shows the login dialog when the
        // powerkey is empty.
        mTextViewBind.setOnClickListener(v -> {
            openVehicleManage();
        });

        viewClickBatteryState.setOnClickListener(v -> {
            // Without a default device, both ids are passed to BatteryInfoActivity as empty
            // strings.
            H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
            String ggmi_id = "";
            String ibdr_devsn = "";
            if (device != null) {
                ggmi_id = device.getIbdr_pdid();
                ibdr_devsn = device.getIbdr_devsn();
            }
            BatteryInfoActivity.launch(ggmi_id, ibdr_devsn);
        });

        // Each holder finds its name, value and unit text views inside the item layout, so every
        // card layout must contain the same three ids.
        remainDistanceHolder = new InfoItemHolder(mItemRemainDistance);
        allDistanceHolder = new InfoItemHolder(mItemAllDistance);
        remainOilHolder = new InfoItemHolder(mItemRemainOilMass);
        batteryVoltageHolder = new InfoItemHolder(mItemBatteryVoltage);

        //加入一致的功能，方便批量处理
        infoHolders = new InfoItemHolder[]{allDistanceHolder, remainDistanceHolder, remainOilHolder, batteryVoltageHolder};
        //默认填充车况卡片描述内容

        updateDistanceLabels(SessionStore.ControlDevices.getDefaultDevice());

        //状态控件统一管理
        statusViews.add(viewLeftTopBg);
        // These views are shown or hidden as a block by updateDeviceBinding, depending on whether
        // the latest-point query succeeded.
        statusViews.add(textViewGps);
        statusViews.add(textViewSatellite);
        statusViews.add(viewRightTopBg);
        statusViews.add(textViewGsm);
        statusViews.add(imageViewGsm);
        statusViews.add(textViewAddress);
        statusViews.add(itemRide);

        //消息
        mImageViewMsg.setOnClickListener(v -> {
            openActivity(MsgManagerActivity.class);
        });

        //设备四个控制按钮初始化
        bindControlButtons(SessionStore.ControlDevices.getDefaultDevice());

        //跳转更多
        View.OnClickListener clickListener = v -> {
            openRideHistory();
        };
        // One listener serves the "more" text, its arrow and the ride card; openRideHistory
        // returns without opening anything when the powerkey is empty.
        textViewMore.setOnClickListener(clickListener);
        imageViewMore.setOnClickListener(clickListener);
        itemRide.setOnClickListener(clickListener);

        interceptTouchEventLayout.setScrollView(scrollView);

        //百度地图控制栏去除初始化
        MapUtils.resetMapControls(bdMapView);
        // A tap on the map or on a POI opens the position page in both cases, which needs
        // locationMarker to be set.
        MapUtils.setMapClickListener(bdMapView.getMap(), new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                openDevicePositionPage();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                openDevicePositionPage();
            }
        });
        mImageViewBle.setOnClickListener(v -> {
            // A tap does nothing while Bluetooth is on; otherwise it asks BluetoothUtils to enable
            // it, and bluetoothReceiver recolours the icon when the state changes.
            if (BluetoothUtils.isEnabled()) {
                return;
            }
            BluetoothUtils.enable();
        });

        // Code 1 shows the location service prompt once when the user is logged in and location is
        // off; the boolean result is not needed here.
        if (!TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            checkControlPermission((byte) 1);
        }
    }

    /**
     * Sets icon and label on the fence, find, lock and unlock tiles from parallel arrays and
     * attaches their click handlers. It runs again from refreshControlDevice on each device
     * change, replacing the earlier listeners.
     */
    public final void bindControlButtons(H5Type61ControlDevName device) {
        int icons[] = new int[]{R.mipmap.chekuang_fence_white, R.mipmap.chekuang_found_white, R.mipmap.chekuang_closekey_white, R.mipmap.chekuang_openkey_white};
        int tvs[] = new int[]{R.string.string_fence, R.string.string_find_car, R.string.string_lock, R.string.string_unlock};

        View[] itemView = new View[]{mItemFence, mItemFindCar, mItemLock, mItemUnlock};

        for (int i = 0; i < itemView.length; i++) {
            View view = itemView[i];
            view.findViewById(R.id.imageViewItem).setBackgroundResource(icons[i]);
            TextView textViewItem = view.findViewById(R.id.textViewItem);
            textViewItem.setText(tvs[i]);
            // Copies i into an effectively final local so the anonymous listener can capture it.
            int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch compares the tile's icon resource, so reordering or changing the
                    // icons array changes which action a tile runs. Each action is gated by its
                    // own permission bit: unlock 2, find 4, fence 8, lock 16.
                    if (icons[position] == R.mipmap.chekuang_openkey_white) {
                        if (checkControlPermission((byte) 2)) {
                            carControlHelper.openCarDoor();
                        }
                    } else if (icons[position] == R.mipmap.chekuang_found_white) {
                        if (checkControlPermission((byte) 4)) {
                            // The find tile goes through handleCommandTimeout, which opens the
                            // device position page.
                            carControlHelper.handleCommandTimeout();
                        }
                    } else if (icons[position] == R.mipmap.chekuang_fence_white) {
                        if (checkControlPermission((byte) 8)) {
                            openElectronicFence();
                        }
                    } else if (icons[position] == R.mipmap.chekuang_closekey_white) {
                        if (checkControlPermission((byte) 16)) {
                            carControlHelper.lockCarDoor();
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes the marker from the map unless the map already removed it, then nulls the field so
     * callers see no location. updateLocationView calls it before drawing each new marker.
     */
    public final void removeLocationMarker() {
        if (locationMarker != null) {
            if (!locationMarker.isRemoved()) {
                locationMarker.remove();
            }
            locationMarker = null;
        }
    }

    /**
     * Passes deviceInfo as JSON, including any address that reverse geocoding wrote back into it.
     */
    public final void openDevicePositionPage() {
        if (locationMarker == null) {
            ToastUtils.showShort(R.string.string_do_not_get_location_info);
            return;
        }
        openActivity(DeviceLatestPositionActivity.class, JsonUtils.toJson(deviceInfo));
    }

    public final void openVehicleManage() {
        if (TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            ServerApi.showLoginDialog();
            return;
        }
        // Passes this fragment along with the activity to the add-vehicle dialog.
        VehicleManageActivity.showAddMethodDialog(getActivity(), null, ConditionFragment.this);
    }

    public final void openRideHistory() {
        if (TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            return;
        }
        openActivity(RideHistoryActivity.class);
    }

    public final void openElectronicFence() {
        openActivity(ElectronicFenceListActivity.class, SessionStore.ControlDevices.getDefaultDeviceSn());
    }

    /**
     * Shows statusViews when the latest-point query succeeded (visible true); otherwise hides them
     * and drops the map marker. device must be non-null when visible is true, because its type is
     * read inside the posted runnable.
     */
    public final void updateDeviceBinding(H5Type61ControlDevName device, boolean visible) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isViewAlive()) {
                    return;
                }
                if (visible) {
                    boolean is133Dev = device.is133Or134Dev();
                    for (View view : statusViews) {
                        if (view == remainDistanceHolder.valueText || view == remainDistanceHolder.unitText || view == allDistanceHolder.valueText || view == allDistanceHolder.unitText) {
                            view.setVisibility(is133Dev ? View.GONE : View.VISIBLE);
                            continue;
                        }
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    for (View view : statusViews) {
                        view.setVisibility(View.GONE);
                    }
                    //隐藏设备需要清除地图标志
                    removeLocationMarker();
                }
            }
        });
    }

    /**
     * Null input changes nothing. Each of the four steps posts its own view work, so they land on
     * the main thread in call order.
     */
    public final void updateAllInfo(H5Type96012301Bean deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        updateCarCondition(deviceInfo);
        updateLocationInfo(deviceInfo);
        updateDrivingRecord(deviceInfo);
        updateMsgNotRead(deviceInfo.getMsg_num());
    }

    /**
     * Shows the unread dot unless all three counters equal "0" exactly. For example, alarm "0",
     * interactive null and system "0" still shows the dot, because null is not "0"; a null num
     * hides it.
     */
    public final void updateMsgNotRead(MsgNumBean num) {
        boolean unread = false;
        if (num != null) {
            String alarm = num.getNot_read_alarm();
            String interactive = num.getNot_read_interactive();
            String system = num.getNot_read_system();
            if (!(TextUtils.equals(alarm, "0") && TextUtils.equals(interactive, "0") && TextUtils.equals(system, "0"))) {
                unread = true;
            }
        }
        // The anonymous runnable needs an effectively final copy.
        boolean finalUnread = unread;
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isViewAlive()) {
                    return;
                }
                if (finalUnread) {
                    mImageViewMsgNotRead.setVisibility(View.VISIBLE);
                } else {
                    mImageViewMsgNotRead.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Writes the mileage cards on the main thread. Cards are hidden when there is no default
     * device or it is a 133/134 device. A null value shows "--", with unit "km" for the distance
     * cards.
     */
    public final void updateTripValues(Double totalDistance, Double remainDistance, Double remainOil, Double batteryVoltage) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isViewAlive()) {
                    return;
                }
                H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
                int visibility;
                //没有设备或133/134设备时隐藏车况数据
                visibility = (device != null && !device.is133Or134Dev()) ? View.VISIBLE : View.GONE;
                for (InfoItemHolder holder : infoHolders) {
                    holder.nameText.setVisibility(visibility);
                    holder.valueText.setVisibility(visibility);
                    holder.unitText.setVisibility(visibility);
                }
                // For 135 devices the remainOil card shows remaining distance and the
                // batteryVoltage card shows total distance, matching the labels
                // updateDistanceLabels gives them.
                if (device != null && device.is135Dev()) {
                    if (remainDistance != null) {
                        String[] parts = RideFormatter.formatDistanceWithUnit(remainDistance, false);
                        remainOilHolder.valueText.setText(parts[0]);
                        remainOilHolder.unitText.setText(parts[1]);
                    } else {
                        remainOilHolder.valueText.setText("--");
                        remainOilHolder.unitText.setText("km");
                    }

                    if (totalDistance != null) {
                        String parts[] = RideFormatter.formatDistanceWithUnit(totalDistance, false);
                        batteryVoltageHolder.valueText.setText(parts[0]);
                        batteryVoltageHolder.unitText.setText(parts[1]);
                    } else {
                        batteryVoltageHolder.valueText.setText("--");
                        batteryVoltageHolder.unitText.setText("km");
                    }
                } else {
                    if (totalDistance != null) {
                        String parts[] = RideFormatter.formatDistance(totalDistance);
                        allDistanceHolder.valueText.setText(parts[0]);
                        allDistanceHolder.unitText.setText(parts[1]);
                    } else {
                        allDistanceHolder.valueText.setText("--");
                        allDistanceHolder.unitText.setText("km");
                    }

                    if (remainDistance != null) {
                        String parts[] = RideFormatter.formatDistance(remainDistance);
                        remainDistanceHolder.valueText.setText(parts[0]);
                        remainDistanceHolder.unitText.setText(parts[1]);
                    } else {
                        remainDistanceHolder.valueText.setText("--");
                        remainDistanceHolder.unitText.setText("km");
                    }

                    if (remainOil != null) {
                        remainOilHolder.valueText.setText(StringUtils2.formatDecimal(remainOil));
                    } else {
                        remainOilHolder.valueText.setText("--");
                    }
                    if (batteryVoltage != null) {
                        batteryVoltageHolder.valueText.setText(StringUtils2.formatDecimal(batteryVoltage));
                    } else {
                        batteryVoltageHolder.valueText.setText("--");
                    }
                }
            }
        });
    }

    /**
     * Returns true after posting a hide of every card when data is null, and false after passing
     * the trip values to updateTripValues. onConfig ignores the return value.
     */
    public final boolean applyTrackData(BusinessDataParser.TripData data) {
        if (data == null) {
            //数据为空时隐藏车况数据
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!isViewAlive()) {
                        return;
                    }
                    for (InfoItemHolder holder : infoHolders) {
                        holder.nameText.setVisibility(View.GONE);
                        holder.valueText.setVisibility(View.GONE);
                        holder.unitText.setVisibility(View.GONE);
                    }
                }
            });
            return true;
        }

        updateTripValues(data.getTotalDistance(), data.getRemainDistance(), data.getRemainOilMass(), data.getBatteryVoltage());
        return false;
    }

    /**
     * Turns a live fuel status into card and battery updates, with null oil and voltage values.
     * Null data returns true with no change; otherwise it returns false, even if parsing throws
     * and is logged.
     */
    public final boolean applyDeviceStatus(BusinessDataParser.FuelStatus data) {
        if (data == null) {
            return true;
        }
        Double oldTotalDis = null;
        Double oldRemDis = null;

        //有时候有的字段是没有的，此时取上一次显示的值
        try {
            // The fuel amount is used as total distance. When it is missing, the text currently on
            // batteryVoltageHolder (the total distance card for 135 devices) is parsed instead.
            String fuelAmount = data.getFuelAmount();
            if (fuelAmount != null) {
                oldTotalDis = StringUtils2.parseDouble(data.getFuelAmount());
            } else {
                // If that parse throws, oldTotalDis stays null, which updateTripValues shows as
                // "--".
                if (!TextUtils.isEmpty(batteryVoltageHolder.valueText.getText())) {//累计里程
                    try {
                        oldTotalDis = StringUtils2.parseDouble(batteryVoltageHolder.valueText.getText().toString());
                    } catch (Exception ignored) {
                    }
                }
            }
            // A missing fuelLevelLimit leaves oldRemDis null, so the value on screen is used.
            oldRemDis = data.getFuelLevelLimit() != null ? calcFullChargeMileage(data.getFuelLevelLimit()) : null;
            if (oldRemDis == null) {
                if (!TextUtils.isEmpty(remainOilHolder.valueText.getText())) {//剩余续航
                    try {
                        oldRemDis = StringUtils2.parseDouble(remainOilHolder.valueText.getText().toString());
                    } catch (Exception ignored) {
                    }
                }
            }
            updateTripValues(oldTotalDis, oldRemDis, null, null);
            // fuelLevel goes into the charge-status slot and fuelLevelLimit into the level slot. A
            // fuelLevel of 1 or 2 therefore shows charging or full, and the limit drives the
            // progress bar.
            updateBatteryStatus(data.getFuelLevel() != null ? data.getFuelLevel().toString() : null, data.getFuelLevelLimit() != null ? data.getFuelLevelLimit().toString() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scales the cached fullChargeMileage by a percentage, for example "60" and 80 give 60 × 0.80
     * = 48.0. It returns null when nothing is cached or the cached text is not a number. Dividing
     * by 100 always terminates, so BigDecimal.divide cannot throw here.
     */
    public final Double calcFullChargeMileage(int fuelLevelLimit) {
        if (TextUtils.isEmpty(fullChargeMileage)) {
            return null;
        }
        try {
            BigDecimal s1 = new BigDecimal(fullChargeMileage);
            BigDecimal per = new BigDecimal(fuelLevelLimit).divide(new BigDecimal(100));
            return s1.multiply(per).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 更新车况卡片内容，包含累计里程、续航、电池等
     */
    public final void updateCarCondition(H5Type96012301Bean deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Without a condition block all four cards are hidden, but fullChargeMileage keeps its
        // previous value.
        CarConditionBean carCondition = deviceInfo.getCar_condition();
        if (carCondition == null) {
            //数据为空时隐藏车况数据
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!isViewAlive()) {
                        return;
                    }
                    for (InfoItemHolder holder : infoHolders) {
                        holder.nameText.setVisibility(View.GONE);
                        holder.valueText.setVisibility(View.GONE);
                        holder.unitText.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        try {
            Double oldTotalDis = StringUtils2.parseDouble(carCondition.getTotalMileage());
            Double oldRemDis = StringUtils2.parseDouble(carCondition.getRemainderMileage());
            // Cached for calcFullChargeMileage when live fuel data arrives; refreshControlDevice
            // clears it when the default device changes.
            fullChargeMileage = carCondition.getFull_charge_mileage();
            updateTripValues(oldTotalDis, oldRemDis, null, null);
            String boolStr = carCondition.getTraction_battery_charge_status();//1-充电中 2-充满
            String levelStr = carCondition.getTraction_battery_level();
            updateBatteryStatus(boolStr, levelStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateDrivingRecord(H5Type96012301Bean deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // A missing record or a missing behaviour block resets the ride card to zeros and hides
        // it.
        DrivingRecordDetail rideData = deviceInfo.getDriving_record_detail();
        if (rideData == null) {
            resetDistanceViews();
            return;
        }
        IhasdDrivingBehaviorDatabBean data = rideData.getIhasd_drivingbehavior_data();
        if (data == null) {
            resetDistanceViews();
            return;
        }

        // The raw distance is divided by 1000 before formatting, for example 12345 becomes 12.345.
        String parts[] = RideFormatter.formatDistance(data.getDistance() / 1000.0);
        String during = DateUtils.formatDuration(data.getDuration());
        String speed = StringUtils2.formatDecimal(data.getAverage_speed());
        LocationPointBean st = data.getStart_point();
        LocationPointBean et = data.getEnd_point();
        String time = "";
        // The time span shows the start with full date and time and the end with time only, joined
        // by " - ". It stays empty unless both points exist.
        if (st != null && et != null) {
            String stStr = DateUtils.formatDateTime("yyyy/MM/dd HH:mm:ss", st.getLoc_time());
            String etStr = DateUtils.formatDateTime("HH:mm:ss", et.getLoc_time());
            time = stStr + " - " + etStr;
        }

        String finalTime = time;
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isViewAlive()) {
                    return;
                }
                itemRide.setVisibility(View.VISIBLE);
                mTextViewTime.setText(finalTime);
                mTextViewDistance.setText(parts[0]);
                mTextViewDistanceUnit.setText(parts[1]);
                mTextViewDuring.setText(during);
                // The speed is formatted by formatDecimal and always suffixed with "km/h".
                mTextViewSpeed.setText(speed + "km/h");
            }
        });
    }

    public final void updateLocationInfo(H5Type96012301Bean deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        DeviceLatestpointBean p = deviceInfo.getDevice_latestpoint();
        if (p == null) {
            return;
        }
        // A null or non-numeric satellite or signal value is shown as -1, no fix; the location is
        // still updated.
        int sat = -1;
        int sig = -1;
        try {
            // Satellites are parsed first, so "12" with a bad signal gives sat 12 and sig -1,
            // while a bad satellite value aborts before the signal is parsed and leaves both at
            // -1.
            sat = Integer.parseInt(p.getIgd_satellite());
            sig = Integer.parseInt(p.getIgd_signal());
        } catch (NumberFormatException ignored) {
        }
        // The server's own address is passed on, so updateLocationView geocodes only when that
        // address is null.
        LatLng ll = MapUtils.parseLatLng(p.getIgd_latitude(), p.getIgd_longitude());
        String gpsAddress = p.getIgd_gps_address();
        updateLocationView(sat, sig, ll, gpsAddress);
    }

    /**
     * Handles live location messages; it returns unless both coordinates are present and always
     * passes a null address, so the address comes from reverse geocoding.
     */
    public final void updateLocationFromPoint(BusinessDataParser.LocationData p) {
        if (p == null) {
            return;
        }
        if (p.getLatitude() == null) {
            return;
        }
        if (p.getLongitude() == null) {
            return;
        }
        int sat = p.getSatelliteNumber();
        int sig = p.getSignalStrength();
        LatLng ll = MapUtils.newLatLng(p.getLatitude(), p.getLongitude());
        updateLocationView(sat, sig, ll, null);
    }

    /**
     * Posts all icon, address and marker updates to the main thread. A sat or sig of -1 means no
     * fix and selects the red icons.
     */
    public final void updateLocationView(int sat, int sig, LatLng ll, String address) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isViewAlive()) {
                    return;
                }
                int resources;
                if (sat == -1) {
                    resources = R.mipmap.icon_gps_red;
                    textViewSatellite.setVisibility(View.GONE);
                } else {
                    resources = R.mipmap.icon_gps_white;
                    textViewSatellite.setVisibility(View.VISIBLE);
                    textViewSatellite.setText("" + sat);
                }
                imageViewGps.setBackgroundResource(resources);

                // Signal buckets: -1 is red, 0 to 10 is one bar, 11 to 19 is two, and 20 or more
                // (or anything below -1) is three. For example, 15 selects icon_wifi_white2.
                if (sig == -1) {
                    resources = R.mipmap.icon_wifi_bigred;
                } else if (sig > -1 && sig <= 10) {
                    resources = R.mipmap.icon_wifi_white1;
                } else if (sig > 10 && sig < 20) {
                    resources = R.mipmap.icon_wifi_white2;
                } else {
                    resources = R.mipmap.icon_wifi_white3;
                }
                imageViewGsm.setBackgroundResource(resources);

                // The old marker is removed before a new one is added, so at most one marker is
                // drawn. Empty coordinates leave no marker, and openDevicePositionPage then shows
                // its no-location toast.
                removeLocationMarker();
                if (address == null) {
                    if (MapUtils.isEmptyLatLng(ll)) {
                        textViewAddress.setText(null);
                    } else {
                        // The geocoder answers asynchronously, so the result is posted back to the
                        // main thread and checked against isViewAlive again. The address and
                        // semantic description are concatenated, and the result is stored in
                        // deviceInfo's latest point for the position page.
                        MapUtils.reverseGeocodeAsync(ll, new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isViewAlive()) {
                                            return;
                                        }
                                        textViewAddress.setText(reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription());
                                        if (!TextUtils.isEmpty(textViewAddress.getText()) && deviceInfo != null && deviceInfo.getDevice_latestpoint() != null) {
                                            deviceInfo.getDevice_latestpoint().setIgd_gps_address(textViewAddress.getText().toString());
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    textViewAddress.setText(address);
                }
                // The marker is added only for non-empty coordinates.
                if (!MapUtils.isEmptyLatLng(ll)) {
                    locationMarker = MapUtils.addDefaultMarker(bdMapView.getMap(), ll);
                }
            }
        });
    }

    /**
     * Puts zero placeholders in the ride card and hides it; updateDrivingRecord shows it again
     * when a record arrives.
     */
    public final void resetDistanceViews() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isViewAlive()) {
                    return;
                }
                mTextViewDistance.setText("0.00");
                mTextViewDistanceUnit.setText("km");
                mTextViewDuring.setText("00:00:00");
                mTextViewSpeed.setText("0.00km/h");
                itemRide.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Touches views directly, so it runs on the main thread (onVisible posts it there). It shows
     * the empty layout when no default device exists; otherwise it shows the bound layout, loads
     * the vehicle image and queries the latest point in the background.
     */
    public final void refreshCarState() {
        if (!isViewAlive()) {
            return;
        }

        BaseActivity activity = (BaseActivity) getActivity();
        H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
        //设置车况车辆图片
        if (device == null) { //显示为空
            dismissLoading();
            // bannerImages stays filled after the first pass, so the adapter and lifecycle
            // observer are attached only once.
            if (bannerImages.isEmpty()) {
                bannerImages.add(R.mipmap.imgwhite_device_fourwheeler);
                bannerImages.add(R.mipmap.imgwhite_device_fourwheeler2);
                bannerView.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new BannerImageAdapter<Integer>(bannerImages) {
                            @Override
                            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                                holder.imageView.setImageResource(data);
                            }
                        });
            }
            mEmptyCarLayout.setVisibility(View.VISIBLE);
            mBoundCarLayout.setVisibility(View.GONE);
            //空状态不提示消息未读
            mImageViewMsgNotRead.setVisibility(View.GONE);
            activity.setStatusBarStyle(true, ((BaseActivity) getActivity()).getDefaultBackgroundColor());
        } else { //显示有设备
            mEmptyCarLayout.setVisibility(View.GONE);
            mBoundCarLayout.setVisibility(View.VISIBLE);
            activity.setStatusBarStyle(false, R.color.colorBlack1E252F);

            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The query runs on a background thread. Its success flag drives
                    // updateDeviceBinding, and its data replaces deviceInfo even when it is null,
                    // in which case updateAllInfo does nothing.
                    ApiRequest<H5Type96012301Bean> resp = ServerApi.queryLatestPoint(SessionStore.createAppBaseInfo().getApi_ggmi_id(), device.getIbdr_pdid(), device.getIbdr_devsn());
                    dismissLoading();
                    updateDeviceBinding(device, resp.isTrue());
                    deviceInfo = resp.getData();
                    updateAllInfo(deviceInfo);
                }
            });

            mTextViewCarName.setText(SessionStore.ControlDevices.getDisplayName(device));
            String picUrl = SessionStore.ControlDevices.getPicUrl(device);
            if (device.is135Dev()) {
                // The 205 and 222 match the 205:222 dimensionRatio that adjustLayoutFor135 gives
                // the vehicle image.
                ImageLoader.load(picUrl, mImageViewVehicle, 205.0F, 222.0F, 0, 0);
            } else {
                ImageLoader.load(picUrl, mImageViewVehicle, 243.0F, 163.0F, R.mipmap.imgblack_device_matorbike1, 0);
            }
        }
    }

    /**
     * A non-empty list marks the banner as already set up.
     */
    public List<Integer> bannerImages = new LinkedList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionStore.ControlDevices.clearDevices();
        DoorControl.listeners.remove(carControlHelper.commandListener);
        BleStateRegistry.listeners.remove(bluetoothReceiver);
        DeviceMessageHub.removeListener(locationListener);
        NorthYiMiPushMessageReceiver.setXmMsgCallback(null);
        timer.cancel();
    }

    @SuppressLint("WrongConstant")
    public final void requestLocationPermission() {
        // On API level 31 and above the Bluetooth scan and connect permissions are requested
        // together with both location permissions.
        final String[] permissions = Build.VERSION.SDK_INT>= 31 ?
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT} :
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // When everything is already granted, onLocationPermissionGranted runs directly without a
        // request.
        if (PermissionUtils.isGranted(permissions)) {
            onLocationPermissionGranted();
        } else {
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            onLocationPermissionGranted();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            // A permanent denial of fine location offers a dialog that opens the
                            // app's detail settings and sets locationPermissionPending, so
                            // onVisible rechecks on return. A plain denial only shows a toast, and
                            // denials of other permissions alone show nothing.
                            if (permissionsDeniedForever != null && permissionsDeniedForever.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                My2ButtonDialog dialog = My2ButtonDialog.createWithContentResId(getContext(), null, R.string.str_request_location_permission, null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The "package:" URI selects this app's page in the
                                        // application details settings.
                                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        locationPermissionPending = true;
                                        startActivity(intent);
                                    }
                                });
                                dialog.show();
                                // The two buttons are relabelled as cancel and settings.
                                dialog.mTextViewLeft.setText(R.string.string_cancel);
                                dialog.mTextViewRight.setText(R.string.string_setting);
                            } else if (permissionsDenied != null && permissionsDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                ToastUtils.showShort(R.string.string_not_location_permission);
                            }
                        }
                    })
                    .request();
        }
    }

    /**
     * Either argument may be null, which leaves that half of the display unchanged. Status "1"
     * shows charging, "2" shows full, and anything else shows the reminder text.
     */
    public final void updateBatteryStatus(String boolStr, String levelStr) {
        ThreadUtils.runOnMain(() -> {
            if (boolStr != null) {
                if ("1".equals(boolStr)) {
                    groupMainBattery.setSelected(true);
                    tvBatteryState.setSelected(true);
                    tvBatteryState.setText(R.string.strChargeing);
                } else if ("2".equals(boolStr)) {
                    groupMainBattery.setSelected(true);
                    tvBatteryState.setSelected(true);
                    tvBatteryState.setText(R.string.strPowerFull);
                } else {
                    groupMainBattery.setSelected(false);
                    tvBatteryState.setSelected(false);
                    tvBatteryState.setText(R.string.remind_pow);
                }
                tvBattery1Value.setTag(boolStr);
            }
            if (levelStr != null) {
                String value = "";
                if (!TextUtils.isEmpty(levelStr)) {
                    value = levelStr;
                }
                tvBattery1Value.setText(levelStr);
                tvBattery1Value.setTag(R.id.objTag, levelStr);

                // The pattern accepts only all-digit strings and levels above 100 are clamped. For
                // example, "85" gives 85 and "120" gives 100, while "85%" keeps its text but sets
                // the progress to 0.
                if (!TextUtils.isEmpty(levelStr) && levelStr.matches("^[0-9]+[0-9]?$")) {
                    int level = Integer.parseInt(levelStr);
                    if (level > 100) {
                        level = 100;
                    }
                    progressBattery1.setProgress(level);
                } else {
                    progressBattery1.setProgress(0);
                }
            }
        });
    }

    /**
     * Refreshes only the unread counters after a push message. The finally block clears
     * pushRefreshing on every exit from the background task, including failed or empty responses.
     */
    private void RequestMain() {
        pushRefreshing = true;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
                    if (device == null) { //没有设备时复位标志
                        pushRefreshing = false;
                        return;
                    }
                    // The merchant-info response carries the msg_num block, which is the only part
                    // used.
                    ApiRequest<H5Type612005Bean> resp1 = ServerApi.queryMerchantInfo(device.getIbdr_devsn());
                    if (!resp1.isTrue()) {
                        return;
                    }
                    H5Type612005Bean data = resp1.getData();
                    if (data == null) {
                        return;
                    }
                    MsgNumBean num = data.getMsg_num();
                    if (num == null) {
                        return;
                    }
                    updateMsgNotRead(num);
                } finally {
                    pushRefreshing = false;
                }
            }
        });
    }

    /**
     * Asks at most once: it returns when the request flag is already stored or notifications are
     * enabled. Either button stores the flag on a background thread, and the one with the second
     * listener also opens the notification settings.
     */
    public final void showNotificationPrompt() {
        if (SessionStore.isNotificationPermissionRequested()) {
            return;
        }
        if (NotificationHelper.isEnabled()) {
            return;
        }
        My2ButtonDialog dialog = My2ButtonDialog.createWithButtonLabels(getContext(), null, R.string.string_enable_notification, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SessionStore.setNotificationPermissionRequested(true);
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SessionStore.setNotificationPermissionRequested(true);
                    }
                });
                NotificationHelper.openSettings();
            }
        });
        dialog.show();
    }

    /**
     * Resets the four card labels to zeros for the device type. A null or non-135 device uses
     * total km, remaining km, oil L and voltage V. A 135 device blanks the first two cards and
     * uses the oil and voltage cards for remaining and total distance, as updateTripValues' 135
     * branch expects.
     */
    public final void updateDistanceLabels(H5Type61ControlDevName curDevice) {
        if (curDevice == null || !curDevice.is135Dev()) {
            allDistanceHolder.nameText.setText(R.string.string_all_distance);
            allDistanceHolder.valueText.setText("0.00");
            allDistanceHolder.unitText.setText("km");
            remainDistanceHolder.nameText.setText(R.string.string_remain_distance);
            remainDistanceHolder.valueText.setText("0.00");
            remainDistanceHolder.unitText.setText("km");
            remainOilHolder.nameText.setText(R.string.string_remain_oil_mass);
            remainOilHolder.valueText.setText("0.00");
            remainOilHolder.unitText.setText("L");
            batteryVoltageHolder.nameText.setText(R.string.string_battery_voltage);
            batteryVoltageHolder.valueText.setText("0.00");
            batteryVoltageHolder.unitText.setText("V");
        } else { //135设备
            allDistanceHolder.nameText.setText("");
            allDistanceHolder.valueText.setText("");
            allDistanceHolder.unitText.setText("");

            remainDistanceHolder.nameText.setText("");
            remainDistanceHolder.valueText.setText("");
            remainDistanceHolder.unitText.setText("");

            remainOilHolder.nameText.setText(R.string.string_remain_distance);
            remainOilHolder.valueText.setText("0.00");
            remainOilHolder.unitText.setText("km");

            batteryVoltageHolder.nameText.setText(R.string.string_all_distance);
            batteryVoltageHolder.valueText.setText("0.00");
            batteryVoltageHolder.unitText.setText("km");
        }
    }

    /**
     * Sets the icon colour once from the current adapter state; bluetoothReceiver keeps it current
     * afterwards.
     */
    private void updateBleState() {
        if (BluetoothUtils.isEnabled()) {
            mImageViewBle.setBackgroundResource(R.mipmap.chekuang_bluetooth_green);
        } else {
            mImageViewBle.setBackgroundResource(R.mipmap.chekuang_bluetooth_white);
        }
    }

    //按135设备调整布局
    public final void adjustLayoutFor135() {
        // Rearranges the ConstraintLayout for a 135 device. The new params take effect only
        // through the setLayoutParams calls further down.
        ConstraintLayout.LayoutParams newGuideView7 = (ConstraintLayout.LayoutParams) guideView7.getLayoutParams();
        ConstraintLayout.LayoutParams mImageViewVehicleParams = (ConstraintLayout.LayoutParams) mImageViewVehicle.getLayoutParams();
        ConstraintLayout.LayoutParams guideView2Params = (ConstraintLayout.LayoutParams) guideView2.getLayoutParams();
        ViewGroup.MarginLayoutParams mItemRemainOilMassParams = (ConstraintLayout.LayoutParams) mItemRemainOilMass.getLayoutParams();
        ViewGroup.MarginLayoutParams mItemBatteryVoltageParams = (ConstraintLayout.LayoutParams) mItemBatteryVoltage.getLayoutParams();
        ConstraintLayout.LayoutParams mItemAllDistanceParams = (ConstraintLayout.LayoutParams) mItemAllDistance.getLayoutParams();

        // Ratios are width:height strings against a 375 base width, for example 375:15 for
        // guideView2.
        guideView2Params.dimensionRatio = "375:15";

        newGuideView7.dimensionRatio = "375:289";

        //车的宽和高的比例
        mImageViewVehicleParams.dimensionRatio = "205:222";
        // 0.5466666 is 205/375, so the vehicle image takes 205 of the 375 base width.
        mImageViewVehicleParams.matchConstraintPercentWidth = 0.5466666f;
        mImageViewVehicleParams.topMargin = ConvertUtils.dp2px(14);

        mItemRemainOilMassParams.topMargin = ConvertUtils.dp2px(20);
        mItemBatteryVoltageParams.topMargin = ConvertUtils.dp2px(20);

        // The total distance card is aligned to the battery group's start with no margin.
        mItemAllDistanceParams.setMarginStart(0);
        mItemAllDistanceParams.startToStart = R.id.groupMainBattery;
        group135Dev.setVisibility(View.VISIBLE);
        mItemAllDistance.setVisibility(View.INVISIBLE);
        mItemRemainDistance.setVisibility(View.GONE);

        guideView7.setLayoutParams(newGuideView7);

        mImageViewVehicle.setLayoutParams(mImageViewVehicleParams);

        guideView2.setLayoutParams(guideView2Params);

        mItemRemainOilMass.setLayoutParams(mItemRemainOilMassParams);

        mItemBatteryVoltage.setLayoutParams(mItemBatteryVoltageParams);

        mItemAllDistance.setLayoutParams(mItemAllDistanceParams);
        ViewGroup.MarginLayoutParams mItemFenceParams = (ConstraintLayout.LayoutParams) mItemFence.getLayoutParams();
        mItemFenceParams.rightMargin = 0;
        // Only the fence and find tiles remain, with the fence tile given a 40dp right margin.
        mItemLock.setVisibility(View.GONE);
        mItemUnlock.setVisibility(View.GONE);
        mItemFenceParams.rightMargin = ConvertUtils.dp2px(40);
        mItemFence.setLayoutParams(mItemFenceParams);

        //蓝牙状态图标隐藏
        mImageViewBle.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams mImageViewVehicleParams2 = (ConstraintLayout.LayoutParams) mImageViewVehicle.getLayoutParams();
        // In ConstraintLayout, 0 is PARENT_ID and -1 is UNSET, so the vehicle image is pinned to
        // the parent's end and loses its start constraint.
        mImageViewVehicleParams2.endToEnd = 0;
        mImageViewVehicleParams2.startToStart = -1;
        mImageViewVehicle.setLayoutParams(mImageViewVehicleParams2);
        // This runs when a 135 device becomes the default and makes all cards visible; the next updateTripValues
        // call may hide them again.
        for (InfoItemHolder holder : infoHolders) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.VISIBLE);
            // Card values are enlarged to 30dp text for the 135 layout.
            holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            holder.unitText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the helper and registers every listener that onDestroy removes; the helper must
     * exist before its commandListener is added to DoorControl.
     */
    @Override
    public void initData() {
        resumed = true;

        Bundle args = getArguments();
        // When arguments exist, their "dynamicArg" string is logged.
        if (args != null && args.size() > 0) {
            LogUtils.i(">>>>>>>" + args.getString("dynamicArg"));
        }

        carControlHelper = new CarControlHelper();

        DoorControl.listeners.add(carControlHelper.commandListener);

        bluetoothReceiver = new BleStateRegistry.RemoteControlStateListener() {
            @Override
            public void onStateChanged(String action, BluetoothDevice device) {
                // Only adapter state changes are handled: on turns the icon green, off stops the
                // blink timer and turns it white.
                if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    if (BluetoothUtils.isEnabled()) {
                        mImageViewBle.setBackgroundResource(R.mipmap.chekuang_bluetooth_green);
                    } else {
                        timer.cancel();
                        mImageViewBle.setBackgroundResource(R.mipmap.chekuang_bluetooth_white);
                    }
                }
            }
        };
        BleStateRegistry.listeners.add(bluetoothReceiver);
        updateBleState();

        timer = new ThreadUtils.CountDownTimer(Integer.MAX_VALUE, 0L, 500L, new CountDownHelper.CountDownCallback() {
            @Override
            public void onTick(int i) {
                // Odd tick indices show the white icon and even ones the green icon, which
                // produces the blink.
                if (i % 2 != 0) {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (!isViewAlive()) {
                                return;
                            }
                            mImageViewBle.setBackgroundResource(R.mipmap.chekuang_bluetooth_white);
                        }
                    });
                } else {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (!isViewAlive()) {
                                return;
                            }
                            mImageViewBle.setBackgroundResource(R.mipmap.chekuang_bluetooth_green);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
            }
        });

        //百度地图初始化
        addLifecycleCallback(new LifecycleCallback() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                // The TextureMapView needs the fragment's create, resume, pause and destroy calls
                // to manage its map; onStop has nothing to forward.
                bdMapView.onCreate(getContext(), savedInstanceState);
            }

            @Override
            public void onResume() {
                bdMapView.onResume();
            }

            @Override
            public void onPause() {
                bdMapView.onPause();
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
                bdMapView.onDestroy();
            }
        });

        locationListener = new DeviceMessageHub.Listener() {
            @Override
            public void onSensor(DeviceMessageHub.IncomingPacket body, BusinessDataParser.LocationMessage msg) {
                // Sensor and config packets are applied only when they belong to the current
                // default device.
                if (!body.matchesDevice(SessionStore.ControlDevices.getDefaultDevice())) {
                    return;
                }
                if (msg == null) {
                    return;
                }
                // A sensor packet updates the location and then the fuel-based mileage and battery
                // state.
                updateLocationFromPoint(msg.getLocation());
                applyDeviceStatus(msg.getFuel());
            }

            @Override
            public void onConfig(DeviceMessageHub.IncomingPacket body, BusinessDataParser.TyreStatusMessage msg) {
                if (!body.matchesDevice(SessionStore.ControlDevices.getDefaultDevice())) {
                    return;
                }
                if (msg == null) {
                    return;
                }
                // A config packet updates the location and then the trip mileage values.
                updateLocationFromPoint(msg.getLocation());
                applyTrackData(msg.getTripData());
            }

            @Override
            public void onLocation(BusinessDataParser.LocationData p) {
                // Plain location callbacks carry no packet to match against the default device.
                super.onLocation(p);
                updateLocationFromPoint(p);
            }
        };
        DeviceMessageHub.addListener(locationListener);

        pushCallback = new NorthYiMiPushMessageReceiver.XmMsgCallback() {
            @Override
            public void onMessageReceived(Context context, MiPushMessage message) {
                // A push first offers the notification prompt, which itself asks only once. Then
                // it refreshes unread counts only while the page is resumed and no refresh is
                // already running.
                if (!NotificationHelper.isEnabled()) {
                    showNotificationPrompt();
                }
                if (!ConditionFragment.this.resumed) {
                    return;
                }
                if (ConditionFragment.this.pushRefreshing) {
                    return;
                }
                RequestMain();
            }
        };
        NorthYiMiPushMessageReceiver.setXmMsgCallback(pushCallback);
    }

    /**
     * Rechecks permissions, resets the page for the current default device, and reloads device
     * data in the background.
     */
    @Override
    public void onVisible() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The permission request starts only when the session has a login id.
                if (!TextUtils.isEmpty(SessionStore.getLoginData().getLogin_id())) {
                    requestLocationPermission();
                }
            }
        });

        if (locationPermissionPending) {
            // After returning from settings, only the two location permissions are rechecked.
            // locationPermissionPending is cleared afterwards in either case.
            if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(getContext(), R.string.string_not_location_permission, Toast.LENGTH_SHORT).show();
            } else {
                onLocationPermissionGranted();
            }
        }
        locationPermissionPending = false;
        resumed = true;
        refreshControlDevice();

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<H5Type61ControlDevName> l = SessionStore.ControlDevices.getDevices();
                boolean status = true;
                // The device list is queried only when the session holds none, for example after
                // onDestroy cleared it, with the loading dialog shown meanwhile.
                if (l == null || l.size() <= 0) {
                    showLoading();
                    H5Type61ControlDevName before = SessionStore.ControlDevices.getDefaultDevice();
                    ApiRequest<?> resp = ServerApi.queryDeviceList(true);
                    status = resp.isTrue();
                    // Listeners receive the default device from before and after the list query.
                    ApiConfig.DefaultDeviceNotifier.notifyDefaultDeviceChanged(before, SessionStore.ControlDevices.getDefaultDevice());
                }

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        refreshControlDevice(); // reset for a new default before its data is fetched, not after
                        refreshCarState();
                    }
                });

                // status stays true when no query was needed, so only a failed list query stops
                // here.
                if (!status) {
                    return;
                }
                ThreadUtils.runOnMain(() -> {
                    refreshControlDevice();
                });

                //有设备且不是131设备时检查远程关机设置
                H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
                if (device != null && !"131".equals(device.getIbdr_pdid())) {
                    showRemoteShutdownTip();
                }

                ToastUtils.showShort("load ok");
                TimeSync.refresh(0L);
            }
        });

        // Matches refreshCarState: a light status bar on the default background without a device,
        // and a dark bar with colorBlack1E252F with one.
        if (getActivity() instanceof BaseActivity) {
            if (SessionStore.ControlDevices.getDefaultDevice() == null) {
                ((BaseActivity) getActivity()).setStatusBarStyle(true, ((BaseActivity) getActivity()).getDefaultBackgroundColor());
            } else {
                ((BaseActivity) getActivity()).setStatusBarStyle(false, R.color.colorBlack1E252F);
            }
        }
    }

    /**
     * Resets page content only when the default device's serial differs from lastDeviceSn, then
     * records the new serial. For example, switching from serial A to B clears fullChargeMileage
     * and reapplies labels, tiles, battery display and vehicle image. It returns the current
     * default device, which may be null.
     */
    public final H5Type61ControlDevName refreshControlDevice() {
        H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
        //默认设备变化时重置页面内容
        if (!TextUtils.equals(lastDeviceSn, device != null ? device.getIbdr_devsn() : "")) {
            fullChargeMileage = null;
            updateDistanceLabels(device);
            bindControlButtons(device);
            // Status "0" selects the not-charging text and level "0" sets the progress to 0.
            updateBatteryStatus("0", "0");
            if (device != null && device.is135Dev()) {
                adjustLayoutFor135();
                mImageViewVehicle.setImageDrawable(null);
            } else {
                mImageViewVehicle.setImageResource(R.mipmap.imgblack_device_matorbike1);
            }
            lastDeviceSn = device != null ? device.getIbdr_devsn() : "";
        }
        return device;
    }

    /**
     * Queries the device's server notification parameters once per fragment and, when the matching
     * item's content is 1, offers a dialog that leads to PersonalSettingsActivity.
     */
    public final void showRemoteShutdownTip() {
        if (remoteShutdownChecked) {
            remoteShutdownChecked = false;//防止每次回到当前页面都要检测一次
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
                    if (device == null) {
                        return;
                    }
                    String item = "212300090";
                    ApiRequest<List<ServerNotifyBean>> resp1 = ServerApi.queryServerNotifyParams(device.getIbdr_pdid(), device.getIbdr_devsn(), item);
                    // The view may have been torn down during the network call, so liveness is
                    // checked before using the response.
                    if (!isViewAlive()) {
                        return;
                    }
                    if (!resp1.isTrue()) {
                        return;
                    }
                    List<ServerNotifyBean> items = resp1.getData();
                    if (items == null) {
                        return;
                    }
                    // Only the first entry whose item equals the requested one is used; invalid
                    // content ends the search without a dialog.
                    for (ServerNotifyBean d : items) {
                        if (!TextUtils.equals(d.getIusp_parameter_item(), item)) {
                            continue;
                        }
                        String content = d.getIusp_parameter_content();
                        if (!StringUtils2.isValidContent(content)) {
                            return;
                        }
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (!isViewAlive()) {
                                    return;
                                }
                                int ret = Integer.parseInt(content);
                                if (ret == 1) {
                                    My2ButtonDialog dialog = My2ButtonDialog.createWithContentResId(getContext(), null, R.string.str_already_enable_remote_shutdown, null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openActivity(PersonalSettingsActivity.class);
                                        }
                                    });
                                    dialog.show();
                                    // The left button reads confirm in blue and the right one
                                    // opens the settings screen.
                                    dialog.mTextViewLeft.setText(R.string.string_confirm);
                                    dialog.mTextViewLeft.setTextColor(getResources().getColor(R.color.colorBlue017BF4));
                                    dialog.mTextViewRight.setText(R.string.string_setting);
                                }
                            }
                        });
                        break;
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing resumed makes pushCallback ignore messages until the page is visible again.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public final void onLocationPermissionGranted() {
    }

    //权限位: 1-进入页面 2-开锁 4-寻车 8-电子围栏 16-关锁，每种只提示一次
    public final boolean checkControlPermission(byte permission) {
        // Any code other than 1, 2, 4, 8 or 16 returns false without a prompt.
        if (permission != 1 && permission != 2 && permission != 4
                && permission != 8 && permission != 16) return false;
        // The prompt appears only while the location service is off and the code's bit is still
        // clear. For example, with location off, the first unlock tap (2) prompts, sets the bit
        // and returns false, and the second tap returns true and proceeds.
        if ((pendingPermissionFlags & permission) == 0 && !LocationChecker.isLocationEnabled()) {
            pendingPermissionFlags |= permission;//记录已提示过，不重复提示
            int resId = R.string.string_open_location_service;
            // Codes 1 and 4 share the location permission text, while 2, 8 and 16 each have their
            // own prompt.
            if (permission == 1 || permission == 4) {
                resId = R.string.str_request_location_permission;
            } else if (permission == 2) {
                resId = R.string.str_request_open_gps3;
            } else if (permission == 8) {
                resId = R.string.str_request_open_gps1;
            } else if (permission == 16) {
                resId = R.string.str_request_open_gps4;
            }
            LocationChecker.showLocationPrompt(getActivity(), resId);
            return false;
        }
        return true;
    }

    /**
     * Groups the DoorControl reply listener with the lock and unlock commands, which share the
     * fragment's timeoutHandler and loading dialog.
     */
    public class CarControlHelper {
        public DoorControl.DataListener commandListener = new DoorControl.DataListener() {
            @Override
            public void onDeviceData(DeviceDataBean reply) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Reply function ids are matched case-insensitively. B1 to B6 show success
                        // messages, C1 to C6 show failure messages, and other ids are ignored.
                        String cmd = reply.getFunctionId();
                        String toastStr = "";
                        if (equalsIgnoreCase(cmd, "B1")) {
                            toastStr = getString(R.string.string_open_car_door_success);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "B2")) {
                            toastStr = getString(R.string.string_lock_car_door_success);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "B3")) {
                            toastStr = getString(R.string.string_find_car_success);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "B4")) {//"B4"-行李箱开锁
                            toastStr = getString(R.string.string_open_suitcase_success);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "B5")) {//"B5"-静音关锁；
                            toastStr = getString(R.string.string_mute_lock_car_success);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "B6")) {//"B6"-自动开锁；
                            toastStr = getString(R.string.string_auto_unlock_car_success);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "C1")) {
                            toastStr = getString(R.string.string_open_car_door_failed);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "C2")) {
                            toastStr = getString(R.string.string_lock_car_door_failed);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "C3")) {
                            toastStr = getString(R.string.string_find_car_failed);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "C4")) {
                            toastStr = getString(R.string.string_open_suitcase_failed);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "C5")) {
                            toastStr = getString(R.string.string_mute_lock_car_failed);
                            showToast(toastStr);
                        } else if (equalsIgnoreCase(cmd, "C6")) {
                            toastStr = getString(R.string.string_auto_unlock_car_failed);
                            showToast(toastStr);
                        }


                        // B1 to B5 and C1 to C5 end the wait by cancelling the timeout and the
                        // loading dialog; B6 and C6 only show their message.
                        if (equalsIgnoreCase(cmd, "B1") || equalsIgnoreCase(cmd, "B2") || equalsIgnoreCase(cmd, "B3") || equalsIgnoreCase(cmd, "B4") || equalsIgnoreCase(cmd, "B5")
                                || equalsIgnoreCase(cmd, "C1") || equalsIgnoreCase(cmd, "C2") || equalsIgnoreCase(cmd, "C3") || equalsIgnoreCase(cmd, "C4") || equalsIgnoreCase(cmd, "C5")) {
                            timeoutHandler.cancel();
                            dismissLoading();
                        }

                    }
                });
            }
        };

        /**
         * Messages appear only while the app is in the foreground and MainActivity is the top
         * activity, so replies that arrive on another screen show nothing.
         */
        public final void showToast(String toastStr) {
            if (AppUtils.isAppForeground()) {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity instanceof MainActivity) {
                    ToastUtils.showShort(toastStr);
                }
            }
        }

        public final void handleCommandTimeout() {
            // Requires a location marker, like every path into openDevicePositionPage.
            openDevicePositionPage();
        }

        /**
         * Runs on a background thread. It returns when DoorControl is not ready; otherwise it
         * shows loading, starts a 2000 ms timeout that dismisses it, and sends the unlock command,
         * whose reply can end the wait earlier.
         */
        public final void openCarDoor() {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    if (!DoorControl.checkReady()) {
                        return;
                    }
                    showLoading(getString(R.string.string_doing_open_car_door), false);
                    timeoutHandler.start(2000L,
                            new TimeoutTimer.TimeoutListener() {
                                @Override
                                public void onTimeout() {
                                    dismissLoading();
                                }
                            });
                    DoorControl.unlock();
                }
            });
        }

        /**
         * Same flow as openCarDoor but sends the lock command, with the same 2000 ms timeout and
         * the same shared timeoutHandler.
         */
        public final void lockCarDoor() {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    if (!DoorControl.checkReady()) {
                        return;
                    }
                    showLoading(getString(R.string.string_doing_lock_car_door), false);
                    timeoutHandler.start(2000L, new TimeoutTimer.TimeoutListener() {
                        @Override
                        public void onTimeout() {
                            dismissLoading();
                        }
                    });
                    DoorControl.lock();
                }
            });
        }
    }

    /**
     * Holds the name, value and unit text views of one card, found by ids that every card layout
     * shares.
     */
    public class InfoItemHolder {
        public View itemView;
        public TextView nameText;
        public TextView valueText;
        public TextView unitText;

        public InfoItemHolder(View view) {
            itemView = view;
            valueText = view.findViewById(R.id.textViewValue);
            unitText = view.findViewById(R.id.textViewUnit);
            nameText = view.findViewById(R.id.textViewName);
        }
    }
}
