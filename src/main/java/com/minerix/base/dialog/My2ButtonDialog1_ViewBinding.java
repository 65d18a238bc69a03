/*
 * Connects a My2ButtonDialog1 to its title, content and two bottom views under a root. The
 * constructor fills the four public fields and unbind clears them.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class My2ButtonDialog1_ViewBinding implements Unbinder {
    public My2ButtonDialog1 target;

    @UiThread
    public My2ButtonDialog1_ViewBinding(My2ButtonDialog1 target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not a
        // TextView.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'textViewContent'", TextView.class);
        target.textViewBottomLeft = Utils.findRequiredViewAsType(source, R.id.textViewBottomLeft, "field 'textViewBottomLeft'", TextView.class);
        target.textViewBottomRight = Utils.findRequiredViewAsType(source, R.id.textViewBottomRight, "field 'textViewBottomRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        My2ButtonDialog1 target = this.target;
        // Clearing target first makes any second unbind throw here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewContent = null;
        target.textViewBottomLeft = null;
        target.textViewBottomRight = null;
    }
}
