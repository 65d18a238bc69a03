/*
 * Binds GesturePasswordActivity's pattern view, message text and forget-gesture text into the
 * activity's fields and sends clicks on the forget text to forgetGesturePassword(). unbind()
 * clears the fields and that listener, and throws if called a second time.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternView;
import com.minerix.base.R;

public class GesturePasswordActivity_ViewBinding implements Unbinder {
    public GesturePasswordActivity target;
    /**
     * Held only so unbind() can remove the click listener from the forget text.
     */
    public View forgetPasswordView;

    @UiThread
    public GesturePasswordActivity_ViewBinding(GesturePasswordActivity target, View source) {
        this.target = target;

        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
        target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
        View view;
        // One lookup fills the field and gets the listener; a missing id throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.textViewForgetGesture, "field 'textViewForgetGesture' and method 'forgetGesturePassword'");
        target.textViewForgetGesture = Utils.castView(view, R.id.textViewForgetGesture, "field 'textViewForgetGesture'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetGesturePassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GesturePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockPatternView = null;
        target.textViewMsg = null;
        target.textViewForgetGesture = null;

        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
    }
}
