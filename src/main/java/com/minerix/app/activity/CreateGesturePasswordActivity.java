/*
 * Records a new gesture password in two steps. onPatternDrawn is the only entry point from the
 * pattern view: it checks the first drawing's length and keeps its hash in firstPattern, then
 * verifies the second drawing against that hash, and a mismatch returns to the first step. Prompts
 * and errors go through showMessage, and showError also marks the pattern as wrong and schedules
 * it to be cleared.
 */
package com.minerix.app.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.xt.common.activity.BaseActivity;

import app.config.ApiConfig;
import app.lockpattern.LockPatternUtils;
import app.session.SessionStore;

import java.util.List;

/**
 * Sets the gesture password: a pattern of at least four dots is drawn twice, and when both match
 * its hash is stored AES-encrypted with the short app hash (as key and IV), which is what
 * GesturePasswordActivity checks against.
 */
public class CreateGesturePasswordActivity extends BaseActivity {
    /**
     * The fewest cells a pattern may join; a three-cell first drawing is rejected and firstPattern
     * stays null.
     */
    public static final int MIN_POINTS = 4;
    /**
     * Text colours for prompts and for errors.
     */
    public static final int COLOR_NORMAL = 0xFF74747B;
    public static final int COLOR_ERROR = 0xFFF33232;

    @BindView(R.id.lockPatterIndicator)
    public LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.lockPatternView)
    public LockPatternView lockPatternView;
    @BindView(R.id.messageTv)
    public TextView messageTv;

    /** The hash of the first drawing; null while the first drawing is awaited. */
    public byte[] firstPattern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_gesture_password;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_gesture);
        showMessage(R.string.string_gesture_draw, COLOR_NORMAL);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // A new stroke cancels the clearing that showError scheduled, so it does not wipe
                // the drawing in progress.
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                onPatternDrawn(pattern);
            }
        });
    }

    @Override
    public void initData() {
    }

    public final void onPatternDrawn(List<LockPatternView.Cell> pattern) {
        if (firstPattern == null) {
            if (pattern.size() < MIN_POINTS) {
                showError(R.string.string_gesture_too_short);
                return;
            }
            // Only the hash is kept between the two drawings, while the indicator shows the cells
            // of the first one.
            firstPattern = LockPatternUtils.hashPattern(pattern);
            lockPatternIndicator.setIndicator(pattern);
            lockPatternView.clearPattern();
            showMessage(R.string.string_gesture_draw_again, COLOR_NORMAL);
        } else if (LockPatternUtils.verifyPattern(pattern, firstPattern)) {
            String hash = SessionStore.getShortAppHash();
            // The password is saved only once both drawings agree; a second drawing that is too
            // short fails this check and starts the setting over.
            SessionStore.setGesturePassword(ApiConfig.AesCipher.encrypt(ConvertUtils.bytes2HexString(firstPattern), hash, hash));
            ToastUtils.showShort(R.string.string_gesture_set);
            // RESULT_OK tells the caller that a password now exists.
            setResult(RESULT_OK);
            finish();
        } else {
            // A second drawing that differs starts the setting over.
            firstPattern = null;
            lockPatternIndicator.setDefaultIndicator();
            showError(R.string.string_gesture_not_same);
        }
    }

    public final void showError(int messageRes) {
        showMessage(messageRes, COLOR_ERROR);
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        lockPatternView.postClearPatternRunnable(600);
    }

    public final void showMessage(int messageRes, int color) {
        messageTv.setText(messageRes);
        messageTv.setTextColor(color);
    }
}
