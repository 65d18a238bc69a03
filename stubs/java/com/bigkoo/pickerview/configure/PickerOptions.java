/* Replacement for Android-PickerView's PickerOptions (com.bigkoo.pickerview, not served here): the
 * settings an OptionsPickerView is built from, only those the project sets. Sizes are in sp. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String label1, label2, label3;
    public int option1, option2, option3;
    public boolean cyclic1, cyclic2, cyclic3;
    /** When an upper wheel changes, the wheels below it go back to their first item. */
    public boolean isRestoreItem;
    /** The picker is shown on top of this view; without it, on the activity's content. */
    public ViewGroup decorView;
    public Context context;
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    /** A tap outside the picker dismisses it. */
    public boolean cancelable = true;
    public boolean isCenterLabel = true;

    /** Only option pickers are built here, so the build type is not kept. */
    public PickerOptions(int buildType) {
    }
}
