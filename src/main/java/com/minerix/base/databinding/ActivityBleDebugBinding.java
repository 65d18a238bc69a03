/*
 * Binds the views of the activity_ble_debug layout to final fields under a ConstraintLayout root.
 * inflate builds the layout and hands its root to bind, which looks up each required view by id in
 * declaration order before calling the constructor. A missing view ends the lookup at that id and
 * raises a NullPointerException carrying its resource name, so a binding from bind has every field
 * set. The buttons, the EditText and the text views are typed, while line1 to line8 are kept as
 * plain View.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityBleDebugBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id Vguideline1; a Guideline draws nothing and only anchors constraints.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnUnlock;

  /**
   * Found under the id editIntervalValue; it is the only editable view in this binding.
   */
  @NonNull
  public final EditText intervalValueEdit;

  /**
   * line1 to line8 are typed as View, so bind stores them without a cast and any view class with
   * these ids satisfies the binding.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final TextView clearTotalSendDes;

  @NonNull
  public final TextView cycleSend;

  /**
   * Found under the id tvCycleSendCLose, with a capital L, not the field's spelling.
   */
  @NonNull
  public final TextView cycleSendClose;

  @NonNull
  public final TextView cycleSendInterval;

  @NonNull
  public final TextView cycleSendLock;

  /**
   * Found under the id tvCycleSendUnLock, with a capital L in UnLock.
   */
  @NonNull
  public final TextView cycleSendUnlock;

  @NonNull
  public final TextView totalSend;

  @NonNull
  public final TextView totalSendCount;

  @NonNull
  public final TextView totalSendCountValue;

  /**
   * Takes views in the order bind collects them; with eight View and many TextView parameters in a
   * row, a swapped argument still compiles, so keep each call aligned with this signature.
   */
  public ActivityBleDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline verticalGuideline, @NonNull Button btnClear, @NonNull Button btnClose,
      @NonNull Button btnLock, @NonNull Button btnUnlock, @NonNull EditText intervalValueEdit,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull TextView clearTotalSendDes, @NonNull TextView cycleSend,
      @NonNull TextView cycleSendClose, @NonNull TextView cycleSendInterval,
      @NonNull TextView cycleSendLock, @NonNull TextView cycleSendUnlock,
      @NonNull TextView totalSend, @NonNull TextView totalSendCount,
      @NonNull TextView totalSendCountValue) {
    this.rootView = rootView;
    this.verticalGuideline = verticalGuideline;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.intervalValueEdit = intervalValueEdit;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.clearTotalSendDes = clearTotalSendDes;
    this.cycleSend = cycleSend;
    this.cycleSendClose = cycleSendClose;
    this.cycleSendInterval = cycleSendInterval;
    this.cycleSendLock = cycleSendLock;
    this.cycleSendUnlock = cycleSendUnlock;
    this.totalSend = totalSend;
    this.totalSendCount = totalSendCount;
    this.totalSendCountValue = totalSendCountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from LayoutInflater and its XML
    // layout_ attributes have no effect until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which bind
    // requires; attaching happens below.
    View root = inflater.inflate(R.layout.activity_ble_debug, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDebugBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // id is updated before every lookup, so after a break it holds the first id whose view was not
    // found and the rest are not searched.
    missingId: {
      id = R.id.Vguideline1;
      Guideline verticalGuideline = (Guideline) rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = (Button) rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLock;
      Button btnLock = (Button) rootView.findViewById(id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      Button btnUnlock = (Button) rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.editIntervalValue;
      EditText intervalValueEdit = (EditText) rootView.findViewById(id);
      if (intervalValueEdit == null) {
        break missingId;
      }

      id = R.id.line1;
      // Plain View lookups need no cast, but a missing line still stops binding like any other
      // view.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = rootView.findViewById(id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.tvClearTotalSendDes;
      TextView clearTotalSendDes = (TextView) rootView.findViewById(id);
      if (clearTotalSendDes == null) {
        break missingId;
      }

      id = R.id.tvCycleSend;
      TextView cycleSend = (TextView) rootView.findViewById(id);
      if (cycleSend == null) {
        break missingId;
      }

      id = R.id.tvCycleSendCLose;
      TextView cycleSendClose = (TextView) rootView.findViewById(id);
      if (cycleSendClose == null) {
        break missingId;
      }

      id = R.id.tvCycleSendInterval;
      TextView cycleSendInterval = (TextView) rootView.findViewById(id);
      if (cycleSendInterval == null) {
        break missingId;
      }

      id = R.id.tvCycleSendLock;
      TextView cycleSendLock = (TextView) rootView.findViewById(id);
      if (cycleSendLock == null) {
        break missingId;
      }

      id = R.id.tvCycleSendUnLock;
      TextView cycleSendUnlock = (TextView) rootView.findViewById(id);
      if (cycleSendUnlock == null) {
        break missingId;
      }

      id = R.id.tvTotalSend;
      TextView totalSend = (TextView) rootView.findViewById(id);
      if (totalSend == null) {
        break missingId;
      }

      id = R.id.tvTotalSendCount;
      TextView totalSendCount = (TextView) rootView.findViewById(id);
      if (totalSendCount == null) {
        break missingId;
      }

      id = R.id.tvTotalSendCountValue;
      TextView totalSendCountValue = (TextView) rootView.findViewById(id);
      if (totalSendCountValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ActivityBleDebugBinding((ConstraintLayout) rootView, verticalGuideline, btnClear,
          btnClose, btnLock, btnUnlock, intervalValueEdit, line1, line2, line3, line4, line5, line6,
          line7, line8, clearTotalSendDes, cycleSend, cycleSendClose, cycleSendInterval,
          cycleSendLock, cycleSendUnlock, totalSend, totalSendCount, totalSendCountValue);
    }
    // Example: if only tvTotalSend is absent, the first twenty lookups succeed, id holds
    // R.id.tvTotalSend and the message ends with its resource name in package:id/tvTotalSend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
