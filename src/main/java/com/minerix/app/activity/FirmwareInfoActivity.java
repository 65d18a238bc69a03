/*
 * Lists a device's firmware parts with their current hardware and software versions, compares them
 * with the newest versions from the server, and lets the user start an update for a part that has
 * a newer version. Versions come from two sources: a server bind-list query and the device's own
 * reply to a "1001" command sent over MQTT. Both are written into versionInfo, keyed by pdid,
 * which the adapter reads on each bind. After the device replies, or after a 10-second fallback,
 * fetchNewestVersions asks the server for newest versions, and binding then fills newerVersions,
 * which item clicks use to open the update dialog. The update sends a "4002" command and follows
 * the device's diagnostic states, guarded by a 10-second reply timer and a 5-minute completion
 * timer, while a simulated progress bar runs.
 */
package com.minerix.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.dialog.FirmwareUpdateDialog;
import com.minerix.base.R;
import com.minerix.base.bean.h5type100v3.DeviceVersionBean;
import com.minerix.base.bean.h5type34.H5Type34Bean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import mqtt.MqttManager;
import timeout.TimeoutTimer;
import app.util.JsonUtils;
import app.util.ResourceUtils;
import app.util.StringUtils2;
import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.device.BusinessDataParser;
import app.device.DeviceMessageHub;
import app.session.SessionStore;
import app.log.writer.LogWriter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 固件信息
 */
