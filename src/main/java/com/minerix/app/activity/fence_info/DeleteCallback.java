/*
 * Handles the server's reply to a fence deletion started by FenceInfoAdapter.deleteItem. A
 * successful reply shows its message and, if the screen is still alive, replaces the shown fences
 * with the returned list; unsuccessful replies and errors are ignored.
 */
package com.minerix.app.activity.fence_info;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.bean.I_Fence_Item;

import app.api.ApiRequest;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

class DeleteCallback implements Observer<ApiRequest<List<I_Fence_Item>>> {
    private final FenceInfoAdapter adapter;

    public DeleteCallback(FenceInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onNext(ApiRequest<List<I_Fence_Item>> listApiRequest) {
        if (!listApiRequest.isTrue()) return;
        ToastUtils.showShort(listApiRequest.getMessage());
        try {
            // Skipped for a closed screen; a null data list ends up as an empty list in
            // updateItems.
            if (! adapter.fenceInfoList.activity.isActivityAlive()) return;
            AdminFenceInfoActivity.FenceInfoList.setItems(adapter.fenceInfoList,
                    listApiRequest.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) { }

    @Override
    public void onComplete() { }
}
