/*
 * Butter Knife binder for the vehicle removal screen. The constructor looks up the model, phone
 * and code labels, the code input and the OK button in the source and stores them in the
 * activity's fields. A missing view or one of the wrong type throws at bind time. unbind clears
 * those fields and the target, and a second unbind throws IllegalStateException.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class UnboundVehicleActivity_ViewBinding implements Unbinder {

    public UnboundVehicleActivity target;

    @UiThread
    public UnboundVehicleActivity_ViewBinding(UnboundVehicleActivity target, View source) {
        // The target is stored so unbind can later clear the same activity's view fields.
        this.target = target;

        target.textViewVehicleModel = Utils.findRequiredViewAsType(source, R.id.textViewVehicleModel, "field 'textViewVehicleModel'", TextView.class);
        target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
        target.textViewAuthCode = Utils.findRequiredViewAsType(source, R.id.textViewAuthCode, "field 'textViewAuthCode'", TextView.class);
        target.editTextAuthCode = Utils.findRequiredViewAsType(source, R.id.editTextAuthCode, "field 'editTextAuthCode'", EditText.class);
        target.textViewOk = Utils.findRequiredViewAsType(source, R.id.textViewOk, "field 'textViewOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnboundVehicleActivity target = this.target;
        if (target == null) {
            // Calling unbind twice is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewVehicleModel = null;
        target.textViewPhoneNumber = null;
        target.textViewAuthCode = null;
        target.editTextAuthCode = null;
        target.textViewOk = null;
    }
}
