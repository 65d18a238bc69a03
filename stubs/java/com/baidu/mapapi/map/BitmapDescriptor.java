/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): an icon image,
 * loaded when it is first asked for. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import java.util.function.Supplier;

public final class BitmapDescriptor {
    private Supplier<Bitmap> source;
    private Bitmap bitmap;

    BitmapDescriptor(Supplier<Bitmap> source) {
        this.source = source;
    }

    /** Null when the image can't be had (e.g. an asset that is not there). */
    public synchronized Bitmap getBitmap() {
        if (source != null) {
            bitmap = source.get();
            source = null;
        }
        return bitmap;
    }
}
