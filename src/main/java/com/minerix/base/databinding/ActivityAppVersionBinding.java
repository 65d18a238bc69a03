/*
 * Binds the activity_app_version layout, a ConstraintLayout root with eleven required children:
 * three AppCompatTextViews, three plain Views, two ImageViews and three TextViews. bind walks the
 * ids in a fixed order, types each lookup to the field it fills, and returns the holder only when
 * all are present. The first absent id aborts the walk, and its resource name goes into a
 * NullPointerException.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.R;

public final class ActivityAppVersionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPolicy;

  @NonNull
  public final AppCompatTextView btnUseAgreement;

  /**
   * guideView and guideViewBottom are typed as plain View, so any widget class under those ids is
   * accepted.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final View guideViewBottom;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewMore;

  /**
   * splitLine is looked up as a TextView, so the view under that id must be a TextView or
   * subclass. The generic result of findViewById is cast on assignment and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final TextView splitLine;

  @NonNull
  public final TextView textViewHasUpdate;

  @NonNull
  public final TextView textViewVersionCode;

  @NonNull
  public final AppCompatTextView tvCopyRight;

  @NonNull
  public final View viewUpdateItem;

  /**
   * Parameters follow the lookup order in bind. Because several share a type, swapping two of
   * them, such as imageViewIcon and imageViewMore, would compile and assign the wrong views.
   */
  public ActivityAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPolicy, @NonNull AppCompatTextView btnUseAgreement,
      @NonNull View guideView, @NonNull View guideViewBottom, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewMore, @NonNull TextView splitLine,
      @NonNull TextView textViewHasUpdate, @NonNull TextView textViewVersionCode,
      @NonNull AppCompatTextView tvCopyRight, @NonNull View viewUpdateItem) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.btnUseAgreement = btnUseAgreement;
    this.guideView = guideView;
    this.guideViewBottom = guideViewBottom;
    this.imageViewIcon = imageViewIcon;
    this.imageViewMore = imageViewMore;
    this.splitLine = splitLine;
    this.textViewHasUpdate = textViewHasUpdate;
    this.textViewVersionCode = textViewVersionCode;
    this.tvCopyRight = tvCopyRight;
    this.viewUpdateItem = viewUpdateItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppVersionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that just failed. For
    // instance, if tvCopyRight is missing, the nine earlier lookups succeeded and the message
    // names tvCopyRight.
    missingId: {
      id = R.id.btnPolicy;
      AppCompatTextView btnPolicy = rootView.findViewById(id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnUseAgreement;
      AppCompatTextView btnUseAgreement = rootView.findViewById(id);
      if (btnUseAgreement == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guideViewBottom;
      View guideViewBottom = rootView.findViewById(id);
      if (guideViewBottom == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.splitLine;
      TextView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.textViewHasUpdate;
      TextView textViewHasUpdate = rootView.findViewById(id);
      if (textViewHasUpdate == null) {
        break missingId;
      }

      id = R.id.textViewVersionCode;
      TextView textViewVersionCode = rootView.findViewById(id);
      if (textViewVersionCode == null) {
        break missingId;
      }

      id = R.id.tvCopyRight;
      AppCompatTextView tvCopyRight = rootView.findViewById(id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.viewUpdateItem;
      View viewUpdateItem = rootView.findViewById(id);
      if (viewUpdateItem == null) {
        break missingId;
      }

      return new ActivityAppVersionBinding((ConstraintLayout) rootView, btnPolicy, btnUseAgreement,
          guideView, guideViewBottom, imageViewIcon, imageViewMore, splitLine, textViewHasUpdate,
          textViewVersionCode, tvCopyRight, viewUpdateItem);
    }
    // Resolving the name needs the root's Resources; getResourceName returns the full
    // package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
