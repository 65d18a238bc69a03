/*
 * Toggles a fence's exit status by sending a changed copy through
 * AdminFenceInfoActivity.submitFence: a selected view (status "10") sends "20", an unselected one
 * sends "10".
 */
package com.minerix.app.activity.fence_info;

import android.view.View;

import com.minerix.app.bean.TerritoryFenceBean;

class ExitStatusClickListener implements View.OnClickListener {
    private final FenceInfoAdapter adapter;
    private final TerritoryFenceBean fenceBean;
    private final View statusView;

    public ExitStatusClickListener(FenceInfoAdapter adapter, TerritoryFenceBean fenceBean,
                                   View statusView) {
        this.adapter = adapter;
        this.fenceBean = fenceBean;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        // A clone is changed so the bound bean stays as the server sent it; the row updates only
        // when the reply replaces the list.
        TerritoryFenceBean newBean = fenceBean.clone();
        newBean.setDd_exit_status(statusView.isSelected() ? "20" : "10");
        AdminFenceInfoActivity.updateFence(adapter.fenceInfoList.activity, newBean);
    }
}
