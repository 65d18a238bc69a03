/*
 * Countdown helper for an SMS code button. Its SmsApi requests the code from ServerApi and takes
 * its other settings from SmsApiDefaults.
 */
package app.device.util;

import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.StringRes;

import com.minerix.app.utils.SmsCodeUtil;

import app.api.ApiRequest;
import app.api.ServerApi;

public class SmsCountdown extends SmsCodeUtil {
    public SmsApi smsApi;

    public SmsCountdown(TextView textView, @StringRes int countdownTickStrResId, @StringRes int countdownStrResId, @StringRes int defaultStrResId) {
        super(textView, countdownTickStrResId, countdownStrResId, defaultStrResId);

        // The api is kept in a field and registered through setSmsApiImpl inside the constructor.
        this.smsApi = new SmsApi() {
            @Override
            public SmsResult getSmsCode(String phone, boolean isReset, SmsResultListener resultListener) {
                // The SmsResult carries only resp.isTrue(); resultListener is not called here.
                ApiRequest<String> resp = ServerApi.requestSmsCode(phone, "10", null, isReset);
                return new SmsResult(resp.isTrue());
            }

            @Override
            public boolean afterApiSuccessStartTime() {
                // Passes the api itself to the shared defaults.
                return SmsApiDefaults.afterApiSuccessStartTime(this);
            }

            @Override
            @IntRange(from = 1, to = 60)
            public int apiTimeout() {
                return SmsApiDefaults.apiTimeout(this);
            }
        };

        setSmsApiImpl(smsApi);
    }

    @Override
    public boolean astrictAllFunCall() {
        return false;
    }

    @Override
    public boolean exitRestart() {
        return true;
    }
}
