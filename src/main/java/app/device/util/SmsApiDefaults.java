/*
 * Shared answers for SmsApi: afterApiSuccessStartTime gives false and apiTimeout gives 30,
 * whatever api is passed.
 */
package app.device.util;

import androidx.annotation.IntRange;

import com.minerix.app.utils.SmsCodeUtil;

public final class SmsApiDefaults {

      public static boolean afterApiSuccessStartTime(SmsCodeUtil.SmsApi smsApi) {
        return false;
    }

      @IntRange(from = 1, to = 60)
      public static int apiTimeout(SmsCodeUtil.SmsApi smsApi) {
        return 30;
    }
}
