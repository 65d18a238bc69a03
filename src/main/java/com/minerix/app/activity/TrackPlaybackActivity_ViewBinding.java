/*
 * Butter Knife binder for the track playback screen. The constructor finds each annotated view in
 * the source by id and assigns it to the matching activity field. findRequiredViewAsType throws if
 * a view is missing or has the wrong type, naming the field in the message. unbind clears those
 * fields so the activity no longer holds its views.
 */
package com.minerix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.minerix.base.R;

public class TrackPlaybackActivity_ViewBinding implements Unbinder {

    public TrackPlaybackActivity target;

    @UiThread
    public TrackPlaybackActivity_ViewBinding(TrackPlaybackActivity target, View source) {
        // The target is kept so unbind can clear the same activity's fields later.
        this.target = target;

        target.bdMapView = Utils.findRequiredViewAsType(source, R.id.bdMapView, "field 'bdMapView'", TextureMapView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
        target.imageViewPlay = Utils.findRequiredViewAsType(source, R.id.imageViewPlay, "field 'imageViewPlay'", ImageView.class);
        target.textViewSpeedValue = Utils.findRequiredViewAsType(source, R.id.textViewSpeedValue, "field 'textViewSpeedValue'", TextView.class);
        target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
        target.textViewPlaybackRateValue = Utils.findRequiredViewAsType(source, R.id.textViewPlaybackRateValue, "field 'textViewPlaybackRateValue'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackPlaybackActivity target = this.target;
        if (target == null) {
            // A second unbind is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means any later call to unbind hits the check above.
        this.target = null;

        target.bdMapView = null;
        target.textViewTime = null;
        target.imageViewPlay = null;
        target.textViewSpeedValue = null;
        target.tvTimeValue = null;
        target.textViewPlaybackRateValue = null;
        target.seekBar = null;
    }
}
