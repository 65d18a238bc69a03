/*
 * Connects RepairsActivity's annotated fields to views in the inflated layout and routes taps on
 * the branch panel to viewClick. The constructor looks up every view by id and stores it on the
 * target. unbind nulls those fields and detaches the click listener, so the pair must be used in
 * that order, and only once.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.base.R;

public class RepairsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public RepairsActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    public View viewBranchInfoPanel;

    @UiThread
    public RepairsActivity_ViewBinding(final RepairsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails immediately if the id is missing from the layout or has a different
        // view type, so a layout change shows up at bind time rather than as a later null field.
        target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
        target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
        target.tvDevSNValue = Utils.findRequiredViewAsType(source, R.id.tvDevSNValue, "field 'tvDevSNValue'", TextView.class);
        target.tvCarTypeValue = Utils.findRequiredViewAsType(source, R.id.tvCarTypeValue, "field 'tvCarTypeValue'", TextView.class);
        target.tvCarVinValue = Utils.findRequiredViewAsType(source, R.id.tvCarVinValue, "field 'tvCarVinValue'", TextView.class);
        target.edContactInfo = Utils.findRequiredViewAsType(source, R.id.edContactInfo, "field 'edContactInfo'", EditText.class);
        target.edQuestionDes = Utils.findRequiredViewAsType(source, R.id.edQuestionDes, "field 'edQuestionDes'", EditText.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tvCarVin, "field 'tvCarVin'", TextView.class);
        target.tvDevSN = Utils.findRequiredViewAsType(source, R.id.tvDevSN, "field 'tvDevSN'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvProductTime = Utils.findRequiredViewAsType(source, R.id.tvProductTime, "field 'tvProductTime'", TextView.class);
        target.tvProductTimeValue = Utils.findRequiredViewAsType(source, R.id.tvProductTimeValue, "field 'tvProductTimeValue'", TextView.class);
        target.tvEngineImei = Utils.findRequiredViewAsType(source, R.id.tvEngineImei, "field 'tvEngineImei'", TextView.class);
        target.tvEngineImeiValue = Utils.findRequiredViewAsType(source, R.id.tvEngineImeiValue, "field 'tvEngineImeiValue'", TextView.class);
        target.tvEngineIdValue = Utils.findRequiredViewAsType(source, R.id.tvEngineIdValue, "field 'tvEngineIdValue'", TextView.class);
        target.tvControlIdValue = Utils.findRequiredViewAsType(source, R.id.tvControlIdValue, "field 'tvControlIdValue'", TextView.class);
        target.tvEngineControl = Utils.findRequiredViewAsType(source, R.id.tvEngineControl, "field 'tvEngineControl'", TextView.class);
        target.tvEngineid = Utils.findRequiredViewAsType(source, R.id.tvEngineid, "field 'tvEngineid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.branchInfoPanel, "method 'viewClick'");
        viewBranchInfoPanel = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps opens
        // the branch picker at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views. Any code that touches
        // these fields after unbind would hit nulls.
        target.tvBranchName = null;
        target.groupMore = null;
        target.tvDevSNValue = null;
        target.tvCarTypeValue = null;
        target.tvCarVinValue = null;
        target.edContactInfo = null;
        target.edQuestionDes = null;
        target.tvCarType = null;
        target.tvCarVin = null;
        target.tvDevSN = null;
        target.recyclerView = null;
        target.tvProductTime = null;
        target.tvProductTimeValue = null;
        target.tvEngineImei = null;
        target.tvEngineImeiValue = null;
        target.tvEngineIdValue = null;
        target.tvControlIdValue = null;
        target.tvEngineControl = null;
        target.tvEngineid = null;

        // Detaches the listener that still holds the target before the reference to the panel is
        // dropped.
        viewBranchInfoPanel.setOnClickListener(null);
        viewBranchInfoPanel = null;
    }
}
