/*
 * A screen for adding a vehicle. It lists the fields of a device and vehicle record passed in as a
 * JSON extra, lets the user pick a car type and decide whether this becomes the default vehicle,
 * and saves by binding the device serial on the server. initViews builds the save action, the
 * seven-row list adapter and the default-vehicle switch. initData then parses the extra and
 * refills the rows, so it relies on initViews having already created adapter and
 * defaultVehicleHolder. The car-type picker is built on first use by CarTypeLoader and its
 * helpers, which reach carTypePicker and selectedCarType through the static accessors.
 */
package com.minerix.app.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.h5type29.DeviceInfoBean;
import com.minerix.base.bean.h5type29.H5Type29Bean;
import com.minerix.base.bean.h5type29.VehicleInfoBean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.h5type612001.CarTypeBean;
import com.xt.common.activity.BaseActivity;
import com.xt.common.qrcode.QRCodeScanActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.util.JsonUtils;
import app.util.ResourceUtils;
import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.session.SessionStore;
import app.ui.toggle.SwitchHolder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class AddTheCarActivity extends BaseActivity {
    @BindView(R.id.imageViewSwitch)
    public ImageView imageViewSwitch;
    @BindView(R.id.itemCarModel)
    public View itemCarModel;
    @BindView(R.id.textViewCarType)
    public TextView textViewCarType;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Each entry is a two-element array of label then value; the row order is fixed by
     * fillVehicleItems.
     */
    public List<String[]> items;
    public CommonAdapter<String[]> adapter;
    /**
     * Stays null until the car model row is first tapped; CarTypeLoader checks for null to choose
     * between building the picker and showing it again.
     */
    public OptionsPickerView<CarTypeBean> carTypePicker;
    public CarTypeBean selectedCarType;
    /**
     * Created in initViews; initData and the save handler both read it.
     */
    public SwitchHolder defaultVehicleHolder;
    public H5Type29Bean h5Bean;
    public DeviceInfoBean deviceInfo;
    public VehicleInfoBean vehicleInfo;

    /**
     * These static accessors let CarTypeLoader, CarTypePickerTask and CarTypeSelectListener read
     * and write the picker and the selection; each setter returns the value it was given.
     */
    public static OptionsPickerView getCarTypePicker(AddTheCarActivity activity) {
        return activity.carTypePicker;
    }

    public static OptionsPickerView setCarTypePicker(AddTheCarActivity activity, OptionsPickerView picker) {
        activity.carTypePicker = picker;
        return picker;
    }

    public static CarTypeBean getSelectedCarType(AddTheCarActivity activity) {
        return activity.selectedCarType;
    }

    public static CarTypeBean setSelectedCarType(AddTheCarActivity activity, CarTypeBean carType) {
        activity.selectedCarType = carType;
        return carType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_the_car;
    }

    @Override
    public void initData() {
        String info = getExtraString();
        // With an empty extra, or a parse that yields null, deviceInfo and vehicleInfo keep their
        // earlier values (null on first run), so fillVehicleInfo puts empty strings into those
        // rows.
        if (!TextUtils.isEmpty(info)) {
            h5Bean = JsonUtils.fromJson(info, H5Type29Bean.class);
            if (h5Bean != null) {
                deviceInfo = h5Bean.getDevice_info();
                vehicleInfo = h5Bean.getVehicle_info();
            }
        }
        fillVehicleInfo();
        // The switch starts on only when no control devices are stored, so the first vehicle added
        // is offered as the default.
        if (SessionStore.ControlDevices.loadDevices().isEmpty()) {
            defaultVehicleHolder.setChecked(true);
        } else {
            defaultVehicleHolder.setChecked(false);
        }
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_add_the_car);
        titleBar.rightText.setText(R.string.string_save);
        titleBar.rightText.setTextColor(ResourceUtils.getColor(R.color.colorRedE70012));
        titleBar.rightText.setOnClickListener(v -> {
            ThreadUtils.executeInBackground(() -> {
                // The save work runs off the main thread; the serial falls back to "" when
                // deviceInfo or its serial is missing.
                String sn = (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getIhdb_sn())) ? "" : deviceInfo.getIhdb_sn();
                // This takes the default device before the bind, so the later sync can be given
                // both the old default and the new one.
                H5Type61ControlDevName info = SessionStore.ControlDevices.getDefaultDevice();
                showLoading();
                boolean check = defaultVehicleHolder.isChecked();
                // The bind is called synchronously on this background thread; if it fails, nothing
                // further happens and the page stays open.
                ApiRequest<String> apiRequst = ServerApi.bindDeviceByContent(sn, check);
                dismissLoading();
                if (apiRequst.isTrue()) {
                    // The sync runs only when set-as-default was checked and the device list
                    // refresh succeeds; it runs as its own background task, so the toast and the
                    // page close do not wait for it.
                    ThreadUtils.executeInBackground(() -> {
                        if (!check) {
                            return;
                        }
                        if (!ServerApi.queryDeviceList(false).isTrue()) {
                            return;
                        }
                        //更新默认车辆设备列表
                        ApiConfig.DeviceSync.syncDevice(info, SessionStore.ControlDevices.getDefaultDevice());
                    });
                    ToastUtils.showShort(R.string.string_add_the_car11);
                    // Closing is posted to the main thread and skipped if the activity is gone by
                    // then; any open QRCodeScanActivity is finished too, so going back does not
                    // return to the scanner.
                    ThreadUtils.runOnMainThread(() -> {
                        if (!isActivityAlive()) {
                            return;
                        }
                        //关闭扫码页面
                        for (Activity activity : ActivityUtils.getActivityList()) {
                            if (activity instanceof QRCodeScanActivity) {
                                activity.finish();
                            }
                        }
                        finish();
                    });
                }
            });
        });
        itemCarModel.setOnClickListener(v -> {
            refreshCarTypes();
        });
        MyRecyclerViewUtils.MyItemDecoration itemDecoration =
                MyRecyclerViewUtils.addDivider(recyclerView, RecyclerView.VERTICAL, 1.0F, R.color.colorWhiteF2F2F2);
        itemDecoration.setShowFirstDivider(false);
        itemDecoration.setShowLastDivider(false);
        items = new ArrayList<>();
        adapter = new CommonAdapter<String[]>(this, R.layout.layout_item_text_text, items) {
            @Override
            protected void convert(ViewHolder holder, String[] item, int position) {
                holder.setText(R.id.textView1, item[0]);
                holder.setText(R.id.textView2, item[1]);
                // The phone row is found by comparing its label with string_add_the_car18. That
                // row shows textView3 and the edit field in place of the textView2 value. Because
                // rows are recycled, all three visibilities are set on every bind.
                boolean isPhone = TextUtils.equals(item[0], ResourceUtils.getString(R.string.string_add_the_car18));
                if (isPhone) {
                    ((EditText) holder.getView(R.id.editText)).setHint(R.string.string_add_the_car20);
                }
                holder.setVisible(R.id.textView3, isPhone);
                holder.setVisible(R.id.editText, isPhone);
                holder.setVisible(R.id.textView2, !isPhone);
            }
        };
        recyclerView.setAdapter(adapter);
        //默认第一次初始化信息为空
        fillVehicleItems("", "", "", "", "", "", "");
        defaultVehicleHolder = new SwitchHolder(findViewById(R.id.setDefaultVehicle));
        defaultVehicleHolder.label.setText(R.string.string_add_the_car8);
        defaultVehicleHolder.icon.setOnClickListener(v -> {
            defaultVehicleHolder.toggle();
        });
    }

    /**
     * The first row gets vehicleInfo's car type name (held in deviceSn), and the vehicle serial
     * row gets deviceInfo's ihdb_sn. The car type row gets a formatted gcti id, and the owner
     * phone is always "".
     */
    public final void fillVehicleInfo() {
        String vehicleSn = deviceInfo != null ? deviceInfo.getIhdb_sn() : "";
        String deviceSn = "";
        String frameNumber = "";
        String carEngineId = "";
        String productTime = "";
        if (vehicleInfo != null) {
            deviceSn = vehicleInfo.getGvi_car_type_name();
            frameNumber = vehicleInfo.getGvi_car_frame();
            carEngineId = vehicleInfo.getGvi_car_engine_id();
            productTime = vehicleInfo.getGvi_car_production_time();
        }
        String carType = vehicleInfo != null
                ? ApiConfig.RideFormatter.formatGctiId(vehicleInfo.getGvi_car_gcti_id()) : "";
        String carOwnerPhone = "";
        fillVehicleItems(deviceSn, frameNumber, vehicleSn, carType, carOwnerPhone, carEngineId, productTime);
    }

    public final void fillVehicleItems(String deviceSn, String frameNumber, String vehicleSn, String carType,
                                       String carOwnerPhone, String carEngineId, String productTime) {
        // Clearing first makes repeated calls replace the rows rather than append them. For
        // example, the blank call from initViews followed by initData's call still leaves exactly
        // seven rows.
        items.clear();
        items.add(new String[]{ResourceUtils.getString(R.string.string_vehicle_info2), deviceSn});
        items.add(new String[]{ResourceUtils.getString(R.string.string_add_the_car6), frameNumber});
        items.add(new String[]{ResourceUtils.getString(R.string.string_add_the_car7), vehicleSn});
        items.add(new String[]{ResourceUtils.getString(R.string.string_add_the_car17), carType});
        items.add(new String[]{ResourceUtils.getString(R.string.string_add_the_car18), carOwnerPhone});
        items.add(new String[]{ResourceUtils.getString(R.string.string_add_the_car15), carEngineId});
        items.add(new String[]{ResourceUtils.getString(R.string.string_add_the_car16), productTime});
        adapter.notifyDataSetChanged();
    }

    public final void refreshCarTypes() {
        // The work runs off the main thread because CarTypeLoader may query the server.
        ThreadUtils.executeInBackground(new CarTypeLoader(this));
    }
}
