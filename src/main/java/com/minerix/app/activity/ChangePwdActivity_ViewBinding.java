/*
 * Links ChangePwdActivity's four annotated views by id and sends the send-code button's clicks to
 * onViewClick; unbind undoes both steps and can succeed only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, so a second call throws.
   */
  public ChangePwdActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View viewSendMask;

  /**
   * Every lookup throws when the layout lacks the id or the view has the wrong class. The
   * debouncing listener passes a quick burst of taps on send-code through only once.
   */
  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.editMask = Utils.findRequiredViewAsType(source, R.id.editMask, "field 'editMask'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditText.class);
    target.ivPwdEye = Utils.findRequiredViewAsType(source, R.id.ivPwdEye, "field 'ivPwdEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSendMask, "method 'onViewClick'");
    viewSendMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target first, then sets the four fields to null and removes the button's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip1 = null;
    target.editMask = null;
    target.editPwd = null;
    target.ivPwdEye = null;

    viewSendMask.setOnClickListener(null);
    viewSendMask = null;
  }
}
