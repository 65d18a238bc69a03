/*
 * Shows the electronic fences of one device as a list, with one row per fence and a trailing row
 * for adding a fence. initData loads the fences from the server into fenceList, the adapter's
 * backing list. updateAddItem then keeps the add row at the end only while more fences may be
 * added, and resolveFenceAddresses fills in center-fence addresses by reverse geocoding before
 * redrawing and dismissing the loading indicator. Row controls carry their adapter position as a
 * view tag, which the shared listeners turn back into a fence to toggle, open or sync. When a
 * setting screen returns, onActivityResult merges or replaces items from the static pendingFences
 * list and then clears it.
 */
package com.minerix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valratix.lib.dialog.alertview.AlertView;
import com.valratix.lib.view.IconTextView;
import com.minerix.app.bean.AddFenceBean;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.app.bean.FenceItemBean;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.app.bean.TerritoryFenceBean;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.app.ui.RecycleViewDivider;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.device.util.IntentOptions;
import app.map.overlay.ReverseGeocoder;
import app.api.ApiRequest;
import app.api.ServerApi;

import ui.alert.IndexedCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ElectronicFenceListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Handed to the adapter by reference, so every change here needs a notifyDataSetChanged before
     * it shows. Holds the fence beans plus an AddFenceBean that updateAddItem keeps as the last
     * element.
     */
    public List<I_Fence_Item> fenceList = new ArrayList<>();

    public String deviceId = "";
    public MultiItemTypeAdapter<I_Fence_Item> adapter;
    /**
     * displayTimeFormat takes its pattern from a string resource, so row times follow the UI
     * language. createTimeFormat is the fixed pattern used to parse the create time strings.
     */
    public SimpleDateFormat displayTimeFormat;
    public SimpleDateFormat createTimeFormat;
    /**
     * Holds the last add-type action sheet so that both the Back key handler and the sheet's own
     * callback can close it. It stays non-null after dismissal, which is why dismissAlertIfShowing
     * also checks isShowing.
     */
    public AlertView alertView;

    /**
     * Static hand-off list read by onActivityResult for the fence setting screens. It is set back
     * to null after each use and in onDestroy; being static, it outlives any single instance of
     * this screen.
     */
    public static List<I_Fence_Item> pendingFences = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_fence_list;
    }

    @Override
    public void onBeforeContentView(Bundle savedInstanceState) {
        super.onBeforeContentView(savedInstanceState);
        deviceId = getExtraString();
        // When getExtraString yields nothing, only debug builds substitute a fixed id; release
        // builds keep the empty id and still query the server with it.
        if (TextUtils.isEmpty(deviceId)) {
            if (AppUtils.isAppDebug()) {
                deviceId = "1231234562340";
            }
        }
    }

    @Override
    public void initViews() {
        displayTimeFormat = new SimpleDateFormat(getString(R.string.string_times));
        createTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        setTitleRes(R.string.string_fence);
        getTitleBar().titleView.setTextColor(Color.BLACK);


        // Beans of the three fence kinds use the fence row layout, and AddFenceBean uses the add
        // row layout.
        adapter = new MultiItemTypeAdapter<>(this, fenceList);
        adapter.addItemViewDelegate(new ItemViewDelegate<I_Fence_Item>() {
            @Override
            public boolean isForViewType(I_Fence_Item item, int position) {
                return item instanceof CenterFenceBean
                        || item instanceof TerritoryFenceBean
                        || item instanceof FenceItemBean;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_fence_list_item;
            }

            @Override
            public void convert(ViewHolder holder, I_Fence_Item bean, int position) {
                LogUtils.i(bean.toString());
                if (bean == null) {
                    return;
                }
                // Every clickable child gets the adapter position under one shared tag key, so the
                // shared listeners can map any of them back to fenceList through
                // findFenceItemForView. The tag is rewritten on each bind because views are
                // recycled.
                holder.setTag(R.id.switchStatus, com.valratix.lib.R.id.position, position);
                holder.setTag(R.id.ivMap, com.valratix.lib.R.id.position, position);
                holder.setTag(R.id.clickArea, com.valratix.lib.R.id.position, position);
                holder.setTag(R.id.clickArea2, com.valratix.lib.R.id.position, position);
                holder.setTag(R.id.btnDel, com.valratix.lib.R.id.position, position);
                holder.setTag(R.id.typeIn, com.valratix.lib.R.id.position, position);
                holder.setTag(R.id.typeOut, com.valratix.lib.R.id.position, position);

                MySwitchCompat switchStatus = holder.getView(R.id.switchStatus);
                // The listener is detached before the switch is set from bean.isOpen() and
                // reattached at the end. Otherwise restoring a recycled switch during binding
                // would fire switchListener and call changeOpenStatus.
                switchStatus.setOnCheckedChangeListener(null);
                switchStatus.setInterceptCheckEvent(false);
                // Center fences show the center label plus their title; every other bean shows
                // only the territory label.
                String name = bean.isCenterFence() ? getString(R.string.string_fence_center) + ":" + bean.getFenceTitle() : getString(R.string.string_fence_territory);
                holder.setText(R.id.tvFenceName, name);

                //fence address
                String address = bean.getFenceAddress();
                String dc = "";
                if (bean instanceof CenterFenceBean) {
                    dc = ((CenterFenceBean) bean).getDc_coordinate_type();
                }
                // Only center fences with no stored address are resolved here. Everything else,
                // including a territory fence with an empty address, shows getFenceAddress as is.
                if (TextUtils.isEmpty(address) && bean.isCenterFence()) {
                    LatLng llLocation = bean.getLatLng();
                    if (llLocation == null) {
                        holder.setText(R.id.tvAddress, getString(R.string.string_location_error));
                    } else {
                        // Zero latitude and longitude, or a coordinate type that is "0" or empty,
                        // counts as having no position; FenceAddressResolver applies the same
                        // rule. Example: a fence at (0, 0) shows the no-location text whatever its
                        // coordinate type.
                        if ((llLocation.longitude == 0 && llLocation.latitude == 0) || "0".equals(dc) || TextUtils.isEmpty(dc)) {
                            holder.setText(R.id.tvAddress, getString(R.string.string_no_location));
                        } else {
                            TextView tvAddress = holder.getView(R.id.tvAddress);
                            // The geocoder is handed the row's address TextView, and this listener
                            // only deals with the bean.
                            ReverseGeocoder.reverseGeocodeToView(llLocation, tvAddress, new OnGetGeoCoderResultListener() {
                                @Override
                                public void onGetGeoCodeResult(GeoCodeResult geoResult) {
                                }

                                @Override
                                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                        return;
                                    }
                                    String address = result.getAddress() + result.getSematicDescription();
                                    result.getCityCode();
                                    if (TextUtils.isEmpty(address)) {
                                        return;
                                    }
                                    // Storing the address on the bean sends later binds of this
                                    // row down the plain branch instead of geocoding again. Failed
                                    // or empty lookups leave it empty, so the next bind tries
                                    // again.
                                    bean.setFenceAddress(address);
                                }
                            });
                        }
                    }
                } else {
                    holder.setText(R.id.tvAddress, address);
                }

                //fence time
                String sTime = bean.getCreateTime();
                // A create time that is null or not in createTimeFormat's pattern throws here, and
                // the catch shows the raw string instead.
                try {
                    Date cTime = createTimeFormat.parse(sTime);
                    String dTime = displayTimeFormat.format(cTime);
                    holder.setText(R.id.tvTime, dTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText(R.id.tvTime, sTime);
                }

                holder.setChecked(R.id.switchStatus, bean.isOpen());

                IconTextView fenceType = (IconTextView) holder.getView(R.id.tvFenceName);
                // Center rows expose clickArea and territory rows expose clickArea2. Both use
                // itemClickListener, so only which area is visible differs between the two kinds.
                if (bean.isCenterFence()) {
                    fenceType.setIconSrc(R.mipmap.icon_centerfence_purple);
                    holder.setVisible(R.id.clickArea, true);
                    holder.setVisible(R.id.clickArea2, false);
                } else {
                    fenceType.setIconSrc(R.mipmap.icon_admifence_green);
                    holder.setVisible(R.id.clickArea, false);
                    holder.setVisible(R.id.clickArea2, true);
                }


                switchStatus.setOnCheckedChangeListener(switchListener);
                holder.setOnClickListener(R.id.clickArea, itemClickListener);
                holder.setOnClickListener(R.id.clickArea2, itemClickListener);
                holder.setOnClickListener(R.id.btnDel, deleteClickListener);

                IconTextView tvEnterType = (IconTextView) holder.getView(R.id.typeIn);
                // Enter and exit flags show as a chosen or unchosen icon. They are display only
                // here; no listener is set on typeIn or typeOut.
                tvEnterType.setIconSrc(bean.enterStatus() ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
                IconTextView tvExitType = (IconTextView) holder.getView(R.id.typeOut);
                tvExitType.setIconSrc(bean.exitStatus() ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<I_Fence_Item>() {
            @Override
            public boolean isForViewType(I_Fence_Item item, int position) {
                return item instanceof AddFenceBean;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_fence_add_item;
            }

            @Override
            public void convert(ViewHolder holder, I_Fence_Item bean, int position) {
                // The add button carries a position tag too, though addClickListener only counts
                // fences and never reads it.
                holder.setTag(R.id.btnAdd, com.valratix.lib.R.id.position, position);
                holder.setOnClickListener(R.id.btnAdd, addClickListener);
            }
        });

        // Rows are separated by a 10 dp gap. A divider is drawn above the first row but not after
        // the last one.
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(ElectronicFenceListActivity.this,
                0, RecycleViewDivider.dpToPx(10), Color.parseColor("#F2F2F2"));
        dividerItemDecoration.setShowHeaderDivider(true);
        dividerItemDecoration.setShowLastDivider(false);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);


        // The title view takes focus so that it receives key events. Its key listener makes Back
        // close an open add-type sheet and consume the key; otherwise it returns false and normal
        // Back handling runs.
        getTitleBar().titleView.setFocusableInTouchMode(true);
        getTitleBar().titleView.requestFocus();
        // Posting sets the key listener on a later pass of the main thread's message queue, after
        // initViews has returned.
        getTitleBar().titleView.post(new Runnable() {
            @Override
            public void run() {
                getTitleBar().titleView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK && dismissAlertIfShowing();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // Clearing first keeps a reload from duplicating rows; onNext then appends the server
        // result.
        fenceList.clear();
        ServerApi.loadFences(deviceId, new Observer<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(@NonNull ApiRequest<List<I_Fence_Item>> apiResp) {
                // A response that fails isTrue or carries no data adds nothing, leaving only the
                // add row once updateAddItem runs.
                if (apiResp.isTrue()) {
                    List<I_Fence_Item> respData = apiResp.getData();
                    if (respData != null && respData.size() > 0) {
                        fenceList.addAll(respData);
                    }
                }
            }

            // Errors take the same path as completion. The add row and address resolution still
            // run, and resolveFenceAddresses dismisses the loading shown in onSubscribe on every
            // branch.
            @Override
            public void onError(@NonNull Throwable e) {
                updateAddItem();
                resolveFenceAddresses();
            }

            @Override
            public void onComplete() {
                updateAddItem();
                resolveFenceAddresses();
            }
        });
    }


    /**
     * Returns true only when an alert was open and has just been closed, which is what lets the
     * Back key handler consume the key.
     */
    public final boolean dismissAlertIfShowing() {
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts only CenterFenceBean and TerritoryFenceBean items: true counts those reporting
     * isCenterFence, false counts the rest. FenceItemBean and AddFenceBean items are never
     * counted. Example: [center, territory, territory, add] gives 1 for true and 2 for false.
     */
    public final int countFencesOfType(boolean bCenterTerritory) {
        int numCount = 0;
        for (int i = 0; i < fenceList.size(); i++) {
            I_Fence_Item mFence = fenceList.get(i);
            if (mFence instanceof CenterFenceBean || mFence instanceof TerritoryFenceBean) {
                if (mFence.isCenterFence() ? bCenterTerritory : !bCenterTerritory) {
                    numCount++;
                }
            }
        }
        return numCount;
    }

    /**
     * A missing tag gives -1, and both -1 and a stale position past the end of the list give null.
     * Every listener treats null as nothing to do.
     */
    public final I_Fence_Item findFenceItemForView(View view) {
        int pos = getPositionTag(view);
        if (pos >= 0 && pos < fenceList.size()) {
            return fenceList.get(pos);
        } else {
            return null;
        }
    }

    /**
     * Bound to every fence row's switch; the row's position tag picks the fence whose open status
     * follows the switch.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            I_Fence_Item mFence = findFenceItemForView(compoundButton);
            if (mFence == null) {
                return;
            }
            mFence.changeOpenStatus(checked);
            compoundButton.setChecked(checked);
        }
    };

    /**
     * Center fences open ElectronicFenceSettingActivity and all others open
     * FenceTerritorySettingActivity. Each gets the device id and the tapped fence, whereas the add
     * flow passes null.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            I_Fence_Item mFence = findFenceItemForView(v);
            if (mFence == null) {
                return;
            }
            if (mFence.isCenterFence()) {
                //开启核心围栏设置页面
                ElectronicFenceSettingActivity.start(ElectronicFenceListActivity.this, deviceId, mFence);
                ElectronicFenceSettingActivity.showToast = false;

            } else {
                //开启活动围栏设置页面
                FenceTerritorySettingActivity.start(ElectronicFenceListActivity.this, deviceId, mFence);
            }
        }
    };

    /**
     * Sends the device id, the fence kind and the fence's server id. On a response that passes
     * isTrue, it treats the returned list as the current set for that kind and merges it in
     * through updateFenceItems. Loading is dismissed on error or on completion.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            I_Fence_Item mFence = findFenceItemForView(v);
            if (mFence == null) {
                return;
            }

            ServerApi.fetchFenceListAsync(deviceId, mFence.isCenterFence(), mFence.getIdInService(), new Observer<ApiRequest<List<I_Fence_Item>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    showLoading();
                }

                @Override
                public void onNext(@NonNull ApiRequest<List<I_Fence_Item>> apiResp) {
                    if (apiResp.isTrue()) {
                        updateFenceItems(mFence.isCenterFence(), apiResp.getData());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    dismissLoading();
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
        }
    };

    /**
     * Picks the screen from the current counts. Example: with three territory fences, the center
     * setting screen opens directly. With one center fence and fewer than three territory fences,
     * the territory screen opens. In every other case an action sheet asks which kind to add.
     */
    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int ccCount = countFencesOfType(true);
            int atCount = countFencesOfType(false);

            if (atCount == 3) {
                //直接跳转到核心:打开核心围栏设置页面
                ElectronicFenceSettingActivity.start(ElectronicFenceListActivity.this, deviceId, null);
                ElectronicFenceSettingActivity.showToast = false;
            } else {
                if (ccCount == 1) {
                    //增加活动围栏
                    FenceTerritorySettingActivity.start(ElectronicFenceListActivity.this, deviceId, null);
                } else {
                    //弹框选择
                    alertView = new AlertView(getString(R.string.string_add_fence_type), null, getString(R.string.string_cancel),
                            new String[]{getString(R.string.string_fence_center), getString(R.string.string_fence_territory)}, null,
                            ElectronicFenceListActivity.this, AlertView.Style.ActionSheet, new IndexedCallback() {
                        @Override
                        public void acceptAt(Object o, int position) {
                            // Index 0 is the center entry and index 1 the territory entry, in the
                            // order of the items array. Negative positions do nothing here.
                            if (position >= 0) {
                                dismissAlertIfShowing();
                                if (position == 0) {
                                    //打开核心围栏设置页面
                                    ElectronicFenceSettingActivity.start(ElectronicFenceListActivity.this, deviceId, null);
                                    ElectronicFenceSettingActivity.showToast = false;
                                } else {
                                    //打开活动围栏设置页面
                                    FenceTerritorySettingActivity.start(ElectronicFenceListActivity.this, deviceId, null);
                                }
                            }
                        }
                    }, R.color.text_base_color1, R.color.text_base_color1, R.color.text_base_color1);
                    alertView.show();
                }
            }

        }
    };

    /**
     * Merges a server list into fenceList. For center fences, the fence at index 0 is replaced by
     * the first new item, or removed if the list is empty. For territory fences, local ones whose
     * server id is absent from newItems are removed, and new ids not already present locally are
     * not added. Both branches then refresh the add row and the list.
     */
    public final void updateFenceItems(boolean bCallCenter, List<I_Fence_Item> newItems) {
        List<I_Fence_Item> updateItems = null;
        if (bCallCenter) {
            // A CenterFenceBean is looked for only at index 0; one at any other position is left
            // in place.
            if (fenceList.size() > 0 && fenceList.get(0) instanceof CenterFenceBean) {
                fenceList.remove(0);
            }
            if (newItems != null && newItems.size() > 0) {
                fenceList.add(0, newItems.get(0));
            }
            updateAddItem();
            adapter.notifyDataSetChanged();
        } else {
            updateItems = new ArrayList<>();
            int localCount = fenceList.size();
            // A null or empty server list means no territory fence survives, because every local
            // territory item goes into updateItems and is removed. Example: local T1 and T2 with
            // newItems [T2] removes only T1.
            boolean isLocalMode = (newItems == null || newItems.size() <= 0);

            for (int i = 0; i < localCount; i++) {
                I_Fence_Item fenceItem = fenceList.get(i);
                if (!(fenceItem instanceof TerritoryFenceBean)) {
                    continue;
                }

                if (isLocalMode) {
                    updateItems.add(fenceItem);
                    continue;
                }

                boolean bFound = false;
                for (int j = 0; j < newItems.size(); j++) {
                    I_Fence_Item aItem = newItems.get(j);
                    if (fenceItem.getIdInService().equals(aItem.getIdInService())) {
                        bFound = true;
                        // Matched entries are taken out of newItems, which is the caller's list,
                        // so each server entry matches only one local fence. With two local fences
                        // of one id and one server entry, the second local fence is removed.
                        newItems.remove(j);
                        break;
                    }
                }
                if (!bFound) {
                    updateItems.add(fenceItem);
                }
            }

            // Removal waits until the scan is done so the loop indices above stay valid.
            // List.remove(Object) drops the first equal element.
            for (int i = 0; i < updateItems.size(); i++) {
                fenceList.remove(updateItems.get(i));
            }

            updateAddItem();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the add row at the end while there are fewer than one center fence or fewer than three
     * territory fences, and removes it once both limits are reached. Returns true only when the
     * list changed. Example: 1 center and 3 territory removes a trailing add row; 0 center and 3
     * territory appends one if it is missing. Only the last element is inspected, so fence items
     * must stay ahead of the add row.
     */
    public final boolean updateAddItem() {
        I_Fence_Item lastItem = null;
        {
            if (fenceList.size() > 0) {
                lastItem = fenceList.get(fenceList.size() - 1);
            }
        }
        int ccCount = countFencesOfType(true);
        int atCount = countFencesOfType(false);

        if (ccCount >= 1 && atCount >= 3) {
            if (lastItem instanceof AddFenceBean) {
                fenceList.remove(lastItem);
                return true;
            }
        } else {
            if (!(lastItem instanceof AddFenceBean)) {
                fenceList.add(new AddFenceBean());
                return true;
            }
        }

        return false;
    }

    public final int getPositionTag(View view) {
        if (view == null) {
            return -1;
        }
        Object obTag = view.getTag(com.valratix.lib.R.id.position);
        if (obTag == null) {
            return -1;
        }
        // The cast unboxes the Integer stored by setTag in convert; a tag of another type here
        // would throw ClassCastException.
        return (int) obTag;
    }

    /**
     * Unlike updateFenceItems, the territory branch drops every local territory fence and inserts
     * all of newItems. They go right after a leading center fence, or at index 0 when there is
     * none. A null list leaves no territory fences.
     */
    public final void replaceFenceItems(boolean bCallCenter, List<I_Fence_Item> newItems) {
        if (bCallCenter) {
            if (fenceList.size() > 0 && fenceList.get(0) instanceof CenterFenceBean) {
                fenceList.remove(0);
            }
            if (newItems != null && newItems.size() > 0) {
                fenceList.add(0, newItems.get(0));
            }
            updateAddItem();
            adapter.notifyDataSetChanged();
        } else {
            Iterator<I_Fence_Item> it = fenceList.iterator();
            while (it.hasNext()) {
                if (it.next() instanceof TerritoryFenceBean) {
                    it.remove();
                }
            }
            if (newItems != null) {
                int insertIndex = 0;
                int cc = newItems.size();
                if (fenceList.size() > 0 && fenceList.get(0) instanceof CenterFenceBean) {
                    insertIndex++;
                }

                // Inserting from the last item backwards at one fixed index keeps the server
                // order. Example: with a center fence at 0 and newItems [A, B], B goes to 1 and
                // then A goes to 1, giving center, A, B.
                for (int i = cc - 1; i >= 0; i--) {
                    fenceList.add(insertIndex, newItems.get(i));
                }
            }
            updateAddItem();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one task per center fence and runs them with concat, so lookups happen one at a time
     * and each starts only after the previous one completes. Subscription starts on an io thread
     * and results arrive on the main thread. The list is refreshed and loading dismissed once, on
     * completion or on the first error. With no items or no center fence, that happens straight
     * away.
     */
    public final void resolveFenceAddresses() {
        if (fenceList.size() > 0) {
            List<Observable<Boolean>> tasks = new ArrayList<>();
            for (int i = 0; i < fenceList.size(); i++) {
                if (fenceList.get(i) instanceof CenterFenceBean) {
                    CenterFenceBean centerBean = (CenterFenceBean) fenceList.get(i);
                    String dc = centerBean.getDc_coordinate_type();
                    tasks.add(Observable.create(new FenceAddressResolver(this, centerBean, dc)));
                }
            }

            if (tasks.size() > 0) {
                Observable.concat(tasks)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            // Emitted values are ignored. Each task's effect is the address it
                            // stores on its bean, which the final refresh then shows.
                            @Override
                            public void accept(Boolean aBoolean) throws Throwable {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                adapter.notifyDataSetChanged();
                                dismissLoading();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Throwable {
                                adapter.notifyDataSetChanged();
                                dismissLoading();
                            }
                        });
            } else {
                adapter.notifyDataSetChanged();
                dismissLoading();
            }
        } else {
            adapter.notifyDataSetChanged();
            dismissLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 31 (territory) and 32 (center) are the fence setting screens; 32 selects
        // the center branch below.
        if (31 == requestCode || 32 == requestCode) {
            if (resultCode == RESULT_OK) {
                int nResult = IntentOptions.getOption(data);
                // A cancelled result or a negative option changes nothing.
                if (nResult < 0) {
                    return;
                }
                // Option 3 only redraws the rows. Option 2 merges pendingFences through
                // updateFenceItems, and any other non-negative value replaces that fence kind
                // through replaceFenceItems. The hand-off list is cleared once applied.
                if (nResult == 3) {
                    adapter.notifyDataSetChanged();
                } else if (nResult == 2) {
                    updateFenceItems((32 == requestCode), pendingFences);
                    pendingFences = null;
                } else {
                    replaceFenceItems((32 == requestCode), pendingFences);
                    pendingFences = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the static list here keeps a list left over from this instance from being
        // applied by a later one.
        pendingFences = null;
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Loading is dismissed before the screen closes, here as well as in onDestroy.
        dismissLoading();
        super.finish();
    }
}
