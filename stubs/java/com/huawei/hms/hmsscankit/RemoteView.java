/* Stand-in for Huawei ScanKit's camera preview (not served: a camera scanner). There is no camera
 * here: the view shows a dark preview area and never finds a code on its own, so the result
 * callback is not called; the torch switch only keeps its state. Album pictures go through ScanUtil. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private boolean lightOn;

    private RemoteView(Activity activity) {
        super(activity);
        setBackgroundColor(0xFF202020);
    }

    public void setOnResultCallback(OnResultCallback callback) {
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    /**
     * The lifecycle calls are empty here, where ScanKit uses them to open, start, pause and
     * release the camera.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void pauseContinuouslyScan() {
    }

    public void resumeContinuouslyScan() {
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The whole view is the scan area. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        /**
         * The formats are ignored, where ScanKit limits camera scanning to the formats given.
         */
        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
