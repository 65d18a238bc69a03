/*
 * Shows a details list for one vehicle control device, which is passed in as a JSON extra. The
 * list is built from string resource ids, and each id decides in the adapter's convert which value
 * and widgets its row shows. initViews parses the device, fills the id list with loadItemList and
 * binds the adapter. initData then starts a BLE scan listener and a repeating timer that write a
 * connection and RSSI status into the current-status row through updateStatusView. Background
 * tasks, scan results and timer ticks write shared fields such as switchOn, carInfo, defaultText,
 * rssiReady and valueView, and rows read them when they bind or recolour. Row actions change a
 * server-side device parameter, switch the default device, set a stored RSSI threshold or open
 * other screens, and onDestroy removes the scan callback, cancels the timer and stops the handler.
 */
package com.minerix.app.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.h5type29.H5Type29Bean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.ble.callback.DeviceCallback;
import app.bluetooth.BleScanner;
import app.util.JsonUtils;
import app.timer.CountDownHelper;
import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.ble.BleManager;
import app.config.ApiConfig;
import app.control.DoorControl;
import app.session.SessionStore;
import app.ui.helper.ClickCountGate;

import java.util.ArrayList;
import java.util.List;

//车辆信息
public class VehicleInfoActivity extends BaseActivity {

    /**
     * Bound by ButterKnife; it holds one row per entry of items.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CommonAdapter<Integer> adapter;
    /**
     * String resource ids, one per row. Each id is both the row's title and the key convert uses
     * to pick the row's value and widgets, and the order loadItemList adds them in is the display
     * order.
     */
    public List<Integer> items = new ArrayList<>();

    /**
     * Device whose details are shown. loadItemList checks it for null and passes it to the
     * SessionStore lookups in convert.
     */
    public H5Type61ControlDevName controlDev;

    /**
     * Scan results are handled on this handler's thread, and resetTask is posted to it. onDestroy
     * clears its queue and quits its looper.
     */
    public Handler handler = ThreadUtils.newHandler();
    public ScanCallback scanCallback;
    /**
     * Status text shown while not connected. It starts as "- -" and a matching scan result
     * replaces it with "未连接 " plus that result's RSSI; convert and the timer ticks read it.
     */
    public String defaultText = "- -";
    /**
     * Value TextView of the current-status row, captured in convert. updateStatusView and
     * updateValueColor write to it, and they check its tag first because recycled views may have
     * been rebound to another row.
     */
    public TextView valueView;

    //车况信息
    public H5Type29Bean carInfo;

    //设防自动开关
    public boolean switchOn;

    /**
     * Fed by taps on the current-status row and started in initViews with a count of 10 and a
     * callback that opens the BLE debug screen.
     */
    public ClickCountGate clickCounter = new ClickCountGate<>();

    /**
     * Repeating status timer created in initData and cancelled in onDestroy.
     */
    public ThreadUtils.CountDownTimer timer;

    /**
     * True while an RSSI value has arrived within the last 5 seconds. Only then does
     * updateValueColor colour the status text by its number.
     */
    public boolean rssiReady = false;

