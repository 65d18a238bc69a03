/*
 * Gives typed access to the views of the activity_unbound_vehicle layout: an EditText with id
 * editTextAuthCode, a ConstraintLayout with id layoutAuthCode, an ImageView, six TextViews and
 * four views typed only as View. The inflate overloads create the tree detached, attach it when
 * asked, and pass the root to bind. bind fetches the thirteen children one by one in field order
 * and builds the binding only when all are present, so a returned binding never holds a null
 * field. Otherwise it throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityUnboundVehicleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Cast to EditText in bind, so the layout must use EditText or a subclass under this id.
   */
  @NonNull
  public final EditText editTextAuthCode;

  /**
   * Held as plain View, so any view class under guideView1 satisfies bind.
   */
  @NonNull
  public final View guideView1;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ConstraintLayout layoutAuthCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textViewAuthCode;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewPhoneNumber;

  @NonNull
  public final TextView textViewVehicleModel;

  /**
   * The three divider fields are plain View as well; bind only checks that each exists.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Fills the fields as given with no checks; bind is where each argument is proven non-null and
   * found under rootView.
   */
  public ActivityUnboundVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextAuthCode, @NonNull View guideView1, @NonNull ImageView imageViewMore,
      @NonNull ConstraintLayout layoutAuthCode, @NonNull TextView textView,
      @NonNull TextView textView86, @NonNull TextView textViewAuthCode,
      @NonNull TextView textViewOk, @NonNull TextView textViewPhoneNumber,
      @NonNull TextView textViewVehicleModel, @NonNull View viewDivider,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.editTextAuthCode = editTextAuthCode;
    this.guideView1 = guideView1;
    this.imageViewMore = imageViewMore;
    this.layoutAuthCode = layoutAuthCode;
    this.textView = textView;
    this.textView86 = textView86;
    this.textViewAuthCode = textViewAuthCode;
    this.textViewOk = textViewOk;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.textViewVehicleModel = textViewVehicleModel;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnboundVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnboundVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; a non-null parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.activity_unbound_vehicle, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since it is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnboundVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before the lookup, so when a break leaves the block, id names the view
      // that was missing. For example, with textViewOk and viewDivider2 both absent, only
      // textViewOk is reported.
      id = R.id.editTextAuthCode;
      EditText editTextAuthCode = (EditText) rootView.findViewById(id);
      if (editTextAuthCode == null) {
        break missingId;
      }

      id = R.id.guideView1;
      View guideView1 = rootView.findViewById(id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = (ImageView) rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.layoutAuthCode;
      // A view of another class under this id makes the cast throw ClassCastException rather than
      // the missing-view error.
      ConstraintLayout layoutAuthCode = (ConstraintLayout) rootView.findViewById(id);
      if (layoutAuthCode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = (TextView) rootView.findViewById(id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textViewAuthCode;
      TextView textViewAuthCode = (TextView) rootView.findViewById(id);
      if (textViewAuthCode == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = (TextView) rootView.findViewById(id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumber;
      TextView textViewPhoneNumber = (TextView) rootView.findViewById(id);
      if (textViewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      TextView textViewVehicleModel = (TextView) rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      return new ActivityUnboundVehicleBinding((ConstraintLayout) rootView, editTextAuthCode,
          guideView1, imageViewMore, layoutAuthCode, textView, textView86, textViewAuthCode,
          textViewOk, textViewPhoneNumber, textViewVehicleModel, viewDivider, viewDivider1,
          viewDivider2);
    }
    // The numeric id is resolved to its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
