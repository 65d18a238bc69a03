/*
 * Binds the six NumberPicker views of layout_date_time_picker, one each for year, month, day,
 * hour, minute and second, under a LinearLayout root. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and hand the root to bind. bind resolves every picker
 * by its np_datetime ID. The fields are final and set once in the constructor, so a binding keeps
 * pointing at the same view tree for as long as it exists.
 */
package com.minerix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.minerix.base.R;

public final class LayoutDateTimePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final NumberPicker yearPicker;

  public LayoutDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker dayPicker, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutePicker, @NonNull NumberPicker monthPicker,
      @NonNull NumberPicker secondPicker, @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.monthPicker = monthPicker;
    this.secondPicker = secondPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its LinearLayout root;
    // passing parent still gives the root's layout_ attributes the parent's LayoutParams.
    View root = inflater.inflate(R.layout.layout_date_time_picker, parent, false);
    // parent must be non-null whenever attachToParent is true; only the three-argument overload
    // can ask for that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run day, hour, minute, month, second, year. That order, not the on-screen order,
    // decides which ID is reported when several pickers are missing: with both month and year
    // absent, the message names np_datetime_month.
    missingId: {
      id = R.id.np_datetime_day;
      NumberPicker dayPicker = rootView.findViewById(id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_hour;
      NumberPicker hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_minute;
      NumberPicker minutePicker = rootView.findViewById(id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_month;
      NumberPicker monthPicker = rootView.findViewById(id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_second;
      NumberPicker secondPicker = rootView.findViewById(id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_year;
      NumberPicker yearPicker = rootView.findViewById(id);
      if (yearPicker == null) {
        break missingId;
      }

      // Each local is passed to the parameter of the same role. All six share the type
      // NumberPicker, so swapping two arguments would still compile but bind the wrong pickers.
      return new LayoutDateTimePickerBinding((LinearLayout) rootView, dayPicker, hourPicker,
          minutePicker, monthPicker, secondPicker, yearPicker);
    }
    // getResourceName turns the int ID back into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
