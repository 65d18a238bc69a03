/*
 * Dialog that slides in and out. For bottom gravity with shouldAnimate true, onCreate hides the
 * decor view, onAttachedToWindow shows it and startShowAnimation moves it below its place, then
 * after 50 ms animates translationY back to 0 over 300 ms while DimUpdateListener raises the dim.
 * dismiss runs the reverse slide, lowers the dim and dismisses for real only when that animation
 * ends. Top-gravity dialogs use the ActionSheetTop window animation, start with zero dim and are
 * dismissed without a slide. The animator field holds the one running slide and is cancelled
 * before a new one starts and on detach.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valratix.lib.R;

/**
 * 带入场、离场滑动动画的对话框；
 */
@SuppressWarnings("ALL")
public abstract class SlideDialog extends BaseDialog {
    public boolean bottomAligned = true;
    public ObjectAnimator animator;

    /**
     * Replaced in onCreate by the theme's dim amount. DimUpdateListener raises the dim toward this
     * value.
     */
    public float dimAmountTarget = 0.6f;

    public SlideDialog(@NonNull Context context, boolean bottomAligned) {
        // The bottom-aligned flag picks the theme as well as the gravity set in onCreate.
        this(context, bottomAligned ? R.style.LightNavDialogTheme
                : R.style.BaseDialogTheme, bottomAligned);
    }

    public SlideDialog(@NonNull Context context, int themeResId,
                       boolean bottomAligned) {
        super(context, themeResId);
        this.bottomAligned = bottomAligned;
    }

    public boolean shouldAnimate() {
        return true;
    }

    @Override
    public int getDefaultWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setDimAmountCompat(0f) below, so the target keeps the theme's value even for
        // top alignment.
        dimAmountTarget = getWindow().getAttributes().dimAmount;
        int gravity = Gravity.BOTTOM;
        // Bottom alignment passes 0 to setWindowAnimations, because the animator drives the slide.
        int animationsId = 0;
        if (!bottomAligned) {
            animationsId = R.style.ActionSheetTop;
            gravity = Gravity.TOP;
            setDimAmountCompat(0f);
        }
        getWindow().setGravity(gravity);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
            if (shouldAnimate()) {
                getWindow().setWindowAnimations(animationsId);
            }
        }
        if (shouldAnimate()) {
            // The decor view stays hidden until onAttachedToWindow, so the sheet is not seen at
            // its final position before the slide begins.
            if (getWindow().getAttributes().gravity == Gravity.BOTTOM) {
                getWindow().getDecorView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Skips the animated path; used when the exit animation ends.
     */
    public final void dismissImmediately() {
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            // ValueAnimator.cancel also fires onAnimationEnd, so a running exit animation still
            // reaches dismissAfterAnimation here.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void startShowAnimation() {
        if (getWindow().getAttributes().gravity == Gravity.BOTTOM) {
            if (shouldAnimate()) {
                // The first post runs after layout, so getHeight is the measured height and the
                // sheet starts fully below its slot.
                getWindow().getDecorView().post(() -> {
                    getWindow().getDecorView().setTranslationY(getWindow()
                            .getDecorView().getHeight());
                });
                // Example: a decor height of 800 px animates translationY from 800 to 0 over 300
                // ms. A previous animator is cancelled first so two slides never run together.
                getWindow().getDecorView().postDelayed(() -> {
                    if (animator != null) {
                        animator.cancel();
                    }
                    View decorView = getWindow().getDecorView();
                    animator = ObjectAnimator.ofFloat(decorView, "TranslationY"
                            , decorView.getHeight(), 0);
                    animator.addUpdateListener(new DimUpdateListener(SlideDialog.this));
                    animator.setDuration(300);
                    animator.start();
                }, 50);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Undoes the INVISIBLE set in onCreate; the posted runnable in startShowAnimation then
        // places the view off screen before the slide.
        getWindow().getDecorView().setVisibility(View.VISIBLE);
        startShowAnimation();
    }

    public static void dismissAfterAnimation(SlideDialog dialog) {
        dialog.dismissImmediately();
    }

    public static float getTargetDimAmount(SlideDialog dialog) {
        return dialog.dimAmountTarget;
    }

    @Override
    public void dismiss() {
        // Only bottom-gravity dialogs that animate get the slide-out; all others are dismissed at
        // once.
        if (getWindow().getAttributes().gravity == Gravity.BOTTOM
                && shouldAnimate()) {
            if (animator != null) {
                // Cancelling an earlier exit animator fires its end listener, so a second dismiss
                // call closes the dialog immediately.
                animator.cancel();
            }
            View decorView = getWindow().getDecorView();
            animator = ObjectAnimator.ofFloat(decorView, "TranslationY"
                    , 0, decorView.getHeight());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame removes 0.1 and clamps to 0 when less than a step is left.
                    // Example: 0.6 → 0.5 → … → 0.
                    if (getWindow().getAttributes().dimAmount - 0.1f >= 0) {
                        getWindow().setDimAmount(
                                getWindow().getAttributes().dimAmount - 0.1f);
                    } else if (getWindow().getAttributes().dimAmount > 0) {
                        getWindow().setDimAmount(0);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The real dismiss happens only here, after translationY has reached the full
                    // height.
                    dismissAfterAnimation(SlideDialog.this);
                }
            });
            animator.setDuration(300);
            animator.start();
        } else {
            dismissImmediately();
        }
    }
}
