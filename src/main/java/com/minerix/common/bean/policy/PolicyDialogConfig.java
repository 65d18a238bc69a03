/*
 * Holds the text resources and click listeners for the policy consent dialog; the listeners start
 * as null.
 */
package com.minerix.common.bean.policy;

import androidx.annotation.StringRes;

import com.minerix.common.R;

import app.listener.DialogFilter;
import app.listener.StringMatcher;

public class PolicyDialogConfig {

    @StringRes
    public int    titleStrId   = R.string.strPolicyTitle;
    @StringRes
    public int    contentStrId = R.string.strPolicyContent;
    @StringRes
    public int    leftStrId    = R.string.strPolicyUnAgree;
    @StringRes
    public int    rightStrId   = R.string.strPolicyAgree;
    public DialogFilter    leftBtnClickListenter;
    public DialogFilter    rightBtnClickListenter;
    public StringMatcher mContentOnSpanClickListenter;

    /**
     * Returns a new instance on each call, so a caller can change fields without affecting other
     * dialogs.
     */
    public static PolicyDialogConfig getDefaultConfig() {
        return new PolicyDialogConfig();
    }
}
