/*
 * Binds a My1ButtonDialog. It finds the content and OK views and routes clicks on the OK view to
 * the dialog's onclick(). It keeps the OK view so unbind can detach that listener.
 */
package com.minerix.base.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class My1ButtonDialog_ViewBinding implements Unbinder {
    public My1ButtonDialog target;

    public View okView;

    @UiThread
    public My1ButtonDialog_ViewBinding(final My1ButtonDialog target, View source) {
        this.target = target;
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mTextViewContent'", TextView.class);
        // Looked up as a plain View first so the same instance can serve both as the field value
        // and as the click source.
        View okView = Utils
                .findRequiredView(source, R.id.textViewOk, "field 'mTextViewOk' and method 'onclick'");
        target.mTextViewOk = Utils.castView(okView, R.id.textViewOk, "field 'mTextViewOk'", TextView.class);
        this.okView = okView;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the earlier
        // one has been handled, so onclick() is not run twice for one fast double tap.
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        My1ButtonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewContent = null;
        target.mTextViewOk = null;

        // The listener captures target, so it is removed here; otherwise the view would keep the
        // dialog reachable after unbinding.
        okView.setOnClickListener(null);
        this.okView = null;
    }
}
