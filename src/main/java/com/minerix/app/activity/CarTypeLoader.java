/*
 * Handles a tap on the car model row, off the main thread, for AddTheCarActivity. If no picker
 * exists yet, it takes the car types cached in SessionStore, queries the server only when that
 * cache is empty, and passes a non-empty list to CarTypePickerTask on the main thread. Otherwise
 * it posts CarTypeRefreshTask to show the existing picker again.
 */
package com.minerix.app.activity;

import com.minerix.base.bean.h5type612001.CarTypeBean;

import app.timer.ThreadUtils;
import app.api.ServerApi;
import app.session.SessionStore;

import java.util.List;

public class CarTypeLoader implements Runnable {
    public final AddTheCarActivity activity;

    public CarTypeLoader(AddTheCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AddTheCarActivity.getCarTypePicker(this.activity) == null) {
            List<CarTypeBean> list = SessionStore.getCarTypeList();
            // After a successful query the list is read again from the store. If it is still
            // empty, nothing is shown and the next tap tries again.
            if (list.isEmpty() && ServerApi.queryCarTypes().isTrue()) {
                list = SessionStore.getCarTypeList();
            }

            if (!list.isEmpty()) {
                ThreadUtils.runOnMainThread(new CarTypePickerTask(this, list));
            }
        } else {
            ThreadUtils.runOnMainThread(new CarTypeRefreshTask(this));
        }

    }
}