    //如果5秒后再次 rssi 没进来,则认为是以 -- 开始
    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            // Runs 5 seconds after the latest scheduleRssiReset call, so the status colour falls
            // back to black once readings stop.
            rssiReady = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_info;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_vehicle_info1);
        // The callback runs from ticks that the item click listener gives only for the
        // current-status row of the default device.
        clickCounter.start(data -> {
            startActivitySimple(ActivityBleDebug.class);
        }, 10, true);
        MyRecyclerViewUtils.addDivider(recyclerView, 1.0F, R.color.colorWhiteF2F2F2).setShowLastDivider(false);
        // Must run before loadItemList and before rows bind, because both read controlDev.
        controlDev = JsonUtils.fromJson(getExtraString(), H5Type61ControlDevName.class);

        // Called before the adapter exists, so its car condition callback checks adapter for null
        // before refreshing.
        loadItemList();

        adapter = new CommonAdapter<Integer>(this, R.layout.layout_item_text_text1, items) {
            @Override
            public void convert(ViewHolder holder, Integer s, int position) {
                TextView titleView = (TextView) holder.getView(R.id.textViewTitle);
                //设置 title
                titleView.setText(s);
                // Stores the row id on the value view so updateStatusView and updateValueColor can
                // tell whether a recycled view still belongs to the status row.
                holder.setTag(R.id.textViewValue, s);
                //默认显示
                holder.setVisible(R.id.imageViewMore, false);
                holder.setVisible(R.id.imageViewSwitch, false);
                holder.setVisible(R.id.seekBar, false);
                // Stays null for rows that only show a widget; the empty check at the end turns it
                // into "".
                String content = null;
                int textId = s;
                if (textId == R.string.string_vehicle_info2) {
                    content = SessionStore.ControlDevices.getCarTypeName(controlDev);
                } else if (textId == R.string.string_add_the_car5) {
                    content = SessionStore.getLoginData().getLogin_id();
                } else if (textId == R.string.string_add_the_car6) {
                    content = SessionStore.ControlDevices.getFrameNo(controlDev);
                } else if (textId == R.string.string_add_the_car7) {
                    content = SessionStore.ControlDevices.getDeviceSn(controlDev);
                } else if (textId == R.string.string_add_the_car17) {
                    content = ApiConfig.RideFormatter.format(SessionStore.ControlDevices.getGctiId(controlDev));
                } else if (textId == R.string.string_add_the_car18) {
                    content = "";
                } else if (textId == R.string.string_add_the_car15) {
                    content = SessionStore.ControlDevices.getEngineId(controlDev);
                } else if (textId == R.string.string_add_the_car23) {//牵引控制
                    content = "";
                    // carInfo is null until the query started in loadItemList succeeds, and that
                    // success calls notifyDataSetChanged so this row binds again with the value.
                    if (carInfo != null && carInfo.getBeiyi_car_condition() != null) {
                        content = carInfo.getBeiyi_car_condition().getTraction_control_id();
                    }
                } else if (textId == R.string.string_add_the_car16) {
                    content = SessionStore.ControlDevices.getProductionTime(controlDev);
                } else if (textId == R.string.string_vehicle_info3) {
                    holder.setVisible(R.id.imageViewMore, true);
                } else if (textId == R.string.string_vehicle_manage6) {
                    //蓝牙自动解闭锁设置
                    holder.setVisible(R.id.imageViewMore, true);
                } else if (textId == R.string.string_vehicle_manage11) {
                    // The icon follows switchOn, which syncSwitchState and toggleSwitch set on
                    // background threads and then refresh the adapter.
                    holder.setVisible(R.id.imageViewSwitch, true);
                    if (switchOn) {
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_open_blue);
                    } else {
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_close_gray);
                    }
                    holder.setOnClickListener(R.id.imageViewSwitch, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int message;
                            // The dialog text depends on the current state. Confirming runs
                            // toggleSwitch, which flips switchOn only after the server call
                            // succeeds.
                            if (switchOn) {
                                message = R.string.string_vehicle_info5;
                            } else {
                                message = R.string.string_vehicle_info6;
                            }
                            My2ButtonDialog.createWithContentResId(VehicleInfoActivity.this, R.string.string_vehicle_info4,
                                    message, null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toggleSwitch();
                                        }
                                    }).show();
                        }
                    });
                } else if (textId == R.string.string_vehicle_manage13) {//拖车断开信号强度
                    // The seek bar holds the stored threshold shifted by 100, so a stored -70
                    // shows as progress 30.
                    SeekBar seekBar = (SeekBar) holder.getView(R.id.seekBar);
                    seekBar.setVisibility(View.VISIBLE);
                    // The stored value is read on a background thread and applied on the UI thread
                    // only if the activity is still alive.
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            int progress = SessionStore.getRssiMin();
                            int pro = progress + 100;
                            ThreadUtils.runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isActivityAlive()) {
                                        return;
                                    }
                                    seekBar.setProgress(pro);
                                    // Shows the threshold, the unit string and "-10"; for example,
                                    // -70 becomes "-70" followed by that string and "-10".
                                    holder.setText(R.id.textViewValue, progress + getString(R.string.string_vehicle_manage14) + "-10");
                                }
                            });
                        }
                    });
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            ThreadUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // setProgress from code reports fromUser false, so loading the
                                    // stored value does not write it back.
                                    if (!fromUser) return;
                                    // Inverse of the mapping above: progress 45 stores -55.
                                    int value = progress - 100;
                                    SessionStore.setRssiMin(value);
                                    ThreadUtils.runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isActivityAlive()) {
                                                return;
                                            }
                                            holder.setText(R.id.textViewValue, value + getString(R.string.string_vehicle_manage14) + "-10");
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                } else if (textId == R.string.string_add_the_car8) {
                    holder.setVisible(R.id.imageViewSwitch, true);
                    // The switch icon shows whether this device is currently the default.
                    if (SessionStore.ControlDevices.isDefaultDevice(controlDev)) {
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_open_blue);
                    } else {
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_close_gray);
                    }
                    holder.setOnClickListener(R.id.imageViewSwitch, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A device that is already the default cannot be switched off here, so
                            // the tap only shows a toast.
                            if (SessionStore.ControlDevices.isDefaultDevice(controlDev)) {
                                //如果是默认设备
                                ToastUtils.showShort(R.string.string_add_the_car13);
                                return;
                            }

                            // A one-slot array lets the confirm listener reach the dialog even
                            // though the dialog is created in the same expression as the listener.
                            My2ButtonDialog[] dialogs = new My2ButtonDialog[1];
                            dialogs[0] = My2ButtonDialog.createWithContentResId(VehicleInfoActivity.this, null,
                                    R.string.string_add_the_car14,
                                    null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ThreadUtils.runInBackground(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showLoading();
                                                    //旧的默认设备
                                                    H5Type61ControlDevName oldDevice = SessionStore.ControlDevices.getDefaultDevice();
                                                    // The old default is read before the server call so
                                                    // that saveDevice below gets both the old and the
                                                    // new device.
                                                    ApiRequest<String> resp = ServerApi.setDefaultDevice(SessionStore.ControlDevices.getDeviceSn(controlDev));
                                                    dismissLoading();
                                                    ThreadUtils.runOnUi(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isActivityAlive()) {
                                                                return;
                                                            }
                                                            dialogs[0].dismiss();
                                                        }
                                                    });

                                                    // On failure only the dialog is closed and the
                                                    // screen stays open.
                                                    if (!resp.isTrue()) {
                                                        return;
                                                    }

                                                    ToastUtils.showShort(R.string.string_vehicle_info7);
                                                    ThreadUtils.runInBackground(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Restarts the BLE link in this order on its own
                                                            // background thread.
                                                            BleManager.getInstance().disconnect();
                                                            BleManager.getInstance().startScan();
                                                            BleManager.getInstance().onAdapterEnabled();
                                                        }
                                                    });

                                                    // Updates the locally stored default by serial
                                                    // number, and then the device record is saved with
                                                    // the old default on another thread.
                                                    SessionStore.ControlDevices.setDefaultDevice(controlDev.getIbdr_devsn());
                                                    ThreadUtils.runInBackground(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            controlDev.setIbdr_default_device("10");
                                                            ApiConfig.DeviceStore.saveDevice(oldDevice, controlDev);
                                                        }
                                                    });

                                                    ThreadUtils.runInBackground(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Reloads the auto-lock switch state for the new
                                                            // default before the screen closes.
                                                            syncSwitchState();
                                                        }
                                                    });
                                                    ThreadUtils.runOnUi(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isActivityAlive()) {
                                                                return;
                                                            }
                                                            finish();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                            dialogs[0].show();
                        }
                    });
                } else if (textId == R.string.string_add_the_car21) {//当前状态
                    // The status row's value view is kept so the timer and scan updates can write
                    // to it without rebinding.
                    valueView = (TextView) holder.getView(R.id.textViewValue);
                    content = defaultText;
                }

                // Only the status row is coloured by signal strength; all other values use the
                // standard black.
                if (textId == R.string.string_add_the_car21) {
                    updateValueColor();
                } else {
                    holder.setTextColor(R.id.textViewValue, getResources().getColor(R.color.colorBlack353535));
                }

                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                holder.setText(R.id.textViewValue, content);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (items.get(position) == R.string.string_vehicle_info3) {
                    startActivityWithExtra(FirmwareInfoActivity.class, JsonUtils.toJson(controlDev));
                } else if (items.get(position) == R.string.string_vehicle_manage6) {
                    startActivitySimple(BleMatchActivity.class);
                } else if (items.get(position) == R.string.string_add_the_car21) {
                    //当前状态
                    if (!SessionStore.ControlDevices.isDefaultDevice(controlDev)) {
                        return;
                    }
                    clickCounter.tick();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onBeforeContentView(Bundle savedInstanceState) {
        super.onBeforeContentView(savedInstanceState);
        // Links the click counter to this activity's lifecycle before the content view is set.
        clickCounter.observeLifecycle(this);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void initData() {
        // Loads the auto-lock switch state at the same time as the scan and timer start.
        syncSwitchState();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance().startScan();
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        // Moves result handling onto the handler's thread, the same thread that
                        // runs resetTask.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                BluetoothDevice device = result.getDevice();
                                if (device == null) return;
                                String connectName = BleManager.getTargetName();
                                // Only advertisements whose name matches the BLE manager's target
                                // name are used.
                                if (!TextUtils.equals(device.getName(), connectName)) {
                                    return;
                                }


                                // While connected, the timer reads RSSI from the link itself, so
                                // scan RSSI is ignored.
                                if (BleManager.getInstance().isConnected()) {
                                    return;
                                } else {
                                    scheduleRssiReset();
                                    // For example, a result with RSSI -72 gives "未连接 -72", which
                                    // the next timer tick shows.
                                    defaultText = "未连接 " + result.getRssi();
                                }
                            }
                        });
                    }
                };
                BleScanner.getInstance().addCallback(scanCallback);
                //获取设备信号强度
                H5Type61ControlDevName dev = SessionStore.ControlDevices.getDefaultDevice();
                // Created with Integer.MAX_VALUE, 0 and 2000 ms. onFinish starts the timer again,
                // so ticks keep coming until onDestroy cancels it.
                timer = new ThreadUtils.CountDownTimer(Integer.MAX_VALUE, 0L, 2000L, new CountDownHelper.CountDownCallback() {
                    @Override
                    public void onFinish() {
                        timer.start();
                    }

                    @Override
                    public void onTick(int millisUntilFinished) {
                        if (dev == null) {
                            updateStatusView("- -");
                            return;
                        }

                        if (BleManager.getInstance().isConnected()) {
                            String connectName = BleManager.getTargetName();
                            String name = BleManager.getInstance().getConnectionHandle().getDevice().getName();
                            // A connection to a device other than the target shows "- -".
                            if (!TextUtils.equals(name, connectName)) {
                                updateStatusView("- -");
                                return;
                            }
                            // The read is asynchronous. A result is shown only if the link is
                            // still up, and a failed read leaves the previous text in place.
                            BleManager.getInstance().getConnectionHandle().readRssi(new DeviceCallback() {
                                @Override
                                public void onRssiRead(@NonNull BluetoothDevice device, int rssi) {
                                    if (!BleManager.getInstance().isConnected()) {
                                        return;
                                    }
                                    scheduleRssiReset();
                                    // For example, RSSI -58 shows "已连接 -58".
                                    updateStatusView("已连接 " + rssi);
                                }

                                @Override
                                public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                                }
                            });
                        } else {
                            // Shows the latest scan-based text. It may be older than 5 seconds, in
                            // which case rssiReady is false and the text is drawn black.
                            updateStatusView(defaultText);
                        }
                    }
                });
                timer.start();
            }
        });
    }

    /**
     * Runs in the background and does nothing unless controlDev is the default device. Otherwise
     * it reads the remote auto-lock setting into switchOn and rebinds all rows on the UI thread.
     */
    public final void syncSwitchState() {
        //设防自动解闭锁
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (!SessionStore.ControlDevices.isDefaultDevice(controlDev)) {
                    return;
                }
                switchOn = DoorControl.isRemoteSettingOn();
                //刷新 adapter
                ThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending resetTask runs and posted scan results before the looper is quit.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();
        // Unregisters the scan listener added in initData so results stop arriving after the
        // screen closes.
        BleScanner.getInstance().removeCallback(scanCallback);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 5 秒内如果刷新到了 rssi, 则认为是正常数值, 否则是 --
     */
    public final void scheduleRssiReset() {
        rssiReady = true;
        handler.removeCallbacks(resetTask);
        handler.postDelayed(resetTask, 5000);
    }

    //切换自动门的状态
    //  0-关闭   1-打开
    public final void toggleSwitch() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Acts on the stored default device, not controlDev. The switch row is listed only
                // when controlDev is the default, so in practice they match.
                H5Type61ControlDevName dev = SessionStore.ControlDevices.getDefaultDevice();
                if (dev == null) {
                    return;
                }
                showLoading();
                String setValue;
                // Sends the opposite of the current state: on sends "0" and off sends "1".
                if (switchOn) {
                    setValue = "0";
                } else {
                    setValue = "1";
                }
                ApiRequest<String> resp = ServerApi.updateDeviceParameter(dev.getIbdr_pdid(), dev.getIbdr_devsn(), "212300098", setValue);
                dismissLoading();
                if (!resp.isTrue()) {
                    return;
                }
                //成功
                SessionStore.setBleAutoDoorStatus(setValue);
                switchOn = !switchOn;
                ThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds items in display order: the fixed detail rows first, then rows that depend on the
     * device.
     */
    public final void loadItemList() {
        items.clear();
        items.add(R.string.string_vehicle_info2);
        items.add(R.string.string_add_the_car6);
        items.add(R.string.string_add_the_car7);
        items.add(R.string.string_add_the_car17);
        items.add(R.string.string_add_the_car15);
        items.add(R.string.string_add_the_car23);
        items.add(R.string.string_add_the_car16);

        boolean is229 = false;
        // A null controlDev leaves is229 false, and the check below still treats such a device as
        // not the default.
        if (controlDev != null && ("131".equals(controlDev.getIbdr_pdid()) || controlDev.is133Or134Dev() || controlDev.is135Dev())) {
            is229 = true;
        }
        //车载状态-固件信息
        if (!is229) {
            // Devices for which is229 is true get no firmware row, no auto-lock rows and no status
            // row.
            items.add(R.string.string_vehicle_info3);
        }
        // The auto-lock settings rows appear only for the default device.
        if (SessionStore.ControlDevices.isDefaultDevice(controlDev) && !is229) {
            items.add(R.string.string_vehicle_manage6);
            items.add(R.string.string_vehicle_manage11);
        }
        items.add(R.string.string_add_the_car8);

        if (SessionStore.ControlDevices.isDefaultDevice(controlDev) && !is229) {
            items.add(R.string.string_add_the_car21);
        }

        //查询车况信息
        if (controlDev != null) {
            ThreadUtils.runInBackground(() -> {
                // The car condition query runs in the background, and on success its data fills
                // the traction control row on the next bind.
                ApiRequest<H5Type29Bean> resp = ServerApi.submitQuestion("10", controlDev.getIbdr_devsn());
                ThreadUtils.runOnUi(() -> {
                    if (resp.isTrue()) {
                        carInfo = resp.getData();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            });
        }
    }

    /**
     * Posts to the UI thread and writes only while the captured view is still tagged with the
     * status row id, because the recycler may have rebound it to another row.
     */
    public final void updateStatusView(String content) {
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    return;
                }
                if (valueView != null) {
                    if (valueView.getTag() instanceof Integer) {
                        if (!valueView.getTag().equals(R.string.string_add_the_car21)) {
                            return;
                        }
                        valueView.setText(content);
                        updateValueColor();
                    }
                }
            }
        });
    }

    /**
     * Strips everything except '-' and digits and colours the text by the number. "已连接 -58"
     * becomes -58, which is in [-60, -10] and shows green, while "未连接 -72" shows red.
     */
    public final void updateValueColor() {
        if (valueView == null) {
            return;
        }
        if (valueView.getTag() == null) {
            valueView.setTextColor(getResources().getColor(R.color.colorBlack353535));
        } else if (valueView.getTag().equals(R.string.string_add_the_car21)) {//设备状态
            String text = valueView.getText().toString();
            // Without a recent reading the text stays black whatever it says.
            if (!TextUtils.isEmpty(text) && rssiReady) {
                text = text.replaceAll("[^\\-0-9]", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int i = Integer.parseInt(text);
                        if (i >= -60 && i <= -10) {
                            valueView.setTextColor(getResources().getColor(R.color.color008000));//绿色
                        } else {
                            valueView.setTextColor(getResources().getColor(R.color.colorff3506));//红色
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            valueView.setTextColor(getResources().getColor(R.color.colorBlack353535));
        } else {
            valueView.setTextColor(getResources().getColor(R.color.colorBlack353535));
        }
    }
}
