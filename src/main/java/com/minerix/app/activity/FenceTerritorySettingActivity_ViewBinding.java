/*
 * Wires FenceTerritorySettingActivity to its layout: it finds the city text, the cancel button and
 * the two toggle views and stores them in the activity's fields, and sends clicks on those three
 * plus the city panel and the save button to onViewClick. Each clickable view is kept here so
 * unbind() can remove its listener and drop the view; unbind() may run only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valratix.lib.view.IconTextView;
import com.minerix.base.R;

public class FenceTerritorySettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which is how a second unbind() is detected.
     */
    public FenceTerritorySettingActivity target;

    public View btnCancelView;
    public View typeInView;
    public View typeOutView;
    public View cityPanelView;
    public View btnSaveView;

    @UiThread
    public FenceTerritorySettingActivity_ViewBinding(FenceTerritorySettingActivity target, View source) {
        this.target = target;

        // The findRequiredView calls throw when the id is missing from the layout or the view has
        // the wrong type; the quoted text names the field or method in that error.
        target.tvCityDes = Utils.findRequiredViewAsType(source, R.id.tvCityDes, "field 'tvCityDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.valratix.base.R.id.btnCancel, "field 'btnCancel' and method 'onViewClick'");
        target.btnCancel = Utils.castView(view, com.valratix.base.R.id.btnCancel, "field 'btnCancel'", TextView.class);
        btnCancelView = view;
        // The debouncing listener ignores clicks that arrive before it has reset after the
        // previous one, which guards save and delete against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeIn, "field 'typeIn' and method 'onViewClick'");
        target.typeIn = Utils.castView(view, R.id.typeIn, "field 'typeIn'", IconTextView.class);
        typeInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeOut, "field 'typeOut' and method 'onViewClick'");
        target.typeOut = Utils.castView(view, R.id.typeOut, "field 'typeOut'", IconTextView.class);
        typeOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The city panel and save button have no fields in the activity; they are only looked up
        // to attach listeners.
        view = Utils.findRequiredView(source, R.id.cityPanel, "method 'onViewClick'");
        cityPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClick'");
        btnSaveView = view;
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
        FenceTerritorySettingActivity target = this.target;
        // A second unbind() fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners releases the activity's references to its
        // views.
        target.tvCityDes = null;
        target.btnCancel = null;
        target.typeIn = null;
        target.typeOut = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        typeInView.setOnClickListener(null);
        typeInView = null;
        typeOutView.setOnClickListener(null);
        typeOutView = null;
        cityPanelView.setOnClickListener(null);
        cityPanelView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
