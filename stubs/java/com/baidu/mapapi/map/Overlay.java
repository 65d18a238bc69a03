/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): something drawn
 * on a BaiduMap, kept there until it is removed. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    private volatile boolean removed;
    private volatile boolean visible = true;
    private Bundle extraInfo;

    void setCommon(OverlayOptions options) {
        visible = options.visible;
        extraInfo = options.extraInfo;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (map != null) {
                map.removeOverlay(this);
            }
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    void changed() {
        if (map != null) {
            map.view.postInvalidate();
        }
    }

    abstract void draw(Canvas canvas, Projection projection, Paint paint);
}
