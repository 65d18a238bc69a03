/*
 * Checks a drawn lock pattern against the gesture stored in SessionStore. patternListener decrypts
 * the stored value on each completed pattern and compares it, and updateStatus() maps the outcome
 * to a message, a text color and a display mode of the pattern view. Status pairs each outcome
 * with its text and color; a match ends in onCorrectPattern().
 */
package com.minerix.app.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.star.lockpattern.widget.LockPatternView;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.config.ApiConfig;
import app.lockpattern.LockPatternUtils;
import app.session.SessionStore;
import app.util.ResourceUtils;

import java.util.List;

public class GesturePasswordActivity extends BaseActivity {
    /**
     * The ERROR text is read once, when the enum class is first loaded, and kept in str. Colors
     * are ARGB ints; DEFAULT and CORRECT share a color and have empty text.
     */
    public enum Status {
        DEFAULT("", 0xFF74747B),
        ERROR(ResourceUtils.getString(R.string.string_gesture_password_error), 0xFFF33232),
        CORRECT("", 0xFF74747B);
        public String str;
        public int color;

        Status(String str, int color) {
            this.str = str;
            this.color = color;
        }
    }

    @BindView(R.id.lockPatternView)
    public LockPatternView lockPatternView;
    @BindView(R.id.textViewMsg)
    public TextView textViewMsg;

    @BindView(R.id.textViewForgetGesture)
    public TextView textViewForgetGesture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_password;
    }

    @Override
    public void initViews() {
        setTitleText(ResourceUtils.getString(R.string.string_gesture));
        lockPatternView.setOnPatternListener(patternListener);
        // Starts with an empty message and the default display.
        updateStatus(Status.DEFAULT);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.textViewForgetGesture)
    public void forgetGesturePassword() {
    }

    public LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and leaves the status as it was.
            if (pattern != null) {
                String gestureRaw = SessionStore.getGesturePassword();
                final String hash = SessionStore.getShortAppHash();
                // The stored gesture is encrypted with the short app hash, used as both key and
                // IV; decrypted, it is read as hex bytes to compare against the drawn pattern.
                gestureRaw = ApiConfig.AesCipher.decrypt(ConvertUtils.hexString2Bytes(gestureRaw), hash, hash);
                // verifyPattern compares the drawn cells with the decrypted bytes; any mismatch
                // shows the error state.
                if (LockPatternUtils.verifyPattern(pattern, ConvertUtils.hexString2Bytes(gestureRaw))) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }

        @Override
        public void onPatternStart() {
            // A new pattern cancels the pending clear of the last one.
            lockPatternView.removePostClearPatternRunnable();
        }
    };

    /**
     * The message and color always follow the status; the switch then sets the pattern view's
     * display mode.
     */
    public final void updateStatus(Status status) {
        textViewMsg.setText(status.str);
        textViewMsg.setTextColor(status.color);
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // Shows the error pattern, then clears it after 600 ms.
                lockPatternView.postClearPatternRunnable(600);
                break;
            case CORRECT:
                // A match shows the pattern in the default mode before onCorrectPattern() runs.
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                onCorrectPattern();
                break;
        }
    }

    public final void onCorrectPattern() {

    }
}
