/*
 * Null-tolerant string helpers built on TextUtils, plus an eleven-digit mobile number check by
 * regular expression.
 */
package app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;

public class StringHelper {

    public static boolean contains(String src, CharSequence sub) {
        if (!TextUtils.isEmpty(src)) {
            return src.contains(sub);
        }
        return false;
    }

    public static boolean equalsIgnoreCase(String src, String target) {
        String newSrc = src;
        String newTarget = target;
        if (!TextUtils.isEmpty(newSrc)) {
            // Upper-casing uses the default locale. Empty or null inputs pass through unchanged,
            // so null equals null but an empty string does not equal null.
            newSrc = newSrc.toUpperCase();
        }
        if (!TextUtils.isEmpty(newTarget)) {
            newTarget = newTarget.toUpperCase();
        }

        return TextUtils.equals(newSrc, newTarget);
    }

    public static String substringAfterLast(String src, String target) {

        // Returns the text after the last occurrence, e.g. "a/b/c" with "/" gives "c". The result
        // is empty when src is empty or does not contain target.
        if (contains(src, target)) {
            return src.substring(src.lastIndexOf(target) + target.length());
        }
        return "";
    }

    public static String toHexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] iconBytes = ConvertUtils.string2Bytes(str);
        String strB = ConvertUtils.bytes2HexString(iconBytes);
        return strB;
    }

    public static class PhoneValidator {
        /**
         * 是否为移动电话
         */
        public static boolean isMobileNumber(String phoneNumber) {
            boolean result = false;
            // 1)等于11位
            // 2）都为数字
            // 3）1开头
            // 4）第2、3位为有效号段
            if (phoneNumber != null) {
                // Matches exactly eleven digits: 1, a two-digit prefix from the listed ranges,
                // then eight more. For example, 13812345678 passes and 12012345678 fails.
                String reg = "^1(3[0-9]|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";
                result = phoneNumber.matches(reg);
            }
            return result;
        }
    }
}
