/* Replacement for Android-PickerView's OnOptionsSelectChangeListener (com.bigkoo.pickerview, not
 * served here): told the positions each time a wheel of the picker settles. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
