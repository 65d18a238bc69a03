/*
 * Shows a paged list of alarm records for the session's default device, fetched through ServerApi
 * and shown by the ListDataFragment adapter. loadData starts page 1 with a loading dialog. Later
 * pages come from the base class paging helper through loadPage and show no dialog. Each request
 * first cancels the previous one through the stored Disposable. Every response lands in the shared
 * dataList before finishLoad updates the refresh state, the adapter and the empty panel.
 */
package com.minerix.app.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.app.bean.AlarmNotifyBean;
import com.minerix.app.bean.PageItemBean;
import com.minerix.base.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.api.ApiRequest;
import app.api.ServerApi;

import app.session.SessionStore;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * 消息提醒。
 */
public class AlarmNotifyFragment extends ListDataFragment<AlarmNotifyBean> {

    /**
     * Handle of the request in flight, set in onSubscribe so that cancelRequest and the next
     * requestPage can dispose it.
     */
    public Disposable disposable;

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_alarm_notify_item;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets a top gap of 30 dp, converted to pixels; every other row
                // keeps zero offsets.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.set(0, ConvertUtils.dp2px(30), 0, 0);
                }
            }
        };
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void loadPage(int page) {
        requestPage(page, false);

    }

    @Override
    public void convertItem(ViewHolder holder, AlarmNotifyBean item, int position) {

        holder.setText(R.id.itemTitle, item.getIal_type_sub_name());
        // The device string resource is formatted with ": " plus the serial number as its single
        // argument.
        holder.setText(R.id.itemSn, String.format(getString(R.string.string_null_dev), ": " + item.getIal_sn()));
        String address = getString(R.string.string_address_no_found);
        // Falls back to the not-found text when the address is null or empty.
        if (!TextUtils.isEmpty(item.getIal_gps_address())) {
            address = item.getIal_gps_address();
        }
        holder.setText(R.id.itemAddress, address);
        holder.setText(R.id.itemTime, item.getIal_time());
    }

    public void requestPage(int page, boolean loadDialog) {
        // Disposing first stops callbacks from the earlier subscription, so its response cannot
        // land after this one starts.
        cancelRequest();
        String sn = SessionStore.ControlDevices.getDefaultDeviceSn();
        ServerApi.subscribeAlarmNotifies("10", page + "", sn, "0", null, null, new Observer<ApiRequest<PageItemBean<AlarmNotifyBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (loadDialog) {
                    showLoading();
                }
            }

            @Override
            public void onNext(ApiRequest<PageItemBean<AlarmNotifyBean>> value) {
                dismissLoading();
                // Page 1 clears the list even when the request then fails, so a failed refresh
                // leaves dataList empty and finishLoad shows the empty panel.
                if (page == 1) {
                    dataList.clear();
                }
                if (value.isTrue()) {
                    PageItemBean<AlarmNotifyBean> pageItemBean = value.getData();
                    List<AlarmNotifyBean> list = null;
                    if (pageItemBean != null) {
                        list = pageItemBean.getData();
                        dataList.addAll(list);
                    }
                    // More pages are reported only when this page had items; e.g. an empty page 3
                    // reports hasNext as false.
                    finishLoad(true, list != null && list.size() > 0);

                } else {
                    finishLoad(false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                finishLoad(false, false);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes any pending refresh or load state before the base class onDestroy cancels the
        // request.
        finishLoad(false, false);
        super.onDestroy();
    }

    @Override
    public void loadData() {
        super.loadData();
        autoRefresh();
        requestPage(1, true);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
    }
}
