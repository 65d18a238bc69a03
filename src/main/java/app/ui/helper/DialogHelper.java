/*
 * Builds a TextContentDialog from string resource ids and listeners in one call, and leaves
 * showing it to the caller.
 */
package app.ui.helper;

import android.app.Activity;

import androidx.annotation.StringRes;

import app.dialog.TextContentDialog;
import app.listener.DialogFilter;
import app.listener.StringMatcher;

/**
 * Builds the app's text dialogs.
 */
public class DialogHelper {

    /**
     * A title, a content text whose links go to linkListener when linkEnabled, and two buttons;
     * a button with no listener just closes the dialog.
     */
    public static TextContentDialog createTextDialog(Activity activity, DialogFilter leftListener,
                                                     DialogFilter rightListener, StringMatcher linkListener,
                                                     @StringRes int title, @StringRes int content,
                                                     @StringRes int leftText, @StringRes int rightText,
                                                     boolean linkEnabled) {
        // Every argument is passed on through its setter in turn; the dialog is returned as
        // configured and is never shown here.
        TextContentDialog dialog = new TextContentDialog(activity);
        dialog.setLeftListener(leftListener);
        dialog.setRightListener(rightListener);
        dialog.setLinkListener(linkListener);
        // linkEnabled is set separately from linkListener, so a listener can be present while
        // links stay off.
        dialog.setLinkEnabled(linkEnabled);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        return dialog;
    }
}
