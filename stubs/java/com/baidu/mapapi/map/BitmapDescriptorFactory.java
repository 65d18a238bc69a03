/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): icons from a
 * drawable resource, an asset or a view, drawn into bitmaps with the app's own resources. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(final int resourceId) {
        return new BitmapDescriptor(() -> {
            Context context = Utils.getApp();
            Drawable drawable = context.getDrawable(resourceId);
            int width = Math.max(1, drawable.getIntrinsicWidth()), height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        });
    }

    public static BitmapDescriptor fromAsset(final String name) {
        return new BitmapDescriptor(() -> {
            try (InputStream in = Utils.getApp().getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** The view as it looks now, measured at its own size. */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(() -> bitmap);
    }
}
