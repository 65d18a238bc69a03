/* Replacement for loper7's NumberPicker (com.loper7.date_time_picker, not served here): the
 * platform's NumberPicker, which does the same work, under the library's name. */
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
