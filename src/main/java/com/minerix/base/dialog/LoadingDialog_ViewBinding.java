/*
 * Connects a LoadingDialog to its label and loading image under a root view, and unbind releases
 * both fields.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    public LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        // Throws if either id is absent from source or the view found has another type.
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'imageViewLoading'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog target = this.target;
        // A repeat unbind throws here, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
        target.imageViewLoading = null;
    }
}
