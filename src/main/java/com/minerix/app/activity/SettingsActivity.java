/*
 * Shows a five-row settings list keyed by string resource ids: phone notification switch, WeChat
 * notification, language, account logoff and about. Each bind of the notification row reads the
 * system notification state, reports a change to the server for the default device, and draws the
 * switch icon. onResume refreshes the list, so a change made in system settings shows on return.
 * Row taps go through handleMenuItem, which opens the matching screen or a logoff dialog.
 * Confirming that dialog calls logoff, which clears the session when the server reply is true.
 */
package com.minerix.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lib.kit.common.notification.NotificationHelper;
import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.async.AsyncCallback;
import app.config.ApiConfig;
import app.session.SessionStore;
import app.device.util.DeviceLogger;
import app.ui.logoff.LogoffDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    public List<Integer> items;
    public CommonAdapter<Integer> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on return re-reads the system notification state, because the switch click
        // only opens system settings.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_setting);
        getTitleBar().titleView.setTextColor(Color.BLACK);
        DeviceLogger.bindFeedbackView(getTitleBar().titleView);
        MyRecyclerViewUtils.addDivider(recyclerView, 1f, R.color.colorWhiteF2F2F2).setShowLastDivider(false);

        items = new ArrayList<>();
        items.add(R.string.string_receive_mobile_notification);
        items.add(R.string.string_weixin_notification);
        items.add(R.string.string_language_setting);
        items.add(R.string.str_logoff_account);
        items.add(R.string.string_about_app);

        adapter = new CommonAdapter<Integer>(this, R.layout.layout_item_text_text1, items) {
            @Override
            public void convert(ViewHolder holder, final Integer item, int position) {
                TextView textViewTitle = holder.getView(R.id.textViewTitle);
                textViewTitle.setText(item);
                // Holders are reused, so the switch is hidden by default and only the notification
                // row shows it.
                holder.setVisible(R.id.imageViewSwitch, false);
                if (item == R.string.string_receive_mobile_notification){
                    holder.setVisible(R.id.imageViewSwitch, true);
                    holder.setVisible(R.id.imageViewMore, false);
                    boolean openStatus = NotificationHelper.isEnabled();
                    // syncMobileNotify runs before mobileNotify is updated, so it compares the old
                    // value with the new one. On the first bind mobileNotify is still null, so
                    // nothing is sent and only the starting state is recorded.
                    syncMobileNotify(openStatus);
                    mobileNotify = openStatus;
                    if(mobileNotify){
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_open_blue);
                    }else{
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_close_gray);
                    }
                    holder.setOnClickListener(R.id.imageViewSwitch, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The switch changes nothing itself. It opens system settings, and the
                            // new state is picked up when onResume rebinds.
                            NotificationHelper.openSettings();
                        }
                    });
                }else if (item == R.string.string_weixin_notification) {

                } else if (item == R.string.string_language_setting) {
                } else if (item == R.string.string_about_app) {

                }
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions index items directly because the adapter renders that same list.
                Integer item = items.get(position);
                handleMenuItem(item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClick(View view){
        ApiConfig.ConfirmAction.open(this);
    }

    public final void logoff() {

        ServerApi.checkServerHealth(new AsyncCallback<ApiRequest<String>>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showLoadingMessage(getString(R.string.str_logffing));
            }

            @Override
            public boolean isMainThreadRequired() {
                // Returning true asks for the callbacks on the main thread, which the toast and
                // loading calls in them rely on.
                return true;
            }

            @Override
            public void onSuccess(ApiRequest<String> apiRequest) {
                dismissLoading();
                // Only a true reply logs out. Otherwise a toast appears only when there is no
                // network, so a false reply while connected shows nothing.
                if (apiRequest.isTrue()) {
                    ToastUtils.showShort(getString(R.string.str_logff_success));
                    // The session is cleared before the post-logout step runs for this activity.
                    SessionStore.logout();
                    ApiConfig.afterLogout(SettingsActivity.this);
                }else{
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort(getString(R.string.string_no_network));
                    }
                }
            }
        });
    }

    public final void handleMenuItem(int item) {
        if (item == R.string.string_weixin_notification) {
            // The WeChat screen needs a default device. An empty or null serial shows a hint
            // instead of opening it.
            String sn = SessionStore.ControlDevices.getDefaultDeviceSn();
            if(TextUtils.isEmpty(sn)){
                ToastUtils.showShort(getString(R.string.string_notify_unbind_notify_tip));
            }else {
                startActivitySimple(WeChatNotifyActivity.class);
            }
        } else if (item == R.string.string_language_setting) {
            startActivitySimple(SwitchLanguageActivity.class);
        } else if (item == R.string.string_about_app) {
            AppVersionActivity.start(this);
        }
        else if(item == R.string.str_logoff_account){
            new LogoffDialog(SettingsActivity.this, true) {
                @Override
                public void onConfirmed(Dialog dialog) {
                    // The dialog closes before logoff starts its request.
                    dialog.dismiss();
                    logoff();
                }

                @Override
                public void showToast(String message) {
                    super.showToast(message);
                    // Besides the dialog's own handling, the message is also shown as a short
                    // toast.
                    ToastUtils.showShort(message);
                }
            }
            .show();
        }
    }

    /**
     * Null until the notification row is first bound; after that, the last notification state read
     * from the system.
     */
    public Boolean mobileNotify = null;
    /**
     * 同步手机通知的开关状态
     */
    public final void syncMobileNotify(final boolean openStatus) {
        // Nothing is sent until a previous state is known, or when the state is unchanged, so
        // ordinary redraws don't call the server. For example, null then true sends nothing, while
        // true then false sends "0".
        if(mobileNotify == null) return;
        if(mobileNotify == openStatus) return;
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                String paramValue = openStatus ? "1" : "0";
                H5Type61ControlDevName controlDev = SessionStore.ControlDevices.getDefaultDevice();
                if(controlDev == null) return;
                String pdid = controlDev.getIbdr_pdid();
                String devsn = controlDev.getIbdr_devsn();
                String ioType = "10012";
                // A device without a product id or serial gets no request.
                if(TextUtils.isEmpty(pdid)) return;
                if(TextUtils.isEmpty(devsn)) return;
                ApiRequest<String> apiRequest = ServerApi.updateDeviceParameter(pdid, devsn, ioType, paramValue);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 only shows a short ok or cancel toast; other request codes are left to
        // the base class.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("ok");
            }
            if (resultCode == RESULT_CANCELED) {
                ToastUtils.showShort("cancel");
            }
        }
    }
}
