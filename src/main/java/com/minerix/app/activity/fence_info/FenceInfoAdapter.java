/*
 * Binds each fence to a row of the fence list and wires its enter, exit and delete controls. Enter
 * and exit views are selected when their status is "10". Taps on them, and on delete, go to
 * listener objects that call back into this adapter or the activity, and each change shows only
 * once the server returns the new list.
 */
package com.minerix.app.activity.fence_info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minerix.app.bean.I_Fence_Item;
import com.minerix.app.bean.TerritoryFenceBean;
import com.minerix.base.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.api.ServerApi;

import java.util.List;

class FenceInfoAdapter extends CommonAdapter<I_Fence_Item> {
    final AdminFenceInfoActivity.FenceInfoList fenceInfoList;

    public FenceInfoAdapter(AdminFenceInfoActivity.FenceInfoList fenceInfoList, Context context, int layoutId,
                            List<I_Fence_Item> datas) {
        super(context, layoutId, datas);
        this.fenceInfoList = fenceInfoList;
    }

    public static void requestDelete(FenceInfoAdapter adapter, int position) {
        adapter.deleteItem(position);
    }

    @Override
    public void convert(ViewHolder holder, I_Fence_Item item, final int position) {
        // Assumes every item is a TerritoryFenceBean; any other I_Fence_Item type throws
        // ClassCastException here.
        TerritoryFenceBean fenceBean = (TerritoryFenceBean) item;
        //进栏围栏
        final View typeIn = holder.getView(R.id.typeIn);
        //出栏围栏
        final View typeOut = holder.getView(R.id.typeOut);
        typeIn.setSelected(TextUtils.equals("10", fenceBean.getDd_enter_status()));
        typeOut.setSelected(TextUtils.equals("10", fenceBean.getDd_exit_status()));
        typeIn.setOnClickListener(new EnterStatusClickListener(this, fenceBean, typeIn));
        typeOut.setOnClickListener(new ExitStatusClickListener(this, fenceBean, typeOut));
        holder.setText(R.id.fenceInfoItem_tv, fenceBean.getDd_districtfence());
        // The position is captured now, at bind time, and used later when the delete button is
        // tapped.
        holder.setOnClickListener(R.id.btnDel, new DeleteClickListener(this, position));
    }

    public final void deleteItem(int position) {
        // Looks up the item at position in the current list, which must still be in range, and
        // sends its getIdInService value with false; DeleteCallback then replaces the list from
        // the reply.
        ServerApi.fetchFenceListAsync(AdminFenceInfoActivity.getFenceDeviceId(), false,
                AdminFenceInfoActivity.FenceInfoList.getItems(fenceInfoList).get(position).getIdInService(),
                new DeleteCallback(this));
    }
}
