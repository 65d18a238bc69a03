/*
 * Binds the gesture-password creation layout to its ConstraintLayout root, three plain guide
 * views, a LockPatternIndicator, a LockPatternView and a message text view. The inflate overloads
 * produce the view tree and delegate to bind. bind resolves all six children by id in order and
 * throws for the first one that is absent. The binding only holds these references and has no
 * other state.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.minerix.base.R;

public final class ActivityCreateGesturePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideView;

  @NonNull
  public final View guideView1;

  @NonNull
  public final View guideView2;

  /**
   * The field and its id are both spelled lockPatterIndicator, and bind looks it up under exactly
   * that id.
   */
  @NonNull
  public final LockPatternIndicator lockPatterIndicator;

  @NonNull
  public final LockPatternView lockPatternView;

  @NonNull
  public final TextView messageTv;

  /**
   * Assigns all seven references without checks; bind is what guarantees they are non-null.
   */
  public ActivityCreateGesturePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView, @NonNull View guideView1, @NonNull View guideView2,
      @NonNull LockPatternIndicator lockPatterIndicator, @NonNull LockPatternView lockPatternView,
      @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.guideView1 = guideView1;
    this.guideView2 = guideView2;
    this.lockPatterIndicator = lockPatterIndicator;
    this.lockPatternView = lockPatternView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGesturePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGesturePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, not the parent; attaching is
    // handled by the check below.
    View root = inflater.inflate(R.layout.activity_create_gesture_password, parent, false);
    // attachToParent as true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGesturePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // A break from any lookup exits this block and reaches the exception below, so the constructor
    // runs only when all six views exist.
    missingId: {
      // id is set before each search in this fixed order, which is why only the first missing view
      // is ever reported.
      id = R.id.guideView;
      View guideView = rootView.findViewById(R.id.guideView);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guideView1;
      View guideView1 = rootView.findViewById(R.id.guideView1);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.guideView2;
      View guideView2 = rootView.findViewById(R.id.guideView2);
      if (guideView2 == null) {
        break missingId;
      }

      id = R.id.lockPatterIndicator;
      LockPatternIndicator lockPatterIndicator = rootView.findViewById(R.id.lockPatterIndicator);
      if (lockPatterIndicator == null) {
        break missingId;
      }

      id = R.id.lockPatternView;
      LockPatternView lockPatternView = rootView.findViewById(R.id.lockPatternView);
      if (lockPatternView == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(R.id.messageTv);
      if (messageTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityCreateGesturePasswordBinding((ConstraintLayout) rootView, guideView,
          guideView1, guideView2, lockPatterIndicator, lockPatternView, messageTv);
    }
    // Example: if the three guide views exist but the indicator does not, id holds
    // R.id.lockPatterIndicator and the message ends with id/lockPatterIndicator, spelled as the id
    // stands.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
