/*
 * Binds activity_register to typed fields: a NestedScrollView root, a register button, four
 * AppCompatEditText inputs, three ImageViews and several text views. Either inflate overload
 * creates the view tree and passes it to bind. bind finds all twelve children by ID in field order
 * and hands them to the constructor, and the first absent ID aborts the build with a
 * NullPointerException naming it. The resulting object only holds references and exposes the root
 * through getRoot.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatButton btnRegister;

  /**
   * Declared as a TextView rather than a button type, so callers get only TextView methods on it
   * without a cast.
   */
  @NonNull
  public final TextView btnSendMask;

  @NonNull
  public final AppCompatEditText editAffirmPwd;

  @NonNull
  public final AppCompatEditText editMask;

  @NonNull
  public final AppCompatEditText editPhoneNum;

  @NonNull
  public final AppCompatEditText editPwd;

  @NonNull
  public final ImageView ivPhoneIconSel;

  /**
   * Its layout ID is ivPwdAFFirmEye, spelled differently from this field, so searching the layout
   * for the field name will not find it.
   */
  @NonNull
  public final ImageView ivPwdAffirmEye;

  @NonNull
  public final ImageView ivPwdEye;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvPhoneCode;

  public ActivityRegisterBinding(@NonNull NestedScrollView root, @NonNull AppCompatButton btnRegister,
      @NonNull TextView btnSendMask, @NonNull AppCompatEditText editAffirmPwd,
      @NonNull AppCompatEditText editMask, @NonNull AppCompatEditText editPhoneNum,
      @NonNull AppCompatEditText editPwd, @NonNull ImageView ivPhoneIconSel,
      @NonNull ImageView ivPwdAffirmEye, @NonNull ImageView ivPwdEye,
      @NonNull AppCompatTextView tvDes, @NonNull TextView tvLicense, @NonNull TextView tvPhoneCode) {
    this.root = root;
    this.btnRegister = btnRegister;
    this.btnSendMask = btnSendMask;
    this.editAffirmPwd = editAffirmPwd;
    this.editMask = editMask;
    this.editPhoneNum = editPhoneNum;
    this.editPwd = editPwd;
    this.ivPhoneIconSel = ivPhoneIconSel;
    this.ivPwdAffirmEye = ivPwdAffirmEye;
    this.ivPwdEye = ivPwdEye;
    this.tvDes = tvDes;
    this.tvLicense = tvLicense;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the single addView below is the only attach. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnRegister;
      AppCompatButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSendMask;
      TextView btnSendMask = rootView.findViewById(id);
      if (btnSendMask == null) {
        break missingId;
      }

      id = R.id.editAffirmPwd;
      AppCompatEditText editAffirmPwd = rootView.findViewById(id);
      if (editAffirmPwd == null) {
        break missingId;
      }

      id = R.id.editMask;
      AppCompatEditText editMask = rootView.findViewById(id);
      if (editMask == null) {
        break missingId;
      }

      id = R.id.editPhoneNum;
      AppCompatEditText editPhoneNum = rootView.findViewById(id);
      if (editPhoneNum == null) {
        break missingId;
      }

      id = R.id.editPwd;
      AppCompatEditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.ivPhoneIconSel;
      ImageView ivPhoneIconSel = rootView.findViewById(id);
      if (ivPhoneIconSel == null) {
        break missingId;
      }

      // If this view is absent, the error message shows the ID spelling ivPwdAFFirmEye, not the
      // field name.
      id = R.id.ivPwdAFFirmEye;
      ImageView ivPwdAffirmEye = rootView.findViewById(id);
      if (ivPwdAffirmEye == null) {
        break missingId;
      }

      id = R.id.ivPwdEye;
      ImageView ivPwdEye = rootView.findViewById(id);
      if (ivPwdEye == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = rootView.findViewById(id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other type throws a
      // ClassCastException here.
      return new ActivityRegisterBinding((NestedScrollView) rootView, btnRegister, btnSendMask,
          editAffirmPwd, editMask, editPhoneNum, editPwd, ivPhoneIconSel, ivPwdAffirmEye, ivPwdEye,
          tvDes, tvLicense, tvPhoneCode);
    }
    // id is the last ID assigned. For example, a missing editMask is named here after btnRegister,
    // btnSendMask and editAffirmPwd were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
