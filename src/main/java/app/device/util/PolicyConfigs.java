/*
 * Builds configuration objects for the privacy policy page, the user agreement page and the
 * consent dialog, and opens a policy page. Both page configs share the style set by
 * applyDefaultStyle; they differ only in the bundled HTML asset and the title.
 */
package app.device.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.minerix.base.R;
import com.minerix.common.bean.policy.AgreementPolicyDetailsConfig;
import com.minerix.common.bean.policy.PolicyDialogConfig;
import com.minerix.common.policy.PolicyContentActivity;

import java.util.Locale;

import app.listener.DialogFilter;

public class PolicyConfigs {

    public static AgreementPolicyDetailsConfig getPrivacyPolicyConfig() {
        AgreementPolicyDetailsConfig config = AgreementPolicyDetailsConfig.getDefaultPolicyConfig();
        config.onlineUrlContent = "file:///android_asset/policy.html";
        return applyDefaultStyle(config, true);
    }

    public static PolicyDialogConfig getDefaultDialogConfig(DialogFilter rightBtnClickListenter) {
        return buildDialogConfig(null, rightBtnClickListenter);
    }

    /**
     * Fills the dialog's title, content and button texts from string resources, then attaches the
     * listeners. Either listener may be null, as in getDefaultDialogConfig, which passes null for
     * the left one.
     */
    public static PolicyDialogConfig buildDialogConfig(DialogFilter leftBtnClickListenter, DialogFilter rightBtnClickListenter) {
        PolicyDialogConfig config = PolicyDialogConfig.getDefaultConfig();
        config.titleStrId = R.string.str_PolicyTitle;
        config.leftStrId = R.string.str_PolicyUnAgree;
        config.rightStrId = R.string.str_PolicyAgree;
        config.contentStrId = R.string.string_policy_content;

        setButtonListeners(config, leftBtnClickListenter, rightBtnClickListenter);
        return config;
    }

    public static AgreementPolicyDetailsConfig getUserAgreementConfig() {
        AgreementPolicyDetailsConfig config = AgreementPolicyDetailsConfig.getDefaultUserAgreementConfig();
        config.onlineUrlContent = "file:///android_asset/license.html";

        return applyDefaultStyle(config, false);
    }

    public static void setTitleForPolicy(AgreementPolicyDetailsConfig config, boolean isPolicy) {
        if (isPolicy) {
            config.titleId = R.string.str_Policy;
        } else {
            config.titleId = R.string.str_Agreement;
        }
    }

    /**
     * Sets a black back icon with no tint, a white title bar with black text and no elevation, and
     * a fixed Simplified Chinese locale, then picks the title by isPolicy. The same config object
     * is returned.
     */
    public static AgreementPolicyDetailsConfig applyDefaultStyle(AgreementPolicyDetailsConfig config, boolean isPolicy) {
        config.backImageSrc = com.valratix.base.R.mipmap.icon_back_black;
        config.backBtnTintColor = null;

        config.titleBarBgColor = Color.WHITE;
        config.titleColor = Color.BLACK;
        config.enableElevation = false;
        config.mLocale = Locale.SIMPLIFIED_CHINESE;

        setTitleForPolicy(config, isPolicy);
        return config;
    }

    public static void setButtonListeners(PolicyDialogConfig config, DialogFilter leftBtnClickListenter, DialogFilter rightBtnClickListenter) {
        // A null config is ignored.
        if (config == null) {
            return;
        }
        config.leftBtnClickListenter = leftBtnClickListenter;
        config.rightBtnClickListenter = rightBtnClickListenter;
    }

    /**
     * The config reaches PolicyContentActivity through its static setter, not the Intent, so
     * setConfig is called before the activity is started.
     */
    public static void openPolicyPage(Activity activity, boolean isPrivacyPolicy) {
        AgreementPolicyDetailsConfig config = isPrivacyPolicy ? getPrivacyPolicyConfig() : getUserAgreementConfig();
        PolicyContentActivity.setConfig(config);
        activity.startActivity(new Intent(activity, PolicyContentActivity.class));
    }
}
