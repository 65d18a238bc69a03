/*
 * Connects an EditDialog to the views under a root view. The constructor finds the title, input
 * and both button views by id and stores them in the dialog's public fields, and unbind clears
 * them again.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class EditDialog_ViewBinding implements Unbinder {
    public EditDialog target;

    @UiThread
    public EditDialog_ViewBinding(EditDialog target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the
        // requested type.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
        target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.textViewLeft, "field 'mTextViewLeft'", TextView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'mTextViewRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDialog target = this.target;
        // A second unbind finds target already null and throws, because target is cleared before
        // the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTitle = null;
        target.editContent = null;
        target.mTextViewLeft = null;
        target.mTextViewRight = null;
    }
}
