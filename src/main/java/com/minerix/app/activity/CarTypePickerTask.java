package com.minerix.app.activity;

import app.util.ViewUtils;

import java.util.List;

/**
 * This runs on the main thread. It builds the picker from the loaded list and stores it on the
 * activity so later taps reuse it, then shows it.
 */
public class CarTypePickerTask implements Runnable {
    public final CarTypeLoader loader;
    public final List carTypes;

    public CarTypePickerTask(CarTypeLoader loader, List carTypes) {
        this.loader = loader;
        this.carTypes = carTypes;
    }

    @Override
    public void run() {
        AddTheCarActivity activity = this.loader.activity;
        AddTheCarActivity.setCarTypePicker(activity, ViewUtils.createPicker(this.loader.activity, activity.getContentContainer(), new CarTypeSelectListener(this), this.carTypes));
        AddTheCarActivity.getCarTypePicker(this.loader.activity).show();
    }
}
