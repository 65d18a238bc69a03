/*
 * Builds the consent dialog for the user agreement and privacy policy and stores the user's answer
 * as the boolean "isArgee" in shared preferences, which isAgreed reads back.
 * createDialogFromConfig unpacks a PolicyDialogConfig into createDialogWithPolicy, which wraps the
 * caller's link matcher with createPolicyListener and passes everything to createAgreementDialog.
 * Clicking a "userAgreement" or "privacyPolicy" link hands the matching details config to the
 * target activity through applyDetailsConfig by reflection, then starts that activity. Agreeing
 * stores true; declining stores false and closes the app's tasks.
 */
package app.policy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.annotation.StringRes;

import com.minerix.common.bean.policy.AgreementPolicyDetailsConfig;
import com.minerix.common.bean.policy.PolicyDialogConfig;
import com.minerix.common.policy.PolicyContentActivity;

import app.dialog.TextContentDialog;
import app.listener.DialogFilter;
import app.listener.StringMatcher;
import app.ui.helper.DialogHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PolicyUtils {
    /**
     * Chains the caller's matcher ahead of the built-in link handling: if the caller's matcher
     * returns true, the link counts as handled and nothing is opened. The returned matcher answers
     * false on every path, whether or not an activity was started.
     */
    public static StringMatcher createPolicyListener(Context context,
                                                     StringMatcher stringMatcher,
                                                     AgreementPolicyDetailsConfig mUserAgreementConfig,
                                                     AgreementPolicyDetailsConfig mPrivacyPfConfig) {
        return new StringMatcher() {
            @Override
            public boolean matches(String s) {
                if (null != stringMatcher) {
                    boolean ret = stringMatcher.matches(s);
                    if (ret) {
                        return false;
                    }
                }
                // Only the two keys map to a config; e.g. matches("privacyPolicy") with no caller
                // matcher picks mPrivacyPfConfig, while any other string, or a null config,
                // returns false without opening anything.
                AgreementPolicyDetailsConfig config = null;
                if ("userAgreement".equals(s)) {
                    config = mUserAgreementConfig;
                } else if ("privacyPolicy".equals(s)) {
                    config = mPrivacyPfConfig;
                }

                if (null == config) {
                    return false;
                }

                if (null != config && null != config.detailsActivity) {
                    // The config must reach the activity's static setter before startActivity,
                    // since the Intent carries no extras, only the class.
                    applyDetailsConfig(config.detailsActivity, config);
                    context.startActivity(new Intent(context, config.detailsActivity));
                }
                return false;
            }
        };
    }

    /**
     * Reads the flag written by the dialog's buttons: false until the user has agreed, and false
     * again after a later decline.
     */
    public static boolean isAgreed(Context context) {
        SharedPreferences pre = context.getSharedPreferences("", 0);
        return pre.getBoolean("isArgee", false);
    }

    // Hands the config to the activity's static setConfig, falling back to PolicyContentActivity's.
    public static void applyDetailsConfig(Class<? extends Activity> clazz, AgreementPolicyDetailsConfig config) {
        if (null == clazz) {
            return;
        }

        boolean printStackTrace = true;
        try {
            final String methodName = "setConfig";
            // Looks up setConfig declared on this exact class only, so a subclass that does not
            // redeclare it throws NoSuchMethodException and takes the fallback below. It is
            // invoked with a null receiver, so it must be static.
            Method method = clazz.getDeclaredMethod(methodName, (Class<?>) AgreementPolicyDetailsConfig.class);
            if (method == null) {
                return;
            }
            method.setAccessible(true);
            method.invoke(null, config);
        } catch (NoSuchMethodException e) {
            // The fallback runs only when clazz extends PolicyContentActivity, setting the config
            // through PolicyContentActivity's own static setConfig.
            if (PolicyContentActivity.class.isAssignableFrom(clazz)) {
                try {
                    Method method = PolicyContentActivity.class.getDeclaredMethod("setConfig", AgreementPolicyDetailsConfig.class);
                    if (method == null) {
                        return;
                    }
                    method.setAccessible(true);
                    method.invoke(null, config);
                    printStackTrace = false;
                } catch (NoSuchMethodException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            }

            // The first lookup failure is printed unless the fallback succeeded; every failure is
            // printed and swallowed, so callers never see an exception and the activity may start
            // without a config.
            if (printStackTrace) {
                e.printStackTrace();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static TextContentDialog createAgreementDialog(final Activity activity, final DialogFilter disagreeListener,
                                                          final DialogFilter agreeListener, StringMatcher stringMatcher,
                                                          @StringRes int title, @StringRes int content,
                                                          @StringRes int leftBtn, @StringRes int rightBtn) {

        // The stored answer is read once, at creation; !isAgree is passed to createTextDialog, so
        // that argument is true only when the user has not agreed yet.
        final SharedPreferences pre = activity.getSharedPreferences("", 0);
        boolean isAgree = pre.getBoolean("isArgee", false);
        TextContentDialog dialog = DialogHelper.createTextDialog(activity, new DialogFilter() {
            @Override
            public boolean matches(View view, Dialog dialog) {
                // The flag is committed synchronously before the caller's listener runs, so
                // isAgreed already returns false inside it. A listener returning true takes over:
                // the dialog stays open and the app is not closed.
                pre.edit().putBoolean("isArgee", false).commit();
                if (null != disagreeListener && disagreeListener.matches(view, dialog)) {
                    return false;
                }

                // Declining closes all of the app's tasks.
                dialog.dismiss();
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
                    for (int i = 0; i < appTaskList.size(); i++) {
                        appTaskList.get(i).finishAndRemoveTask();
                    }
                } else {
                    // Before API 21 there is no task list to finish, so the whole process is
                    // terminated instead.
                    System.exit(0);
                }
                return false;
            }
        }, new DialogFilter() {
            @Override
            public boolean matches(View view, Dialog dialog) {
                // Same order as the decline path: the flag becomes true first, and a listener
                // returning true keeps the dialog open.
                pre.edit().putBoolean("isArgee", true).commit();
                if (null != agreeListener && agreeListener.matches(view, dialog)) {
                    return false;
                }
                dialog.dismiss();
                return false;
            }
        }, stringMatcher, title, content, leftBtn, rightBtn, !isAgree);
        // With back and outside touches disabled, only the two buttons or code can close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public static TextContentDialog createDialogWithPolicy(Activity activity,
                                                           StringMatcher stringMatcher,
                                                           DialogFilter disagreeListener,
                                                           DialogFilter agreeListener,
                                                           AgreementPolicyDetailsConfig mUserAgreementConfig,
                                                           AgreementPolicyDetailsConfig mPrivacyPfConfig,
                                                           @StringRes int title, @StringRes int content,
                                                           @StringRes int leftBtn, @StringRes int rightBtn) {

        // The caller's matcher is wrapped, not passed on directly, so policy links are handled
        // even when stringMatcher is null.
        return createAgreementDialog(activity, disagreeListener, agreeListener,
                createPolicyListener(activity, stringMatcher, mUserAgreementConfig, mPrivacyPfConfig),
                title, content, leftBtn, rightBtn);
    }

    public static TextContentDialog createDialogFromConfig(Activity activity,
                                                           PolicyDialogConfig config,
                                                           AgreementPolicyDetailsConfig mUserAgreementConfig,
                                                           AgreementPolicyDetailsConfig mPrivacyPfConfig) {

        // A null config yields null instead of a dialog, so callers must check before showing it.
        if (null == config) {
            return null;
        }

        // The left button becomes the decline handler and the right the agree handler; the span
        // click listener becomes the caller's link matcher.
        return createDialogWithPolicy(activity,
                config.mContentOnSpanClickListenter,
                config.leftBtnClickListenter,
                config.rightBtnClickListenter,
                mUserAgreementConfig, mPrivacyPfConfig,
                config.titleStrId, config.contentStrId,
                config.leftStrId, config.rightStrId);
    }
}
