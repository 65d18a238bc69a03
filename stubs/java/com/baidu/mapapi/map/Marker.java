/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): an icon at a
 * point, with its anchor, rotation, title and extra info. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private static final int NO_ICON_SIZE = 48;
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private volatile float rotate;
    private final float anchorX, anchorY;
    private final int yOffset;
    private final String title;
    private final boolean clickable;

    Marker(MarkerOptions options) {
        setCommon(options);
        position = options.position;
        icon = options.icon;
        rotate = options.rotate;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
        yOffset = options.yOffset;
        title = options.title;
        clickable = options.clickable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public String getTitle() {
        return title;
    }

    /** Where the icon stands on the screen: its anchor on the point, raised by yOffset. */
    private Rect bounds(Projection projection) {
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        int width = bitmap != null ? bitmap.getWidth() : NO_ICON_SIZE;
        int height = bitmap != null ? bitmap.getHeight() : NO_ICON_SIZE;
        Point point = projection.toScreenLocation(position);
        int left = Math.round(point.x - anchorX * width);
        int top = Math.round(point.y - anchorY * height) - yOffset;
        return new Rect(left, top, left + width, top + height);
    }

    boolean hit(Projection projection, Point point) {
        return clickable && isVisible() && position != null && bounds(projection).contains(point.x, point.y);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint) {
        if (position == null) {
            return;
        }
        Rect rect = bounds(projection);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        canvas.save();
        canvas.rotate(-rotate, rect.exactCenterX(), rect.exactCenterY());
        if (bitmap != null) {
            paint.setAlpha(255); // the icon's own opacity, not that of the shape drawn before it
            canvas.drawBitmap(bitmap, null, rect, paint);
        } else {
            // With no icon this stub draws a small red dot, where the SDK throws when a marker is
            // added without an icon.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), NO_ICON_SIZE / 4f, paint);
        }
        canvas.restore();
    }
}