public class FirmwareInfoActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Parsed from the intent extra in initViews. It supplies the pdid that picks the part list,
     * the device matched against incoming packets, and the serial sent to the newest-version
     * query.
     */
    private H5Type61ControlDevName controlDevName;

    private CommonAdapter<Integer[]> adapter;

    /**
     * One entry per firmware part, built by DeviceMessageHub.buildFirmwareItems: element 0 is the
     * part pdid, element 1 a string resource for its name, and element 2 a value written into the
     * 4002 update command.
     */
    private List<Integer[]> items = new ArrayList<>();

    // 从服务器返回的设备更新版本

    private List<DeviceVersionBean> deviceVersions;

    /**
     * Kept so onDestroy can unregister the same listener instance that initData added.
     */
    private DeviceMessageHub.Listener stateListener;

    /**
     * Bounds the wait for the device's first diagnostic reply after an update command; once
     * flagged timed out, later diagnostic replies are ignored.
     */
    private TimeoutTimer stateTimer = new TimeoutTimer();

    /**
     * Bounds the whole update; once flagged timed out, a late success state is ignored and the
     * simulated progress stops moving.
     */
    private TimeoutTimer progressTimer = new TimeoutTimer();

    /**
     * Comma-joined pdids of all items, built once in initViews and sent with the bind-list query.
     */
    private String pdids = "";

    // key是position
    private Map<Integer, DeviceVersionBean> newerVersions = new HashMap<>();

    /**
     * Keyed by pdid; each value holds serial, hardware version and software version, in that
     * order. Server entries store an empty serial, while device replies store version bytes as hex
     * strings and overwrite server entries with the same pdid.
     */
    private Map<Integer, String[]> versionInfo = new HashMap<>();

    /**
     * Recreated by each showUpdateDialog call and moved through three layouts: confirmation,
     * progress, and result. A visible OK button marks that a result is showing.
     */
    private FirmwareUpdateDialog updateDialog;
    /**
     * Subscription of the simulated progress ticker; it is disposed before a new one starts, on
     * dialog dismiss, and when an error is shown.
     */
    private Disposable timerDisposable;

    /**
     * Main-looper handler, so the fallback can be posted from a background thread and all pending
     * posts cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fallback for when no version list arrives within 10 seconds of the 1001 command: it warns
     * the user and still asks for newest versions, using whatever versionInfo holds, which is
     * usually the bind-list data.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(getString(R.string.string_vehicle_check24));
            fetchNewestVersions();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_info;
    }

    @Override
    public void initViews() {
        controlDevName = JsonUtils.fromJson(getExtraString(), H5Type61ControlDevName.class);
        // One specific pdid selects the software-upgrade title; any other pdid gets the
        // vehicle-info title.
        setTitleRes("135".equals(controlDevName.getIbdr_pdid()) ? R.string.string_car_software_upgrade : R.string.string_vehicle_info3);

        MyRecyclerViewUtils.addDivider(recyclerView, 12f, R.color.colorTransparent);
        items.addAll(DeviceMessageHub.buildFirmwareItems(controlDevName.getIbdr_pdid()));

        // Joins item pdids with commas and no trailing comma; parts with pdids 5, 7 and 9 give
        // "5,7,9".
        for (int i = 0; i < items.size(); i++) {
            pdids += items.get(i)[0];
            if ((i + 1) < items.size()) {
                pdids += ",";
            }
        }

        adapter = new CommonAdapter<Integer[]>(this, R.layout.layout_item_text_text2, items) {
            @Override
            public void convert(ViewHolder holder, Integer[] integers, int position) {
                ((TextView) holder.getView(R.id.textViewTitle)).setText(integers[1]);
                Integer pdid = integers[0];
                String[] versionArray = versionInfo.get(pdid);

                // Parts without version data, or with an array of another length, show blank
                // fields, so a recycled row keeps no stale text.
                if (null == versionArray || versionArray.length != 3) {
                    holder.setText(R.id.textViewValue, "");
                    holder.setText(R.id.textViewValue1, "");

                    holder.setText(R.id.tvHsv, "");

                } else {
                    String hardVersion = versionArray[1];
                    String softVersion = versionArray[2];
                    setCurrentVersions(holder, hardVersion, softVersion);
                    // The position is passed so a badge can be recorded against this row, which
                    // the click listener reads back.
                    checkNewVersion(position, holder, pdid, softVersion);

                    // 强制重新布局
                    holder.getView(R.id.tvHsv).requestLayout();
                }

            }

            // Null versions show as an empty suffix after the hardware and software labels.
            public final void setCurrentVersions(ViewHolder holder, String hardVersion, String softVersion) {
                String strHardwareVersion = hardVersion == null ? "" : hardVersion;
                String strSoftVersion = softVersion == null ? "" : softVersion;
                holder.setText(R.id.tvHsv, getString(R.string.str_hv_des) + strHardwareVersion);
                holder.setText(R.id.textViewValue, getString(R.string.str_dsv_des) + strSoftVersion);
            }

            // Scans deviceVersions for entries whose pdid text matches this row and shows their
            // newest software version. When that version is non-empty and differs from the current
            // one, it shows the badge and stores the server entry under this position.
            public final void checkNewVersion(int position, ViewHolder holder, int pdid, String ohv1) {
                // Until fetchNewestVersions stores server data, the list is empty and the loop
                // finds nothing.
                if (null == deviceVersions) {
                    deviceVersions = new ArrayList<>();
                }

                View viewPoint = holder.getView(R.id.textViewNewVersion);
                // Hidden first, because row views are recycled and a previous part may have shown
                // the badge.
                viewPoint.setVisibility(View.GONE);
                for (DeviceVersionBean item : deviceVersions) {

                    String ihdt_pdid = item.getIhdt_pdid();

                    if (TextUtils.equals(ihdt_pdid, pdid + "")) {
                        String onv1 = item.getIhdt_software_version();
                        holder.setText(R.id.textViewValue1, getString(R.string.str_nsv_des) + onv1);
                        // 和ohv对比 如果不相等 加角标

                        // 网络获取到的ONV为空， 不显示角标

                        if (TextUtils.isEmpty(onv1)) {
                            return;
                        }

                        // Equal strings mean the part is current: "0102" against "0102" adds no
                        // badge, while "0102" against "0103" does.
                        if (TextUtils.equals(ohv1, onv1)) {
                            return;
                        }

                        viewPoint.setVisibility(View.VISIBLE);
                        // newerVersions is cleared before each refresh, so its entries only come
                        // from binds made after the latest server data.
                        newerVersions.put(position, item);
                    }
                }
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only rows whose bind found a differing newest version have an entry; other rows
                // get a toast naming the part from item element 1.
                DeviceVersionBean version = newerVersions.get(position);
                if (null == version) {
                    ToastUtils.showShort(getString(R.string.string_firmware_part_latest, getString(items.get(position)[1])));
                    return;
                }

                showUpdateDialog(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // 监听设备版本信息与升级状态
        DeviceMessageHub.addListener(stateListener = new DeviceMessageHub.Listener() {
            @Override
            public void onItemList(DeviceMessageHub.IncomingPacket p, List<BusinessDataParser.DeviceInfo> itemList) {
                // Packets from other devices are ignored, as are null or empty lists, so the
                // fallback timer keeps running.
                if (!p.matchesDevice(controlDevName)) {
                    return;
                }

                if (null == itemList) {
                    return;
                }
                if (itemList.isEmpty()) {
                    return;
                }
                // The device answered, so the 10-second fallback is dropped; the refresh below
                // asks for newest versions instead.
                handler.removeCallbacks(timeoutRunnable);

                for (BusinessDataParser.DeviceInfo device : itemList) {
                    // Versions arrive as bytes and are stored as hex strings, replacing any server
                    // entry for the same pdid.
                    versionInfo.put(device.getPdid(),
                            new String[]{device.getDevsn(),
                                    ConvertUtils.bytes2HexString(device.getHardVersion()),
                                    ConvertUtils.bytes2HexString(device.getSoftVersion())
                            });
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }

                        adapter.notifyDataSetChanged();
                        // Runs after the refresh so the request uses the device-reported hardware
                        // versions.
                        fetchNewestVersions();
                    }
                });

            }

            @Override
            public void onDiagnostic(DeviceMessageHub.IncomingPacket p, BusinessDataParser.UpdateState updateState) {
                // A reply that arrives after the reply timer fired is dropped, since the error is
                // already shown; otherwise the timer is stopped so it cannot fire later.
                if (stateTimer.isTimedOut()) {
                    return;

                }
                stateTimer.cancel();
                if (null == updateState) {
                    return;
                }
                dismissLoading();

                LogWriter.write(">>>>>>>>>data4002.getUpdateState = " + updateState.getUpdateState());
                // State 1 means finished: unless the 5-minute limit has passed, the timers and the
                // simulated progress stop and the success layout shows.
                if (updateState.getUpdateState() == 1) {
                    if (progressTimer.isTimedOut()) {
                        return;
                    }
                    progressTimer.cancel();
                    dismissLoading();

                    disposeTimer();
                    showUpdateSuccess();

                } else if (updateState.getUpdateState() == 0) {
                    // State 0 is a failure: the completion timer stops and the failure message
                    // shows; showErrorDialog also stops the ticker.
                    progressTimer.cancel();
                    showErrorDialog(R.string.string_firmware_update6);
                } else if (updateState.getUpdateState() == 2) {
                    // State 2 means in progress: the loading dialog gives way to the update
                    // dialog's progress layout.
                    dismissLoading();
                    showProgressDialog();
                }
            }
        });

        // 查询设备版本信息

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {

                // With MQTT connected, the device is attached for sync on a further background
                // thread, except the default control device, which onDestroy also skips.
                if (MqttManager.getInstance().isConnected()) {
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            if (SessionStore.ControlDevices.isDefaultDevice(controlDevName)) {
                                return;
                            }
                            ApiConfig.DeviceSync.attach(controlDevName);
                        }
                    });
                }

                showLoadingDialog(getString(R.string.string_loading1), false);
                // Blocking server call on this background thread, covered by the loading dialog.
                ApiRequest<List<H5Type34Bean>> result = ServerApi.queryDeviceBindList(controlDevName, pdids);

                dismissLoading();
                // On failure nothing is stored, and the code goes on to ask the device directly.
                if (result.isTrue()) {

                    List<H5Type34Bean> data = result.getData();
                    if (null != data) {
                        for (H5Type34Bean bean : data) {
                            // Index 0 stays empty because the server gives no serial.
                            // Integer.parseInt throws on a non-numeric pdid, which would end this
                            // runnable before the device command is sent.
                            versionInfo.put(Integer.parseInt(bean.getPdid()),
                                    new String[]{
                                            "",
                                            bean.getHardware_version(),
                                            bean.getSoftware_version()
                                    });
                        }

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isActivityAlive()) {
                                    return;
                                }

                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
                // The 1001 command asks the device for its part versions; the answer arrives
                // through onItemList.
                String publishUrl = DeviceMessageHub.DeviceUrlBuilder.getPublishUrl(controlDevName);

                String sendData = DeviceMessageHub.PacketEncoder.buildDeviceCommand("1001", controlDevName);

                MqttManager.getInstance().publishHex(publishUrl, sendData);

                // Removing first keeps at most one fallback pending; 10 * 1000 ms is 10 seconds.
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 10 * 1000);

            }
        });

    }

    @Override
    public void onDestroy() {
        // Clears the pending fallback so it cannot toast or start a request after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

        DeviceMessageHub.removeListener(stateListener);

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {

                // Mirrors the attach in initData: the default control device is never detached.
                if (SessionStore.ControlDevices.isDefaultDevice(controlDevName)) {
                    return;
                }
                ApiConfig.DeviceSync.detach(controlDevName);
            }
        });

    }

    /**
     * Disposes the progress ticker if it is still running; the field is cleared only in that case.
     */
    private void disposeTimer() {
        if (null != timerDisposable) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }
    }

    /**
     * 查询最新的版本
     */
    private void fetchNewestVersions() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<Map<String, String>> params = new ArrayList<>();

                // Each map carries a pdid and its current hardware version; the list goes out as
                // URL-encoded JSON with the controlling device's serial.
                for (Map.Entry<Integer, String[]> entry : versionInfo.entrySet()) {
                    Map<String, String> m = new HashMap<>();
                    m.put("pdid", entry.getKey() + "");
                    m.put("hardware_version", entry.getValue()[1]);
                    params.add(m);
                }

                ApiRequest<List<DeviceVersionBean>> request = ServerApi.queryDeviceVersions(
                        EncodeUtils.urlEncode(JsonUtils.toJson(params)),
                        controlDevName.getIbdr_devsn()
                );

                // On failure, the previous deviceVersions stay and no refresh happens.
                if (!request.isTrue()) {
                    ToastUtils.showShort(R.string.string_do_not_get_newest_version);
                    return;
                }

                // A null result leaves the field null, which checkNewVersion later turns into an
                // empty list.
                deviceVersions = request.getData();
                if (null == deviceVersions) {
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }

                        // 刷新一下即可看到
                        newerVersions.clear();
                        // Rebinding every row rebuilds newerVersions from the fresh list after the
                        // clear above.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Acts on the current dialog only; the progress layout locks it, and the confirmation and
     * result layouts unlock it.
     */
    private void setDialogCancelable(boolean v) {
        if (updateDialog != null) {
            updateDialog.setCanceledOnTouchOutside(v);
            updateDialog.setCancelable(v);
            updateDialog.setDismissOnClickEnabled(v);
        }
    }

    private void showUpdateDialog(final int position) {

        // Stops a ticker left by an earlier dialog before the field is replaced.
        disposeTimer();

        updateDialog = new FirmwareUpdateDialog(this);
        updateDialog.setOnDismissListener(dialog -> disposeTimer());
        updateDialog.showWithDismissOnClick(true);

        updateDialog.textViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        // Confirm switches the dialog to its progress layout at 0% and then dismisses it; it
        // reappears with that layout when showProgressDialog, showUpdateSuccess or showErrorDialog
        // calls show.
        updateDialog.textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateDialog.textViewTitle.setText(R.string.string_vehicle_manage2);
                updateDialog.textViewContent.setText(R.string.string_firmware_update5);
                updateDialog.textViewContent.setTextColor(ResourceUtils.getColor(R.color.colorBlack353535));

                updateDialog.tvContent2.setVisibility(View.INVISIBLE);
                updateDialog.tvTip.setVisibility(View.GONE);
                updateDialog.progressGroup.setVisibility(View.VISIBLE);
                updateDialog.lineHorizontal.setVisibility(View.INVISIBLE);
                updateDialog.leftRightGroup.setVisibility(View.INVISIBLE);
                updateDialog.textViewOk.setVisibility(View.INVISIBLE);

                updateDialog.progress.setProgress(0);
                updateDialog.progressText.setText("0%");

                // Clearing both timed-out flags lets replies for this new attempt be handled.
                stateTimer.setTimedOut(false);
                progressTimer.setTimedOut(false);

                updateDialog.dismiss();

                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(getString(R.string.string_firmware_update2), false);
                        String publishUrl = DeviceMessageHub.DeviceUrlBuilder.getPublishUrl(controlDevName);
                        // Fixed hex surrounds one byte built from this part's item element 2; the
                        // bytes are encoded for the controlling device.
                        String sendData = DeviceMessageHub.PacketEncoder.encodeWithKey(
                                "4002",
                                ConvertUtils.hexString2Bytes("FF010001"
                                        + StringUtils2.intToHex(items.get(position)[2], 1)
                                        + "FF02000101"),
                                controlDevName);

                        MqttManager.getInstance().publishHex(publishUrl, sendData);

                        // On timeout, the flag blocks later replies, the completion timer stops,
                        // and the error layout shows.
                        stateTimer.start(10 * 1000,
                                new TimeoutTimer.TimeoutListener() {
                                    @Override
                                    public void onTimeout() {
                                        stateTimer.setTimedOut(true);
                                        progressTimer.cancel();

                                        showErrorDialog(R.string.string_vehicle_check24);
                                    }
                                });

                        // 5 * 60 * 1000 ms is 300 seconds, the same length as the simulated
                        // progress; on timeout, a late success state is blocked and the failure
                        // message shows.
                        progressTimer.start(5 * 60 * 1000, new TimeoutTimer.TimeoutListener() {
                            @Override
                            public void onTimeout() {
                                LogWriter.write(">>>>>>>>>>>>>>>5分钟超时");

                                progressTimer.setTimedOut(true);

                                showErrorDialog(R.string.string_firmware_update6);
                            }
                        });
                    }
                });

            }
        });

        updateDialog.textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActivityAlive()) {
                    return;
                }

                updateDialog.dismiss();
            }
        });

        // Initial confirmation layout, with title, message, tip and the left/right buttons;
        // progress and OK are hidden.
        updateDialog.textViewTitle.setText(R.string.string_app_update_title);
        updateDialog.textViewContent.setText(R.string.string_firmware_update);
        updateDialog.textViewContent.setTextColor(ResourceUtils.getColor(R.color.colorBlack353535));

        updateDialog.tvContent2.setVisibility(View.INVISIBLE);
        updateDialog.tvTip.setVisibility(View.VISIBLE);
        updateDialog.progressGroup.setVisibility(View.INVISIBLE);
        updateDialog.lineHorizontal.setVisibility(View.VISIBLE);
        updateDialog.leftRightGroup.setVisibility(View.VISIBLE);
        updateDialog.textViewOk.setVisibility(View.INVISIBLE);
        setDialogCancelable(true);

        // Timers from an earlier attempt stay stopped until the user confirms.
        stateTimer.cancel();
        progressTimer.cancel();
    }

    /**
     * Does nothing without a dialog, or once either timer has fired.
     */
    private void showProgressDialog() {
        if (null == updateDialog) {
            return;
        }

        if (stateTimer.isTimedOut()) {
            return;
        }
        if (progressTimer.isTimedOut()) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == updateDialog) {
                    return;
                }

                if (!isActivityAlive()) {
                    return;
                }

                // A visible OK button means a success or error result is showing, which the
                // progress layout must not replace.
                if (updateDialog.textViewOk.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }

                updateDialog.tvContent2.setVisibility(View.INVISIBLE);

                setDialogCancelable(false);

                // Stopping the earlier ticker means repeated state-2 replies never run two tickers
                // at once.
                disposeTimer();

                // 300秒内模拟的升级进度
                timerDisposable = Observable.intervalRange(0, 300,
                        1, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> LogWriter.write(">>>>>>>>>>>>>>>fakeProgress finally"))
                        .subscribe(v -> {

                            // Ticks stop changing the bar once either timer has fired.
                            if (stateTimer.isTimedOut()) {
                                return;
                            }

                            if (progressTimer.isTimedOut()) {
                                return;
                            }

                            // intervalRange(0, 300, 1, 1, SECONDS) emits 0 through 299, one per
                            // second after a one-second delay; adding 1 gives 1 through 300, and
                            // the clamp caps it at 300.
                            v = v + 1;
                            if (v > 300) {
                                v = 300L;
                            }

                            // Scales to the bar's max: with a max of 100 and an emitted value of
                            // 149, v is 150 and progress is 100 * 0.5 = 50, shown as "50%".
                            int progress = (int) (updateDialog.progress.getMax() * (v / 300f));

                            if (!isActivityAlive()) {
                                return;
                            }
                            if (!updateDialog.isShowing()) {
                                return;
                            }

                            if (updateDialog.textViewOk.getVisibility() == View.VISIBLE) {
                                return;
                            }

                            updateDialog.progress.setProgress(progress);
                            updateDialog.progressText.setText(progress + "%");

                        }, Throwable::printStackTrace);
            }
        });
    }

    /**
     * Success result layout: a blue message, the second content line and the OK button show, the
     * other controls are hidden, and the dialog is closable again.
     */
    private void showUpdateSuccess() {
        ThreadUtils.runOnUiThread(() -> {
            if (!isActivityAlive()) {
                return;
            }

            if (null == updateDialog) {
                return;
            }
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }

            setDialogCancelable(true);

            updateDialog.textViewContent.setText(R.string.string_update_success);
            updateDialog.textViewContent.setTextColor(ResourceUtils.getColor(R.color.colorBlue0379FD));

            updateDialog.tvContent2.setVisibility(View.VISIBLE);
            updateDialog.tvTip.setVisibility(View.GONE);
            updateDialog.progressGroup.setVisibility(View.INVISIBLE);
            updateDialog.lineHorizontal.setVisibility(View.VISIBLE);
            updateDialog.leftRightGroup.setVisibility(View.INVISIBLE);
            updateDialog.textViewOk.setVisibility(View.VISIBLE);

        });
    }

    /**
     * Dismisses the loading dialog, stops the ticker and shows the result layout with the message
     * in red; without a dialog, nothing is shown.
     */
    private void showErrorDialog(@StringRes int errorMsg) {
        dismissLoading();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ticker is stopped even when the activity is already gone.
                disposeTimer();
                if (!isActivityAlive()) {
                    return;
                }

                if (null == updateDialog) {
                    return;
                }
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }

                setDialogCancelable(true);

                updateDialog.textViewContent.setText(errorMsg);
                updateDialog.textViewContent.setTextColor(ResourceUtils.getColor(R.color.colorRedE70012));

                updateDialog.tvContent2.setVisibility(View.INVISIBLE);
                updateDialog.tvTip.setVisibility(View.GONE);
                updateDialog.progressGroup.setVisibility(View.INVISIBLE);
                updateDialog.lineHorizontal.setVisibility(View.VISIBLE);
                updateDialog.leftRightGroup.setVisibility(View.INVISIBLE);
                updateDialog.textViewOk.setVisibility(View.VISIBLE);

            }
        });
    }
}
