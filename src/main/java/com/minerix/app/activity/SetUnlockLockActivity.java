/*
 * Shows a two-row vehicle list: one row opens BleMatchActivity, and the other has an on/off switch
 * backed by a remote device setting. initData reads the current switch state off the main thread
 * into switchOn, then refreshes the list on the main thread if the activity is still alive.
 * Tapping the switch sends the opposite value for the default control device to the server in the
 * background. switchOn flips only when that request succeeds, and the list is then redrawn.
 * switchOn is shared between background and main-thread code.
 */
package com.minerix.app.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.timer.ThreadUtils;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.control.DoorControl;
import app.session.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 此页面已弃用
 */
@Deprecated
public class SetUnlockLockActivity extends BaseActivity {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    /**
     * String resource ids that serve both as row titles and as the keys deciding each row's
     * behaviour.
     */
    public List<Integer> items;
    public CommonAdapter<Integer> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_unlock_lock;
    }

    @Override
    public void initData() {
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                // The remote read runs off the main thread. Its result only reaches the screen
                // through the main-thread refresh below.
                switchOn = DoorControl.isRemoteSettingOn();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the refresh if the activity went away while the read was running.
                        if (!isActivityAlive()) return;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public boolean switchOn;

    @Override
    public void initViews() {
        setTitleRes(R.string.string_vehicle_manage6);
        getTitleBar().titleView.setTextColor(Color.BLACK);
        // A divider of 1 in the given colour, not drawn after the last row.
        MyRecyclerViewUtils.addDivider(recyclerView, 1f, R.color.colorWhiteF2F2F2).setShowLastDivider(false);

        items = new ArrayList<>();
        items.add(R.string.string_vehicle_manage10);
        items.add(R.string.string_vehicle_manage11);

        adapter = new CommonAdapter<Integer>(this, R.layout.layout_item_text_text1, items) {
            @Override
            public void convert(ViewHolder holder, final Integer item, int position) {
                TextView textViewTitle = holder.getView(R.id.textViewTitle);
                // item is a string resource id, so setText resolves it to text.
                textViewTitle.setText(item);
                // Holders are reused, so the switch is hidden by default and only the switch row
                // turns it back on.
                holder.setVisible(R.id.imageViewSwitch, false);
                // The first row keeps the default layout.
                if (item == R.string.string_vehicle_manage10) {

                } else if (item == R.string.string_vehicle_manage11) {
                    holder.setVisible(R.id.imageViewSwitch, true);
                    // The switch row shows the switch in place of the more arrow.
                    holder.setVisible(R.id.imageViewMore, false);
                    // The icon mirrors switchOn: a blue open icon when on, a grey closed icon when
                    // off.
                    if (switchOn) {
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_open_blue);
                    } else {
                        holder.setBackgroundRes(R.id.imageViewSwitch, R.mipmap.icon_close_gray);
                    }
                    holder.setOnClickListener(R.id.imageViewSwitch, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThreadUtils.runAsync(new Runnable() {
                                @Override
                                public void run() {
                                    H5Type61ControlDevName controlDev = SessionStore.ControlDevices.getDefaultDevice();
                                    // With no default device the tap does nothing, not even show
                                    // loading.
                                    if(controlDev == null) return;

                                    showLoading();
                                    String ioType = "212300098";
                                    // The opposite of the current state is sent. For example, with
                                    // switchOn true the value "0" is sent, and after a successful
                                    // reply switchOn becomes false.
                                    String paramValue = switchOn ? "0" : "1";
                                    ApiRequest<String> apiRequest = ServerApi.updateDeviceParameter(controlDev.getIbdr_pdid(), controlDev.getIbdr_devsn(), ioType, paramValue);
                                    // Loading covers only the request itself and is dismissed
                                    // before the result is checked.
                                    dismissLoading();

                                    // On a failed request, switchOn and the icon stay as they
                                    // were.
                                    if(!apiRequest.isTrue()) return;
                                    switchOn = !switchOn;
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isActivityAlive()) return;
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });

                        }
                    });
                }
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Integer item = items.get(position);
                if (item == R.string.string_vehicle_manage10) {
                    // Only the first row reacts to a row tap; the switch row responds only through
                    // its icon.
                    startActivitySimple(BleMatchActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
