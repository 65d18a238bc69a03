/*
 * Lists the user's control devices with the default one first, and lets the user open a device's
 * details, firmware screen or BleMatchActivity, unbind it, or add a new one. Every onResume starts
 * a background query whose result is read back from SessionStore.ControlDevices, reordered, and
 * swapped into the adapter's list on the UI thread. The list footer opens a two-choice dialog: QR
 * scanning, or manual SN entry. Manual entry passes through ConfirmSnListener, QueryVehicleTask
 * and DismissDialogTask, each holding the one before it so they reach the same dialogs and owner.
 * A successful unbind reloads the list.
 */
package com.minerix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.dialog.BottomDialog;
import com.minerix.base.R;
import com.minerix.base.bean.h5type29.H5Type29Bean;
import com.minerix.base.bean.h5type61.H5Type61Bean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.dialog.EditDialog;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xt.common.activity.BaseActivity;
import com.xt.common.fragment.CommonFragment;
import com.xt.common.qrcode.QRCodeScanActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.config.ApiConfig;
import app.session.SessionStore;
import lib.kit.common.util.ImageLoader;
import app.util.JsonUtils;
import app.util.ViewUtils;
import app.timer.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleManageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Backing list shared with the inner CommonAdapter. loadVehicles clears and refills this same
     * instance on the UI thread instead of assigning a new list, so the adapter keeps reading the
     * object it was built with.
     */
    public List<H5Type61ControlDevName> devices;
    /**
     * Refresh notifications go to this wrapper because it is the adapter the RecyclerView holds.
     * Its footer row always sits after the last device.
     */
    public HeaderAndFooterWrapper<H5Type61ControlDevName> wrapperAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_manage;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_vehicle_manage1);
        MyRecyclerViewUtils.addDivider(recyclerView, 1.0F, R.color.colorWhiteF2F2F2).setShowLastDivider(false);

        devices = new ArrayList<>();
        // Starts over the empty devices list; rows appear only after loadVehicles fills it from
        // onResume.
        final CommonAdapter<H5Type61ControlDevName> adapter = new CommonAdapter<H5Type61ControlDevName>(this, R.layout.layout_item_vehicle_manage, devices) {
            @Override
            public void convert(ViewHolder holder, final H5Type61ControlDevName devName, int position) {
                holder.setText(R.id.textViewTitle, getString(R.string.string_vehicle_manage12) + SessionStore.ControlDevices.getDisplayName(devName));
                holder.setText(R.id.textViewSn, "4G_TBOX SN：" + SessionStore.ControlDevices.getDeviceSn(devName));
                boolean defaultVoice = SessionStore.ControlDevices.isDefaultDevice(devName);
                holder.setVisible(R.id.textViewDefault, defaultVoice);
                // The lock/unlock action shows only on the default device, and never on 133/134 or
                // 135 devices. The upgrade action below uses the same device-type rule but ignores
                // the default flag.
                boolean visible = defaultVoice && devName != null && !devName.is133Or134Dev() && !devName.is135Dev();
                holder.setVisible(R.id.imageViewUnlockLock, visible);
                holder.setVisible(R.id.textViewUnlockLock, visible);
                holder.setVisible(R.id.imageViewUpgrade, !devName.is133Or134Dev() && !devName.is135Dev());
                holder.setVisible(R.id.textViewUpgrade, !devName.is133Or134Dev() && !devName.is135Dev());
                ImageView imageView = holder.getView(R.id.imageView);
                final String logoUrl = SessionStore.ControlDevices.getLogoUrl(devName);
                // Recycled holders may still show another device's logo, so the image is cleared
                // and the tag updated only when the URL differs. A row rebound with the same URL
                // keeps its current picture during the reload.
                if (!logoUrl.equals(imageView.getTag(R.id.objTag))) {
                    imageView.setImageDrawable(null);
                    imageView.setTag(R.id.objTag, logoUrl);
                }
                // 135 devices get a 116 by 90 size, and all other devices get 111 by 86.
                ImageLoader.loadImage(logoUrl, imageView, devName.is135Dev() ? 116.0F : 111.0F, devName.is135Dev() ? 90.0F : 86.0F, 0, 0, false);
                // The image and its label share one listener, so tapping either opens
                // BleMatchActivity.
                ViewUtils.setClickListeners(new View[]{holder.getView(R.id.imageViewUnlockLock), holder.getView(R.id.textViewUnlockLock)}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivitySimple(BleMatchActivity.class);
                    }
                });
                ViewUtils.setClickListeners(new View[]{holder.getView(R.id.imageViewUpgrade), holder.getView(R.id.textViewUpgrade)}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole device is serialized to JSON and passed as the extra for
                        // FirmwareInfoActivity to read.
                        startActivityWithExtra(FirmwareInfoActivity.class, JsonUtils.toJson(devName));
                    }
                });
                ViewUtils.setClickListeners(new View[]{holder.getView(R.id.imageViewUnboundVehicle), holder.getView(R.id.textViewUnboundVehicle)}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unbinding asks for confirmation first; only the dialog's confirm button
                        // runs the server call below.
                        My2ButtonDialog.createWithContentResId(VehicleManageActivity.this
                                , null, R.string.string_unbound_vehicle6, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The server call blocks, so it runs off the UI thread together
                                // with the loading indicator around it.
                                ThreadUtils.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        showLoadingMessage(getString(R.string.string_unbound_vehicle5));
                                        ApiRequest<String> apiRequest = ServerApi.bindDevice(SessionStore.ControlDevices.getDeviceSn(devName));
                                        dismissLoading();
                                        // On failure the method returns without a toast of its own
                                        // and leaves the list unchanged.
                                        if (!apiRequest.isTrue()) {
                                            return;
                                        }
                                        ToastUtils.showShort(R.string.string_unbound_vehicle4);
                                        // Runs as a separate task, so the default-device check
                                        // happens at whatever moment that task runs. It may
                                        // overlap with the reload started below.
                                        ThreadUtils.runInBackground(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!SessionStore.ControlDevices.isDefaultDevice(devName)) {
                                                    return;
                                                }
                                                ApiConfig.DefaultDeviceNotifier.onDefaultDeviceUnbound(devName);
                                            }
                                        });
                                        // The static helper calls loadVehicles, which schedules
                                        // its own background work, so the list refresh does not
                                        // wait on this thread.
                                        reloadVehicles(VehicleManageActivity.this);
                                    }
                                });
                            }
                        }).show();
                    }
                });
            }
        };
        // Only a footer is added, no header, so adapter positions from the inner adapter line up
        // with devices indexes.
        wrapperAdapter = new HeaderAndFooterWrapper<>(adapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.recycler_view_footer, recyclerView, false);
        wrapperAdapter.addFootView(footerView);
        recyclerView.setAdapter(wrapperAdapter);
        // Change animations are turned off, and then the animator is removed entirely, so range
        // updates redraw rows in place.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as both the context and the owner, with no fragment, so
                // later steps use the activity's loading and start methods.
                showAddMethodDialog(VehicleManageActivity.this, VehicleManageActivity.this, null);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position indexes devices directly, and the chosen device is serialized
                // to JSON as the extra for VehicleInfoActivity.
                startActivityWithExtra(VehicleInfoActivity.class, JsonUtils.toJson(devices.get(position)));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Everything from the loading indicator to the server query runs on a background thread. Only
     * the list swap is posted to the UI thread.
     */
    public final void loadVehicles() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                showLoading();
                // Captured before the query so the notifier at the end can compare the default
                // device before and after the refresh.
                final H5Type61ControlDevName defaultDevBefore = SessionStore.ControlDevices.getDefaultDevice();
                ApiRequest<H5Type61Bean> apiRequest = ServerApi.queryDeviceList(true);
                dismissLoading();
                if (!apiRequest.isTrue()) {
                    return;
                }

                // The new list is built here on a background thread and swapped into devices on
                // the UI thread, where the adapter reads it.
                final List<H5Type61ControlDevName> loaded = new ArrayList<>();
                // The query result is not read from apiRequest. The device list is taken from
                // SessionStore.ControlDevices after the query succeeds.
                loaded.addAll(SessionStore.ControlDevices.loadDevices());

                //默认车辆排在第一位
                for (int i = 0; i < loaded.size(); i++) {
                    H5Type61ControlDevName d = loaded.get(i);
                    if (SessionStore.ControlDevices.isDefaultDevice(d)) {
                        loaded.remove(d);
                        loaded.add(0, d);
                        break;
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }
                        // The old size is kept to tell a shrinking list, which is refreshed whole: a range
                        // update would ask for the footer at a row whose old holder still shows it.
                        final int count = devices.size();
                        devices.clear();
                        devices.addAll(loaded);
                        // Example: 3 rows before and 2 now triggers a full refresh, and so does an
                        // empty result.
                        if (devices.isEmpty() || devices.size() < count) {
                            wrapperAdapter.notifyDataSetChanged();
                        } else {
                            try {
                                // When the list grows from 2 to 3, positions 0 to 2 are marked
                                // changed, including position 2 where the footer used to be. If
                                // the ranged update throws, the code falls back to a full refresh.
                                wrapperAdapter.notifyItemRangeChanged(0, Math.max(devices.size(), count));
                            } catch (Throwable ex) {
                                wrapperAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                // Called on the background thread right after posting the swap, so it does not
                // wait for the UI update to finish.
                ApiConfig.DefaultDeviceNotifier.notifyDefaultDeviceChanged(defaultDevBefore, SessionStore.ControlDevices.getDefaultDevice());
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Static, so it can be called with either an activity or a fragment as the owner; the unused
     * owner is passed as null. The first context is given to the bottom dialog, and the last one
     * is kept for the SN edit dialog.
     */
    public static void showAddMethodDialog(final Context context, BaseActivity activity, CommonFragment fragment) {
        List<String> items = new ArrayList<>();
        items.add("二维码添加");
        items.add("手动填写SN");
        new AddMethodDialog(context, "请选择添加方式", items, activity, fragment, context).showWithDismissOnClick(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add, info or
        // firmware screens.
        loadVehicles();
    }

    /**
     * Static entry point used by the unbind flow to start loadVehicles on a given activity.
     */
    public static void reloadVehicles(VehicleManageActivity vehicleManageActivity) {
        vehicleManageActivity.loadVehicles();
    }


    /**
     * Keeps the owner and the context so the choice made later can launch scanning or the SN
     * editor from the right place.
     */
    private static class AddMethodDialog extends BottomDialog {
        private final Context dialogContext;
        private final BaseActivity activity;
        private final CommonFragment fragment;

        AddMethodDialog(Context context, String title, List<String> items, BaseActivity activity, CommonFragment fragment, Context dialogContext) {
            super(context, title, items);
            this.activity = activity;
            this.fragment = fragment;
            this.dialogContext = dialogContext;
        }

        @Override
        public void onItemSelected(int position, String item) {
            // The sheet closes first. Position 0 launches QR scanning from the activity when
            // present, otherwise from the fragment. If both are null, nothing starts.
            dismiss();
            if (position == 0) {
                if (activity != null) {
                    QRCodeScanActivity.launchFromActivity(activity, null);
                } else if (fragment != null) {
                    QRCodeScanActivity.launchFromFragment(fragment, null);
                }
            }
            if (position == 1) {
                // The edit dialog uses the stored dialog context, not the bottom sheet. Its input
                // is limited to numbers on a single line.
                EditDialog editDialog = new EditDialog(dialogContext);
                editDialog.setOptions(R.string.string_vehicle_manage7, R.string.string_vehicle_manage8, null, null);
                editDialog.showWithDismissOnClick(true);
                ViewUtils.setNumberInputType(editDialog.editContent);
                editDialog.editContent.setSingleLine();
                // The confirm button gets its own listener, so the edit dialog is not dismissed
                // automatically when confirm is pressed.
                editDialog.mTextViewRight.setOnClickListener(new ConfirmSnListener(this, editDialog));
            }
        }
    }

    /**
     * Holds both dialogs so the background task can read the input, reach the owner, and later
     * close the editor.
     */
    private static class ConfirmSnListener implements View.OnClickListener {
        private final EditDialog editDialog;
        private final AddMethodDialog addMethodDialog;

        ConfirmSnListener(AddMethodDialog addMethodDialog, EditDialog editDialog) {
            this.addMethodDialog = addMethodDialog;
            this.editDialog = editDialog;
        }

        @Override
        public void onClick(View v) {
            ThreadUtils.runInBackground(new QueryVehicleTask(this));
        }
    }

    /**
     * Validates the entered SN, queries the server off the UI thread, and opens AddTheCarActivity
     * with the result.
     */
    private static class QueryVehicleTask implements Runnable{
        private final ConfirmSnListener listener;

        public QueryVehicleTask(ConfirmSnListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            String str = listener.editDialog.getInputText();
            //SN需为13位且以135开头
            if (TextUtils.isEmpty(str) || str.length() != 13 || !"135".contains(str.substring(0, 3))) {
                ToastUtils.showShort(R.string.string_vehicle_manage9);
                return;
            }
            // The activity takes priority over the fragment, here and in each owner check below.
            if (listener.addMethodDialog.activity != null) {
                listener.addMethodDialog.activity.showLoading();
            } else if (listener.addMethodDialog.fragment != null) {
                listener.addMethodDialog.fragment.showLoading();
            }
            ApiRequest<H5Type29Bean> apiRequest = ServerApi.submitQuestion("10", str);
            if (listener.addMethodDialog.activity != null) {
                listener.addMethodDialog.activity.dismissLoading();
            } else if (listener.addMethodDialog.fragment != null) {
                listener.addMethodDialog.fragment.dismissLoading();
            }
            // On failure the editor stays open so the user can correct the number and confirm
            // again.
            if (!apiRequest.isTrue()) {
                return;
            }

            // The editor is closed on the UI thread once the request succeeds, even if the data
            // checks below then stop the flow.
            ThreadUtils.runOnUiThread(new DismissDialogTask(this));

            H5Type29Bean data = apiRequest.getData();
            if (data == null) {
                return;
            }
            // A response without vehicle info shows a toast instead of opening the add screen.
            if (data.getVehicle_info() == null) {
                ToastUtils.showShort(R.string.string_vehicle_manage15);
                return;
            }
            // The entire response is serialized to JSON and passed to AddTheCarActivity as its
            // string extra.
            String jsonStr = JsonUtils.toJson(data);
            if (listener.addMethodDialog.activity != null) {
                listener.addMethodDialog.activity.startActivityWithExtra(AddTheCarActivity.class, jsonStr);
            } else if (listener.addMethodDialog.fragment != null) {
                listener.addMethodDialog.fragment.startActivityWithString(AddTheCarActivity.class, jsonStr);
            }
        }
    }

    /**
     * Closes the SN editor from the UI thread, but skips it when the owning activity is no longer
     * alive or the fragment is detached.
     */
    private static class DismissDialogTask implements Runnable {
        private final QueryVehicleTask queryTask;

        public DismissDialogTask(QueryVehicleTask queryTask) {
            this.queryTask = queryTask;
        }

        @Override
        public void run() {
            // When both the activity and the fragment are null, neither check applies and the
            // editor is dismissed anyway.
            if (queryTask.listener.addMethodDialog.activity != null) {
                if (!queryTask.listener.addMethodDialog.activity.isActivityAlive()) {
                    return;
                }
            } else if (queryTask.listener.addMethodDialog.fragment != null && !queryTask.listener.addMethodDialog.fragment.isAttached()) {
                return;
            }
            queryTask.listener.editDialog.dismiss();
        }
    }
}
