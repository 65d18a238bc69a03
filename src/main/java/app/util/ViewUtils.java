/*
 * View helpers: scaling a size against the screen width, building a preconfigured options picker,
 * switching input types for number and password fields, and attaching one click listener to many
 * views.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.minerix.base.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class ViewUtils {
    /**
     * Treats maxWidth as a width on a 360-unit-wide design, scales it to the real screen width and
     * keeps the aspect ratio. For example, on a 1080-pixel screen, 180 by 90 gives 540 by 270. A
     * maxWidth of zero gives 0 by 0, because the NaN height casts to 0.
     */
    public static int[] computeSize(float maxWidth, float maxHeight) {
        float screenWidth = ScreenUtils.getScreenWidth();
        float newWidth = screenWidth * (maxWidth / 360f);
        int newHeight = (int) (newWidth * maxHeight / maxWidth);
        return new int[]{(int)newWidth, newHeight};
    }

    /**
     * 创建滚轮控件
     */
    public static <T> com.bigkoo.pickerview.view.OptionsPickerView<T> createPicker(Context mContext, ViewGroup mParent, com.bigkoo.pickerview.listener.OnOptionsSelectListener picker_type, List<T> mOptions) {
        // The builder's values are set on this object first; they are fixed into the picker only
        // when build() is called below.
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(mContext, picker_type);
        pvOptions.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
            }
        });
        pvOptions.setDecorView(mParent);
        pvOptions.setBgColor(ResourceUtils.getColor(R.color.colorWhiteFFFFFF));
        pvOptions.setTitleBgColor(ResourceUtils.getColor(R.color.colorWhiteFFFFFF));
        pvOptions.setTitleColor(Color.BLACK);
        pvOptions.setSubmitColor(0xFF353535);
        pvOptions.setCancelColor(0xFF353535);
        pvOptions.setDividerColor(ResourceUtils.getColor(R.color.colorWhiteF2F2F2));
        pvOptions.setTitleText("");
        pvOptions.setSubmitText(StringUtils.getString(R.string.string_confirm));
        pvOptions.setCancelText(StringUtils.getString(R.string.string_cancel));
        pvOptions.setSubCalSize(14);
        pvOptions.setTitleSize(21);
        pvOptions.setContentTextSize(18);
        pvOptions.setLabels("", "", "");
        pvOptions.isCenterLabel(false);
        pvOptions.setCyclic(false, false, false);
        // The initial selection is index 1 at each level, so the second entry, not the first, is
        // preselected.
        pvOptions.setSelectOptions(1, 1, 1);
        pvOptions.setOutSideCancelable(false);
        pvOptions.isDialog(false);
        pvOptions.isRestoreItem(true);
        pvOptions.setLineSpacingMultiplier(3);

        com.bigkoo.pickerview.view.OptionsPickerView<T> pvNoLinkOptions = pvOptions.build();
        // The raw List cast lets a List<T> pass to setPicker; only one option list is given.
        pvNoLinkOptions.setPicker((List) mOptions);
        return pvNoLinkOptions;
    }

    public static void setNumberInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Combines the text class with the password variation so input is masked; setPasswordVisible
     * uses this for the hidden state.
     */
    public static void setTextInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    public static void setPasswordVisible(boolean visible, EditText textVIew) {
        // The selection is saved before the input type changes and restored after it, so the
        // cursor and selection stay where the user left them.
        int pos = textVIew.getSelectionEnd();
        int start = textVIew.getSelectionStart();

        if (visible) { //选择状态 显示明文--设置为可见的密码
            textVIew.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else { //默认状态显示密码--设置文本 要一起写才能起作用 InputType.TYPE_TEXT_VARIATION_PASSWORD
            setTextInputType(textVIew);
        }
        // Password input types can switch the typeface to monospace, so the default typeface is
        // reset after either change.
        textVIew.setTypeface(Typeface.DEFAULT);
        textVIew.setSelection(start, pos);
    }

    public static void setClickListeners(View[] views, View.OnClickListener listener) {
        // Every view in the array gets the same listener; a null array does nothing.
        if (views == null) {
            return;
        }
        for (View view :views) {
            view.setOnClickListener(listener);
        }
    }
}
