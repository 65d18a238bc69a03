/*
 * View binding for the account log-off dialog, giving typed access to its buttons, input panel,
 * edit field and text views. inflate creates the layout and passes it to bind, which resolves
 * every required child by id and throws if any is missing. As a result, a binding built through
 * bind always holds non-null views.
 */
package com.minerix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.common.R;

/**
 * Every field is set once in the constructor and never reassigned.
 */
public final class DialogLogoffAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final Button btnOneKeyInput;

  @NonNull
  public final AppCompatEditText editContent;

  @NonNull
  public final LinearLayout inputPanel;

  @NonNull
  public final TextView tvLogoffTip;

  @NonNull
  public final TextView tvStatementDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Normally called by bind; a direct caller must supply every view, matching the order of the
   * parameters.
   */
  public DialogLogoffAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnConfirm, @NonNull ImageView btnLeft,
      @NonNull Button btnOneKeyInput, @NonNull AppCompatEditText editContent,
      @NonNull LinearLayout inputPanel, @NonNull TextView tvLogoffTip,
      @NonNull TextView tvStatementDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnLeft = btnLeft;
    this.btnOneKeyInput = btnOneKeyInput;
    this.editContent = editContent;
    this.inputPanel = inputPanel;
    this.tvLogoffTip = tvLogoffTip;
    this.tvStatementDes = tvStatementDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the dialog root itself. It is added to parent afterwards,
    // which then must be non-null.
    View root = inflater.inflate(R.layout.dialog_logoff_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the policy binding, the root is cast to ConstraintLayout only at the end, after all
   * nine lookups succeed. A root of another type throws ClassCastException there.
   */
  @NonNull
  public static DialogLogoffAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine ids are looked up in a fixed order, and the first missing one breaks out of the block.
    // This leaves id set to that view, so the later views are never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnOneKeyInput;
      Button btnOneKeyInput = rootView.findViewById(id);
      if (btnOneKeyInput == null) {
        break missingId;
      }

      id = R.id.editContent;
      AppCompatEditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.inputPanel;
      LinearLayout inputPanel = rootView.findViewById(id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.tvLogoffTip;
      TextView tvLogoffTip = rootView.findViewById(id);
      if (tvLogoffTip == null) {
        break missingId;
      }

      id = R.id.tvStatementDes;
      TextView tvStatementDes = rootView.findViewById(id);
      if (tvStatementDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new DialogLogoffAccountBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          btnLeft, btnOneKeyInput, editContent, inputPanel, tvLogoffTip, tvStatementDes, tvTitle);
    }
    // Turns the id of the first missing view into its resource name so the exception shows which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
