/*
 * Dialog that makes the user retype the tip text shown in it before the subclass's onConfirmed
 * runs. inflateContent creates the view binding, and onContentReady wires the close, auto-fill and
 * confirm buttons to it.
 */
package app.ui.logoff;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.minerix.common.R;
import com.minerix.common.databinding.DialogLogoffAccountBinding;

import app.dialog.SlideDialog;

public abstract class LogoffDialog extends SlideDialog {

    /**
     * Null until inflateContent runs; onContentReady and validateInput dereference it.
     */
    public DialogLogoffAccountBinding binding;

    public LogoffDialog(@NonNull Context context, boolean dismissByShadowClick) {
        super(context, dismissByShadowClick);
    }

    @Override
    public View inflateContent(LayoutInflater inflater) {
        binding = DialogLogoffAccountBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        binding.btnClose.setOnClickListener(v -> dismiss());
        // Fills the input with the text the user has to copy.
        binding.btnOneKeyInput.setOnClickListener(v -> binding.editContent.setText(binding.tvLogoffTip.getText()));
        binding.btnConfirm.setOnClickListener(v -> validateInput());
    }

    public abstract void onConfirmed(Dialog dialog);

    /**
     * Empty or whitespace-only input shows the hint toast; otherwise the input must equal the tip
     * ignoring case but not surrounding spaces, e.g. "confirm" matches a tip of "Confirm" while
     * "confirm " does not. The dialog is not dismissed here; onConfirmed decides.
     */
    public final void validateInput() {
        String cs = null;
        if (binding.editContent.getText() != null) {
            cs = binding.editContent.getText().toString();
        }
        if (cs == null || TextUtils.isEmpty(cs.trim())) {
            showToastById(R.string.str_logoff_content_hint);
            return;
        }

        if (!cs.equalsIgnoreCase(binding.tvLogoffTip.getText().toString())) {
            showToastById(R.string.str_transcription_error);
            return;
        }

        onConfirmed(this);
    }

    public final void showToastById(@StringRes int resId) {
        showToast(getContext().getString(resId));
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
