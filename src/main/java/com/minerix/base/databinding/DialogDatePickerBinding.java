/*
 * Holds typed references to the dialog_date_picker layout: a ConstraintLayout root with a confirm
 * Button, a DateTimePicker from the date_time_picker library and a title TextView. Both inflate
 * overloads funnel into bind. bind resolves the three views by id in order and builds the holder
 * only when all exist. Otherwise it throws with the name of the first missing id.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.minerix.base.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The picker widget comes from the date_time_picker library, so the layout must declare that
   * library class for the cast in bind to succeed.
   */
  @NonNull
  public final DateTimePicker dateTimePicker;

  @NonNull
  public final TextView tvTitle;

  public DialogDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull DateTimePicker dateTimePicker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dateTimePicker = dateTimePicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run button, picker, title. The first null among them is the id that gets reported.
      id = R.id.btnConfirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dateTimePicker;
      // A view with this id but of another class fails here with ClassCastException rather than
      // with the missing-view exception.
      DateTimePicker dateTimePicker = (DateTimePicker) rootView.findViewById(id);
      if (dateTimePicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new DialogDatePickerBinding((ConstraintLayout) rootView, btnConfirm, dateTimePicker,
          tvTitle);
    }
    // Reached only after a break, so id names the failed lookup, e.g. com.minerix.base:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
