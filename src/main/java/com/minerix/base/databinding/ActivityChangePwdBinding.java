/*
 * Binds the change-password layout to its ConstraintLayout root and five children: two
 * AppCompatEditText inputs, an image view and two text views. The inflate overloads create the
 * tree and delegate to bind. bind finds each child by id and throws for the first missing one
 * rather than returning a partial binding.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendMask;

  @NonNull
  public final AppCompatEditText editMask;

  @NonNull
  public final AppCompatEditText editPwd;

  @NonNull
  public final ImageView ivPwdEye;

  @NonNull
  public final TextView tvTip1;

  /**
   * Stores the arguments unchecked; non-null values are ensured only when the binding comes from
   * bind.
   */
  public ActivityChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSendMask, @NonNull AppCompatEditText editMask,
      @NonNull AppCompatEditText editPwd, @NonNull ImageView ivPwdEye, @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.btnSendMask = btnSendMask;
    this.editMask = editMask;
    this.editPwd = editPwd;
    this.ivPwdEye = ivPwdEye;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false here; attaching, if
    // asked, is done separately below.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Each failed lookup breaks out to the error path after this block.
    missingId: {
      // Views are searched in this order, and id is updated first each time, so it names the view
      // being searched at the moment of a break.
      id = R.id.btnSendMask;
      TextView btnSendMask = rootView.findViewById(R.id.btnSendMask);
      if (btnSendMask == null) {
        break missingId;
      }

      id = R.id.editMask;
      AppCompatEditText editMask = rootView.findViewById(R.id.editMask);
      if (editMask == null) {
        break missingId;
      }

      id = R.id.editPwd;
      AppCompatEditText editPwd = rootView.findViewById(R.id.editPwd);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.ivPwdEye;
      ImageView ivPwdEye = rootView.findViewById(R.id.ivPwdEye);
      if (ivPwdEye == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(R.id.tvTip1);
      if (tvTip1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view given to bind is not a ConstraintLayout.
      return new ActivityChangePwdBinding((ConstraintLayout) rootView, btnSendMask, editMask,
          editPwd, ivPwdEye, tvTip1);
    }
    // Example: if btnSendMask and editMask are found but editPwd is not, id holds R.id.editPwd and
    // the message ends with id/editPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
