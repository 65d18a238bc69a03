/*
 * Checks that input is a mobile phone number and can show a short toast explaining why it failed.
 */
package app.device.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import app.util.StringHelper;

/**
 * 用于检查输入数据的合法性
 */
public class FieldValidator {

    /**
     * 输入合法性检查并展示Tip
     */
    public static boolean checkValidShowingToast(String inputContent, String emptyTip, String errTip) {
        return checkValid(inputContent, true, emptyTip, errTip);
    }

    /**
     * Returns true only for non-empty input that StringHelper accepts as a mobile number. Null or
     * empty input shows emptyTip, and any other rejected input shows errTip. Nothing is shown when
     * needShowTip is false or the tip is null or empty.
     */
    public static boolean checkValid(String inputContent, boolean needShowTip, String emptyTip, String errTip) {
        if (TextUtils.isEmpty(inputContent)) {
            if (needShowTip) {
                if (!TextUtils.isEmpty(emptyTip)) {
                    ToastUtils.showShort(emptyTip);
                }
            }

            return false;
        } else if (!StringHelper.PhoneValidator.isMobileNumber(inputContent)) {
            if (needShowTip) {
                if (!TextUtils.isEmpty(errTip)) {
                    ToastUtils.showShort(errTip);
                }
            }

            return false;
        }

        return true;
    }
}
