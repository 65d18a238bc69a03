/*
 * Binds SetUnlockLockActivity's recycler view field from the given root view when constructed, and
 * nulls it on unbind.
 */
package com.minerix.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class SetUnlockLockActivity_ViewBinding implements Unbinder {
    public SetUnlockLockActivity target;

    @UiThread
    public SetUnlockLockActivity_ViewBinding(SetUnlockLockActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetUnlockLockActivity target = this.target;
        // A second unbind throws, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the activity reference first marks the binding as cleared before the field is
        // released.
        this.target = null;

        target.recyclerView = null;
    }
}
