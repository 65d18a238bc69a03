/*
 * Handles the user's choice in the car-type picker by looking up option1 in the picker task's
 * carTypes list. It stores that entry as the activity's selectedCarType and shows its gcti name in
 * textViewCarType.
 */
package com.minerix.app.activity;

import android.view.View;

import com.minerix.base.bean.h5type612001.CarTypeBean;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class CarTypeSelectListener implements OnOptionsSelectListener {
    public final CarTypePickerTask pickerTask;

    public CarTypeSelectListener(CarTypePickerTask pickerTask) {
        this.pickerTask = pickerTask;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View view) {
        CarTypePickerTask task = this.pickerTask;
        // Only option1 is read; option2 and option3 are ignored.
        AddTheCarActivity.setSelectedCarType(task.loader.activity, (CarTypeBean) task.carTypes.get(option1));
        AddTheCarActivity activity = this.pickerTask.loader.activity;
        activity.textViewCarType.setText(AddTheCarActivity.getSelectedCarType(activity).getGcti_name());
    }
}
