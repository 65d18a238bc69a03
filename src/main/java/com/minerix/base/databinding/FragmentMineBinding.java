/*
 * Binds the fragment_mine layout, whose root is a NestedScrollView rather than a ConstraintLayout,
 * to rootView and fourteen more typed fields. inflate builds the tree and passes its root to bind.
 * bind finds thirteen children by ID, in field order, and throws at the first one absent. It fills
 * scrollView from the root itself, not by lookup. After construction the binding only holds
 * references.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valratix.lib.view.IconTextView;
import com.minerix.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind's casts require it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView btnBgChange;

  @NonNull
  public final ImageView headBg;

  @NonNull
  public final ConstraintLayout headPanel;

  @NonNull
  public final LinearLayout levelPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than a lookup,
   * so the two fields are interchangeable.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusView;

  @NonNull
  public final IconTextView tvCollect;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final IconTextView tvMedal;

  @NonNull
  public final AppCompatTextView tvUseName;

  /**
   * A CircleImageView from the de.hdodenhof library, typed so its own methods need no cast.
   */
  @NonNull
  public final CircleImageView userIcon;

  /**
   * Takes the root and scrollView as separate parameters even though bind passes the same object
   * for both.
   */
  public FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView arrow,
      @NonNull ImageView btnBgChange, @NonNull ImageView headBg,
      @NonNull ConstraintLayout headPanel, @NonNull LinearLayout levelPanel,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull View statusView, @NonNull IconTextView tvCollect, @NonNull TextView tvHome,
      @NonNull TextView tvLevelValue, @NonNull IconTextView tvMedal,
      @NonNull AppCompatTextView tvUseName, @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnBgChange = btnBgChange;
    this.headBg = headBg;
    this.headPanel = headPanel;
    this.levelPanel = levelPanel;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.tvCollect = tvCollect;
    this.tvHome = tvHome;
    this.tvLevelValue = tvLevelValue;
    this.tvMedal = tvMedal;
    this.tvUseName = tvUseName;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives the root layout params for parent but leaves it detached; bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding that view's ID, and the code after the block
    // reports it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btnBgChange;
      ImageView btnBgChange = rootView.findViewById(id);
      if (btnBgChange == null) {
        break missingId;
      }

      id = R.id.headBg;
      ImageView headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.headPanel;
      ConstraintLayout headPanel = rootView.findViewById(id);
      if (headPanel == null) {
        break missingId;
      }

      id = R.id.levelPanel;
      LinearLayout levelPanel = rootView.findViewById(id);
      if (levelPanel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as scrollView, so this step never breaks out. If
      // the root is not a NestedScrollView, ClassCastException is thrown here, before statusView
      // or any later view is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      IconTextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvLevelValue;
      TextView tvLevelValue = rootView.findViewById(id);
      if (tvLevelValue == null) {
        break missingId;
      }

      id = R.id.tvMedal;
      IconTextView tvMedal = rootView.findViewById(id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tvUseName;
      AppCompatTextView tvUseName = rootView.findViewById(id);
      if (tvUseName == null) {
        break missingId;
      }

      id = R.id.userIcon;
      CircleImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; scrollView and the cast root
      // refer to the same object.
      return new FragmentMineBinding((NestedScrollView) rootView, arrow, btnBgChange, headBg,
          headPanel, levelPanel, recyclerView, scrollView, statusView, tvCollect, tvHome,
          tvLevelValue, tvMedal, tvUseName, userIcon);
    }
    // The failing ID becomes its package:id/name form, so the exception names the first view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
