/*
 * Binds the views of the activity_repairs layout to typed final fields, so callers do not need
 * repeated findViewById calls. inflate builds the layout and hands its root to bind. bind looks up
 * each required child id in a fixed order, casts it to its widget type and passes them all to the
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so a partly filled binding is never returned. The root itself must be a
 * NestedScrollView, and it fills both rootScrollView and scrollView.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

/**
 * Holds the root plus one reference per required child of the layout. Every field is final and set
 * only in the constructor, so a binding never changes which views it points at.
 */
public final class ActivityRepairsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind takes it from the view passed in rather than
   * looking it up by id.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  /**
   * Declared as a plain View, so bind does no cast on it and any widget type under that id is
   * accepted.
   */
  @NonNull
  public final View branchInfoPanel;

  @NonNull
  public final AppCompatEditText edContactInfo;

  @NonNull
  public final EditText edQuestionDes;

  @NonNull
  public final Group groupMore;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView moreImage02;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootScrollView, because bind casts the root view itself for this
   * field instead of searching by id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tmp1Text;

  @NonNull
  public final TextView tmp2Text;

  @NonNull
  public final TextView tmp3Text;

  @NonNull
  public final TextView tmp4Text;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final TextView carTypeLabel;

  @NonNull
  public final TextView carTypeValue;

  @NonNull
  public final TextView carVinLabel;

  @NonNull
  public final TextView carVinValue;

  @NonNull
  public final TextView controlIdValue;

  @NonNull
  public final TextView devSnLabel;

  @NonNull
  public final TextView devSnValue;

  @NonNull
  public final TextView engineControlLabel;

  @NonNull
  public final TextView engineIdValue;

  @NonNull
  public final TextView engineImeiLabel;

  @NonNull
  public final TextView engineImeiValue;

  @NonNull
  public final TextView engineIdLabel;

  @NonNull
  public final TextView productTimeLabel;

  @NonNull
  public final TextView productTimeValue;

  @NonNull
  public final TextView switchText;

  /**
   * Stores the given views without checks; bind is the path that ensures each argument was
   * actually found. The argument order must match this parameter list, since many neighbouring
   * parameters share the TextView type and a swap would still compile.
   */
  public ActivityRepairsBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull View branchInfoPanel, @NonNull AppCompatEditText edContactInfo,
      @NonNull EditText edQuestionDes, @NonNull Group groupMore, @NonNull ImageView moreImage,
      @NonNull ImageView moreImage02, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tmp1Text, @NonNull TextView tmp2Text,
      @NonNull TextView tmp3Text, @NonNull TextView tmp4Text, @NonNull TextView branchName,
      @NonNull TextView carTypeLabel, @NonNull TextView carTypeValue,
      @NonNull TextView carVinLabel, @NonNull TextView carVinValue,
      @NonNull TextView controlIdValue, @NonNull TextView devSnLabel,
      @NonNull TextView devSnValue, @NonNull TextView engineControlLabel,
      @NonNull TextView engineIdValue, @NonNull TextView engineImeiLabel,
      @NonNull TextView engineImeiValue, @NonNull TextView engineIdLabel,
      @NonNull TextView productTimeLabel, @NonNull TextView productTimeValue,
      @NonNull TextView switchText) {
    this.rootScrollView = rootScrollView;
    this.branchInfoPanel = branchInfoPanel;
    this.edContactInfo = edContactInfo;
    this.edQuestionDes = edQuestionDes;
    this.groupMore = groupMore;
    this.moreImage = moreImage;
    this.moreImage02 = moreImage02;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tmp1Text = tmp1Text;
    this.tmp2Text = tmp2Text;
    this.tmp3Text = tmp3Text;
    this.tmp4Text = tmp4Text;
    this.branchName = branchName;
    this.carTypeLabel = carTypeLabel;
    this.carTypeValue = carTypeValue;
    this.carVinLabel = carVinLabel;
    this.carVinValue = carVinValue;
    this.controlIdValue = controlIdValue;
    this.devSnLabel = devSnLabel;
    this.devSnValue = devSnValue;
    this.engineControlLabel = engineControlLabel;
    this.engineIdValue = engineIdValue;
    this.engineImeiLabel = engineImeiLabel;
    this.engineImeiValue = engineImeiValue;
    this.engineIdLabel = engineIdLabel;
    this.productTimeLabel = productTimeLabel;
    this.productTimeValue = productTimeValue;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ActivityRepairsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent here only supplies layout
    // params for the root. Attaching is done separately below, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_repairs, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. rootView must be the layout's NestedScrollView, or
   * the root casts throw ClassCastException.
   */
  @NonNull
  public static ActivityRepairsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. The
    // block can only be left normally through its return, so the code below runs only when a break
    // was taken.
    missingId: {
      id = R.id.branchInfoPanel;
      View branchInfoPanel = rootView.findViewById(id);
      if (branchInfoPanel == null) {
        break missingId;
      }

      id = R.id.edContactInfo;
      AppCompatEditText edContactInfo = (AppCompatEditText) rootView.findViewById(id);
      if (edContactInfo == null) {
        break missingId;
      }

      id = R.id.edQuestionDes;
      EditText edQuestionDes = (EditText) rootView.findViewById(id);
      if (edQuestionDes == null) {
        break missingId;
      }

      id = R.id.groupMore;
      Group groupMore = (Group) rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      // Field moreImage is filled from id more, and moreImage02 from more02.
      id = R.id.more;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.more02;
      ImageView moreImage02 = (ImageView) rootView.findViewById(id);
      if (moreImage02 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly. A wrong root type fails at this
      // point with ClassCastException, unless an earlier id was already missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Lookups run in a fixed order, so only the first missing id reached is named. For example,
      // with tmp2 and tvSwitch both absent, the message names tmp2.
      id = R.id.tmp1;
      TextView tmp1Text = (TextView) rootView.findViewById(id);
      if (tmp1Text == null) {
        break missingId;
      }

      id = R.id.tmp2;
      TextView tmp2Text = (TextView) rootView.findViewById(id);
      if (tmp2Text == null) {
        break missingId;
      }

      id = R.id.tmp3;
      TextView tmp3Text = (TextView) rootView.findViewById(id);
      if (tmp3Text == null) {
        break missingId;
      }

      id = R.id.tmp4;
      TextView tmp4Text = (TextView) rootView.findViewById(id);
      if (tmp4Text == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView branchName = (TextView) rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.tvCarType;
      TextView carTypeLabel = (TextView) rootView.findViewById(id);
      if (carTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvCarTypeValue;
      TextView carTypeValue = (TextView) rootView.findViewById(id);
      if (carTypeValue == null) {
        break missingId;
      }

      id = R.id.tvCarVin;
      TextView carVinLabel = (TextView) rootView.findViewById(id);
      if (carVinLabel == null) {
        break missingId;
      }

      id = R.id.tvCarVinValue;
      TextView carVinValue = (TextView) rootView.findViewById(id);
      if (carVinValue == null) {
        break missingId;
      }

      id = R.id.tvControlIdValue;
      TextView controlIdValue = (TextView) rootView.findViewById(id);
      if (controlIdValue == null) {
        break missingId;
      }

      id = R.id.tvDevSN;
      TextView devSnLabel = (TextView) rootView.findViewById(id);
      if (devSnLabel == null) {
        break missingId;
      }

      id = R.id.tvDevSNValue;
      TextView devSnValue = (TextView) rootView.findViewById(id);
      if (devSnValue == null) {
        break missingId;
      }

      id = R.id.tvEngineControl;
      TextView engineControlLabel = (TextView) rootView.findViewById(id);
      if (engineControlLabel == null) {
        break missingId;
      }

      id = R.id.tvEngineIdValue;
      TextView engineIdValue = (TextView) rootView.findViewById(id);
      if (engineIdValue == null) {
        break missingId;
      }

      id = R.id.tvEngineImei;
      TextView engineImeiLabel = (TextView) rootView.findViewById(id);
      if (engineImeiLabel == null) {
        break missingId;
      }

      id = R.id.tvEngineImeiValue;
      TextView engineImeiValue = (TextView) rootView.findViewById(id);
      if (engineImeiValue == null) {
        break missingId;
      }

      id = R.id.tvEngineid;
      TextView engineIdLabel = (TextView) rootView.findViewById(id);
      if (engineIdLabel == null) {
        break missingId;
      }

      id = R.id.tvProductTime;
      TextView productTimeLabel = (TextView) rootView.findViewById(id);
      if (productTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvProductTimeValue;
      TextView productTimeValue = (TextView) rootView.findViewById(id);
      if (productTimeValue == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView switchText = (TextView) rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootScrollView, so
      // both root fields hold the same instance.
      return new ActivityRepairsBinding((NestedScrollView) rootView, branchInfoPanel,
          edContactInfo, edQuestionDes, groupMore, moreImage, moreImage02, recyclerView, scrollView,
          tmp1Text, tmp2Text, tmp3Text, tmp4Text, branchName, carTypeLabel, carTypeValue,
          carVinLabel, carVinValue, controlIdValue, devSnLabel, devSnValue, engineControlLabel,
          engineIdValue, engineImeiLabel, engineImeiValue, engineIdLabel, productTimeLabel,
          productTimeValue, switchText);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    // getResourceName turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
