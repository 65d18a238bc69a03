/*
 * Connects a My2ButtonDialog to its title, content, left and right views under a root view. It
 * only stores the views, because the click handlers are attached by the dialog's own show().
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class My2ButtonDialog_ViewBinding implements Unbinder {
    public My2ButtonDialog target;

    @UiThread
    public My2ButtonDialog_ViewBinding(My2ButtonDialog target, View source) {
        this.target = target;

        // Throws when source lacks the id or the view found is not a TextView.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mTextViewContent'", TextView.class);
        target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.textViewLeft, "field 'mTextViewLeft'", TextView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'mTextViewRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        My2ButtonDialog target = this.target;
        // After the first unbind, target is null, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTitle = null;
        target.mTextViewContent = null;
        target.mTextViewLeft = null;
        target.mTextViewRight = null;
    }
}
