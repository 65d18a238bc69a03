/*
 * Busy indicator over the dialog_loading layout. The root is transparent and the window is passed
 * to StatusBarUtils once when the views are set up. Each show() attaches a fresh rotation to the
 * loading image.
 */
package com.minerix.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.minerix.base.R;

import app.dialog2.BaseConstraintDialog;
import app.util.statusbar.StatusBarUtils;

public class LoadingDialog extends BaseConstraintDialog {

    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.imageViewLoading)
    public ImageView imageViewLoading;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onInitViews(View view) {
        setRootBackground(R.color.colorTransparent);
        StatusBarUtils.setStatusBar(getWindow(), true);
    }

    @Override
    public void show() {
        super.show();
        // Removes the rotation attached by an earlier show() before a new one is built.
        imageViewLoading.clearAnimation();

        // One full turn about the image's own centre (0.5 of its width and height). A repeat count
        // of -1 makes it repeat without end, and the linear interpolator with 1000 ms gives a
        // steady one turn per second.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(-1);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        imageViewLoading.setAnimation(rotate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }
}
