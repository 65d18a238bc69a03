/*
 * Butter Knife binding for PersonalSettingsActivity: the constructor fills the activity's
 * annotated fields from the given view tree, and unbind clears them again.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.base.R;

/**
 * Binds the annotated views of PersonalSettingsActivity: the remote flame-out group, the
 * sensitivity seek bar with its five scale marks and its value text.
 */
public class PersonalSettingsActivity_ViewBinding implements Unbinder {
  public PersonalSettingsActivity target;

  @UiThread
  public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so the layout
    // must hold all of these views.
    target.groupRemoteFlameout = Utils.findRequiredViewAsType(source, R.id.groupRemoteFlameout, "field 'groupRemoteFlameout'", Group.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.textViewSenseSensitivityValue = Utils.findRequiredViewAsType(source, R.id.textViewSenseSensitivityValue, "field 'textViewSenseSensitivityValue'", TextView.class);
    // The five scale marks are stored in id order, from viewScale at index 0 to viewScale4 at
    // index 4.
    target.viewScales = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.viewScale, "field 'viewScales'"), Utils.findRequiredView(source, R.id.viewScale1, "field 'viewScales'"), Utils.findRequiredView(source, R.id.viewScale2, "field 'viewScales'"), Utils.findRequiredView(source, R.id.viewScale3, "field 'viewScales'"), Utils.findRequiredView(source, R.id.viewScale4, "field 'viewScales'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views.
    target.groupRemoteFlameout = null;
    target.seekBar = null;
    target.textViewSenseSensitivityValue = null;
    target.viewScales = null;
  }
}
