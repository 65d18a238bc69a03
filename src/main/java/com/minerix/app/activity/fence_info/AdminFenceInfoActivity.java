/*
 * Shows a device's fences in a vertical list, lets the user add one by picking an address, and
 * sends enter/exit status changes and deletions to the server through ServerApi. start() stores
 * the device id in a static field and passes the initial fence list as the "fenceInfos" extra.
 * initViews builds FenceInfoList and initData then fills it, so initViews has to run first. Each
 * successful server reply carries a fence list that replaces the shown items; failed or erroring
 * replies change nothing. The adapter and its click listeners reach back into this activity
 * through the static helpers.
 */
package com.minerix.app.activity.fence_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.app.bean.TerritoryFenceBean;
import com.minerix.app.ui.address_select.AddressSelector;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import app.ui.layout.RecyclerViewUtils;
import app.api.ApiRequest;
import app.api.ServerApi;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AdminFenceInfoActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and by the adapter code through
     * getFenceDeviceId(); start() must set it before the screen opens, and a later start() for
     * another device overwrites it.
     */
    public static String deviceId = "";

    public static void start(Context context, String _deviceId, ArrayList<? extends I_Fence_Item> fenceList) {
        deviceId = _deviceId;
        Intent intent = new Intent(context, AdminFenceInfoActivity.class);
        Bundle bundle = new Bundle();
        // The list must be Serializable to travel in the Bundle; initData reads it back under the
        // same "fenceInfos" key.
        bundle.putSerializable("fenceInfos", fenceList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //类表界面
    public FenceInfoList fenceInfoList;

    public static FenceInfoList getFenceInfoList(AdminFenceInfoActivity activity) {
        return activity.fenceInfoList;
    }

    public static AddressSelector getAddressSelector(AdminFenceInfoActivity activity) {
        return activity.addressSelector;
    }

    public static void updateFence(AdminFenceInfoActivity activity, TerritoryFenceBean bean) {
        activity.submitFence(bean);
    }

    public static String getFenceDeviceId() {
        return deviceId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_fenceinfo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // The cast is unchecked; if the extra is missing this yields null, and updateItems then
        // catches the failing addAll and shows an empty list.
        ArrayList<I_Fence_Item> datas =
                (ArrayList<I_Fence_Item>) getIntent().getSerializableExtra("fenceInfos");
        FenceInfoList.setItems(fenceInfoList, datas);
    }

    @Override
    public void initViews() {
        initTitleBar();
        fenceInfoList = new FenceInfoList((RecyclerView) findViewById(R.id.fenceInfo_lv));
    }

    public final void initTitleBar() {
        setTitleRes(R.string.fence_info);
        getTitleBar().rightIcon.setImageResource(R.mipmap.icon_addsmill_dark);
        getTitleBar().rightIcon.setVisibility(View.VISIBLE);
        getTitleBar().rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is allowed only while fewer than three fences are listed: with two items
                // the picker opens, with three the max-count toast is shown instead.
                if (FenceInfoList.getItems(fenceInfoList).size() < 3)
                    addressSelector.showPicker(
                            AdminFenceInfoActivity.this, new String[]{"", "", ""});
                else
                    ToastUtils.showShort(getString(R.string.fence_max_count));
            }
        });
    }

    //地址选择器
    public AddressSelector addressSelector = new AddressSelector(AddressSelector.AddressLevel.LEVEL2) {
        @Override
        public ViewGroup getPickerContainer() {
            return (ViewGroup) AdminFenceInfoActivity.this.findViewById(R.id.decorview_pickerview);
        }

        @Override
        public void onAddressSelected(String[] addressInfo) {
            // Only the second entry of the picked address is used, as both the fence area and its
            // name in addFence.
            fenceInfoList.addFence(addressInfo[1]);
        }
    };

    public class FenceInfoList {
        final AdminFenceInfoActivity activity;
        public RecyclerView recyclerView;
        public CommonAdapter<I_Fence_Item> adapter;
        public List<I_Fence_Item> items;

        public FenceInfoList(RecyclerView recyclerView) {
            this.activity = AdminFenceInfoActivity.this;
            this.recyclerView = recyclerView;
            RecyclerViewUtils.applyLinearLayout(recyclerView, RecyclerView.VERTICAL);
            recyclerView.addItemDecoration(
                    RecyclerViewUtils.createDividerDecoration(activity));
            initAdapter();
        }

        public final void initAdapter() {
            // The adapter is built on this exact list object, so updateItems changes it in place
            // instead of assigning a new list to the field.
            this.items = new ArrayList<>();
            this.adapter = new FenceInfoAdapter(this, activity,
                    R.layout.fence_info_item, items);
            recyclerView.setAdapter(adapter);
        }

        public static void setItems(FenceInfoList list, List<I_Fence_Item> newItems) {
            list.updateItems(newItems);
        }

        public final void updateItems(List<I_Fence_Item> newItems) {
            // Cleared first, so a null newItems (addAll throws, caught below) leaves the list
            // empty rather than stale; the adapter is refreshed in both cases.
            items.clear();
            try {
                items.addAll(newItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }

        public static List<I_Fence_Item> getItems(FenceInfoList list) {
            return list.items;
        }

        public void addFence(String fenceInfo) {
            TerritoryFenceBean fenceBean = new TerritoryFenceBean();
            fenceBean.setDd_districtfence(fenceInfo);
            fenceBean.setDd_name(fenceInfo);
            // Passes true here, while submitFence passes false to the same call; the new row
            // appears only when the reply's list replaces the items, not through a local insert.
            ServerApi.subscribeFenceUpdate(AdminFenceInfoActivity.getFenceDeviceId(),
                    true, fenceBean, new Observer<ApiRequest<List<I_Fence_Item>>>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onNext(ApiRequest<List<I_Fence_Item>> listApiRequest) {
                            if (!listApiRequest.isTrue()) return;
                            try {
                                ToastUtils.showShort(listApiRequest.getMessage());
                                // Checked after the toast, so a closed screen still shows the
                                // message but its list is not touched.
                                if (! AdminFenceInfoActivity.this.isActivityAlive()) return;
                                FenceInfoList.setItems(FenceInfoList.this, listApiRequest.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) { }

                        @Override
                        public void onComplete() { }
                    });
        }
    }

    public final void submitFence(TerritoryFenceBean bean) {
        // The bean is normally a changed clone from a status listener, so the row shows the new
        // status only once the server's list replaces the items.
        ServerApi.subscribeFenceUpdate(deviceId,
                false, bean, new Observer<ApiRequest<List<I_Fence_Item>>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(ApiRequest<List<I_Fence_Item>> listApiRequest) {
                        if (!listApiRequest.isTrue()) return;
                        // The toast runs even when the screen is gone; only the list update is
                        // skipped.
                        ToastUtils.showShort(listApiRequest.getMessage());
                        try {
                            if (! isActivityAlive()) return;
                            FenceInfoList.setItems(fenceInfoList, listApiRequest.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }

}
