/*
 * Assigns AppVersionActivity's view fields from the given root. Taps on textViewHasUpdate and
 * viewUpdateItem are both routed to the activity's onClick. Those two views are also kept in their
 * own fields so that unbind can detach their listeners after clearing the activity's fields.
 * ButterKnife's DebouncingOnClickListener is used for both, so rapid repeat taps do not start
 * checkForUpdate twice. Construction fails if any required id is missing, and unbind may run only
 * once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class AppVersionActivity_ViewBinding implements Unbinder {
    public AppVersionActivity target;

    public View view2131297323;
    public View view2131297099;

    @UiThread
    public AppVersionActivity_ViewBinding(final AppVersionActivity target, View source) {
        this.target = target;

        View view;
        target.mTextViewVersionCode = Utils.findRequiredViewAsType(source, R.id.textViewVersionCode, "field 'mTextViewVersionCode'", TextView.class);
        // This view serves as both a field and a click target, which is why the lookup message
        // names both uses before it is cast to TextView.
        view = Utils.findRequiredView(source, R.id.textViewHasUpdate, "field 'mTextViewHasUpdate' and method 'onClick'");
        target.mTextViewHasUpdate = Utils.castView(view, R.id.textViewHasUpdate, "field 'mTextViewHasUpdate'", TextView.class);
        view2131297323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tvCopyRight, "field 'mTvCopyRight'", TextView.class);
        target.mBtnUseAgreement = Utils.findRequiredView(source, R.id.btnUseAgreement, "field 'mBtnUseAgreement'");
        target.mBtnPolicy = Utils.findRequiredView(source, R.id.btnPolicy, "field 'mBtnPolicy'");
        // viewUpdateItem has no field on the activity; it is looked up only to receive the click.
        view = Utils.findRequiredView(source, R.id.viewUpdateItem, "method 'onClick'");
        view2131297099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppVersionActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewVersionCode = null;
        target.mTextViewHasUpdate = null;
        target.mTvCopyRight = null;
        target.mBtnUseAgreement = null;
        target.mBtnPolicy = null;

        // The listeners are detached here, which the activity fields alone would not do.
        view2131297323.setOnClickListener(null);
        view2131297323 = null;
        view2131297099.setOnClickListener(null);
        view2131297099 = null;
    }
}
