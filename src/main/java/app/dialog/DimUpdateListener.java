/*
 * Used as the show animation's per-frame listener to raise the dialog window's dim by 0.1 on each
 * frame until another full step would pass the dialog's target dim amount. With a target of 0 or
 * less nothing changes.
 */
package app.dialog;

import android.animation.ValueAnimator;

/**
 * 根据ObjectAnimator的{@code 'TranslationY'}属性，逐步刷新Dialog的透明度信息；
 *
 * @see SlideDialog#startShowAnimation()
 */
public class DimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlideDialog dialog;

    public DimUpdateListener(SlideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (SlideDialog.getTargetDimAmount(dialog) > 0) {
            // Example with target 0.6: frames move the dim 0 → 0.1 → 0.2 and so on while the next
            // step still fits under the target.
            if (dialog.getWindow().getAttributes().dimAmount + 0.1 <=
                    SlideDialog.getTargetDimAmount(dialog)) {
                dialog.getWindow().setDimAmount(
                        dialog.getWindow().getAttributes().dimAmount + 0.1f);
            } else if (dialog.getWindow().getAttributes().dimAmount < SlideDialog.getTargetDimAmount(dialog)) {
                dialog.getWindow().setDimAmount(
                        dialog.getWindow().getAttributes().dimAmount);
            }
        }
    }
}
