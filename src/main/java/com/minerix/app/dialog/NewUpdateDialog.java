/*
 * Exposes the layout's views as public fields, copied from the binding in onInitViews, plus two
 * switches: setDismissible for taps outside the dialog and setClosable for the back key. Which of
 * group or textViewUpdate is visible, and the figures in progressView and textViewProgress, are
 * left to the caller.
 */
package com.minerix.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.minerix.base.R;
import com.minerix.base.databinding.DialogNewUpdateBinding;
import com.xt.common.view.circleprogress.CircleProgressView;

import app.dialog2.BaseConstraintDialog;

/**
 * The app update dialog: the update notes with a skip and an update button (group), or one
 * update button alone for a forced update (textViewUpdate), and the download progress. It shows
 * itself when built, so its views are there for the caller to fill at once.
 */
public class NewUpdateDialog extends BaseConstraintDialog {
    public Group group;
    public CircleProgressView progressView;
    public TextView textViewContent;
    public TextView textViewLeft;
    public TextView textViewProgress;
    public TextView textViewRight;
    public TextView textViewUpdate;

    public NewUpdateDialog(@NonNull Context context) {
        super(context);
        // Because show() runs inside the constructor, a subclass's field initialisers and
        // constructor body have not run yet at this point.
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_update;
    }

    @Override
    public void onInitViews(View content) {
        DialogNewUpdateBinding binding = DialogNewUpdateBinding.bind(contentView);
        group = binding.group;
        progressView = binding.progressView;
        textViewContent = binding.textViewContent;
        textViewLeft = binding.textViewLeft;
        textViewProgress = binding.textViewProgress;
        textViewRight = binding.textViewRight;
        textViewUpdate = binding.textViewUpdate;
    }

    /** Whether a tap beside the dialog closes it. */
    public void setDismissible(boolean dismissible) {
        setDismissOnClickEnabled(dismissible);
    }

    /** Whether the back key closes it. */
    public void setClosable(boolean closable) {
        setCancelable(closable);
    }
}
