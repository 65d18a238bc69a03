/*
 * Connects an UpdatingDialog to its seek bar and progress text under a root view, and unbind
 * releases both fields.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class UpdatingDialog_ViewBinding implements Unbinder {
    public UpdatingDialog target;

    @UiThread
    public UpdatingDialog_ViewBinding(UpdatingDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not a SeekBar.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.textViewProgress, "field 'mTextViewProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatingDialog target = this.target;
        // A second unbind throws here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeekBar = null;
        target.mTextViewProgress = null;
    }
}
