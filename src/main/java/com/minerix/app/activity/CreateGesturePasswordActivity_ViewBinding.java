/*
 * Fills CreateGesturePasswordActivity's pattern indicator, pattern view and message text from a
 * source view by id, and clears them again on unbind. Each lookup is required and type-checked, so
 * a missing or mistyped view makes the Butter Knife helper fail with the quoted field name.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.minerix.base.R;

public class CreateGesturePasswordActivity_ViewBinding implements Unbinder {
  public CreateGesturePasswordActivity target;

  @UiThread
  public CreateGesturePasswordActivity_ViewBinding(CreateGesturePasswordActivity target,
      View source) {
    this.target = target;

    // The id is R.id.lockPatterIndicator as spelled in the resources, while the field is
    // lockPatternIndicator.
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGesturePasswordActivity target = this.target;
    // target is nulled on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternIndicator = null;
    target.lockPatternView = null;
    target.messageTv = null;
  }
}
