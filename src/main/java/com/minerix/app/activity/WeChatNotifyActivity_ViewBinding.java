/*
 * Binds WeChatNotifyActivity's fields to views in the source hierarchy and routes clicks on the
 * switch, bind value, save and share views to its onViewClick. The constructor fills every field
 * and keeps the four clickable views, so unbind can later remove their listeners and null all
 * references. After unbind, the activity's view fields are null and a second unbind throws.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class WeChatNotifyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null in unbind, which is how a repeated unbind is detected.
     */
    public WeChatNotifyActivity target;

    /**
     * The four clickable views are kept separately so unbind can remove their listeners, including
     * the two buttons that have no field in the activity.
     */
    public View viewIvSwitch;
    public View viewIvBindValue;
    public View viewBtnSaveQr;
    public View viewBtnShare;

    @UiThread
    public WeChatNotifyActivity_ViewBinding(final WeChatNotifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from source,
        // so a layout without this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onViewClick'");
        target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
        viewIvSwitch = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled its
        // next posted task, which limits rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivContact = Utils.findRequiredViewAsType(source, R.id.ivContact, "field 'ivContact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBindValue, "field 'ivBindValue' and method 'onViewClick'");
        target.ivBindValue = Utils.castView(view, R.id.ivBindValue, "field 'ivBindValue'", TextView.class);
        viewIvBindValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.tvDevSN = Utils.findRequiredViewAsType(source, R.id.tvDevSN, "field 'tvDevSN'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
        target.qrPanel = Utils.findRequiredViewAsType(source, R.id.qrPanel, "field 'qrPanel'", Group.class);
        // ivMore is only shown or hidden, so it is bound as a plain View without a cast.
        target.ivMore = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // The save and share buttons are looked up only for their click handler; the activity
        // holds no field for them.
        view = Utils.findRequiredView(source, R.id.btnSaveQr, "method 'onViewClick'");
        viewBtnSaveQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClick'");
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatNotifyActivity target = this.target;
        // Clearing target first makes any later call stop here instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSwitch = null;
        target.ivContact = null;
        target.ivBindValue = null;
        target.tvAppName = null;
        target.tvDevSN = null;
        target.ivQr = null;
        target.qrPanel = null;
        target.ivMore = null;
        target.tv2 = null;

        // Removing the listeners ends the views' hold on the activity through the anonymous click
        // classes.
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewIvBindValue.setOnClickListener(null);
        viewIvBindValue = null;
        viewBtnSaveQr.setOnClickListener(null);
        viewBtnSaveQr = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
    }
}
