package com.minerix.app.activity;

/**
 * This is the main-thread path for an existing picker. It shows it again without reloading the type list.
 */
public class CarTypeRefreshTask implements Runnable {
    public final CarTypeLoader loader;

    public CarTypeRefreshTask(CarTypeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        AddTheCarActivity.getCarTypePicker(this.loader.activity).show();
    }
}
