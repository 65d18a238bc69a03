/*
 * Starts deletion of the row at the position captured when the row was bound, by handing it to
 * FenceInfoAdapter.requestDelete.
 */
package com.minerix.app.activity.fence_info;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    private final FenceInfoAdapter adapter;
    private final int position;

    public DeleteClickListener(FenceInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FenceInfoAdapter.requestDelete(adapter, position);
    }
}
