/*
 * Wires the ride-history detail screen's views into fields of the activity. The constructor looks
 * up each required view by id in the given root view and assigns it. unbind sets every one of
 * those fields back to null. Each binding instance can be unbound only once: unbind nulls target
 * and throws if it is called again.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public class RideHistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    public RideHistoryDetailActivity target;

    @UiThread
    public RideHistoryDetailActivity_ViewBinding(RideHistoryDetailActivity target, View source) {
        this.target = target;

        target.bdMapView = Utils.findRequiredViewAsType(source, R.id.bdMapView, "field 'bdMapView'", TextureMapView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
        target.imageViewPlay = Utils.findRequiredViewAsType(source, R.id.imageViewPlay, "field 'imageViewPlay'", ImageView.class);
        target.textViewStart = Utils.findRequiredViewAsType(source, R.id.textViewStart, "field 'textViewStart'", TextView.class);
        target.textViewEnd = Utils.findRequiredViewAsType(source, R.id.textViewEnd, "field 'textViewEnd'", TextView.class);
        target.textViewDistanceValue = Utils.findRequiredViewAsType(source, R.id.textViewDistanceValue, "field 'textViewDistanceValue'", TextView.class);
        target.textViewDuringValue = Utils.findRequiredViewAsType(source, R.id.textViewDuringValue, "field 'textViewDuringValue'", TextView.class);
        target.textViewSpeedValue = Utils.findRequiredViewAsType(source, R.id.textViewSpeedValue, "field 'textViewSpeedValue'", TextView.class);
        target.textViewMaxSpeedValue = Utils.findRequiredViewAsType(source, R.id.textViewMaxSpeedValue, "field 'textViewMaxSpeedValue'", TextView.class);
        target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
        // The four item views are gathered into one array by arrayFilteringNull. Each lookup is a
        // required one, so a missing id fails here rather than leaving an empty slot.
        target.items = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.item1, "field 'items'"), Utils.findRequiredView(source, R.id.item2, "field 'items'"), Utils.findRequiredView(source, R.id.item3, "field 'items'"), Utils.findRequiredView(source, R.id.item4, "field 'items'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        RideHistoryDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so even a failure while nulling fields below leaves this
        // binding marked as cleared.
        this.target = null;

        target.bdMapView = null;
        target.textViewTime = null;
        target.imageViewPlay = null;
        target.textViewStart = null;
        target.textViewEnd = null;
        target.textViewDistanceValue = null;
        target.textViewDuringValue = null;
        target.textViewSpeedValue = null;
        target.textViewMaxSpeedValue = null;
        target.layoutBottom = null;
        target.items = null;
    }
}
