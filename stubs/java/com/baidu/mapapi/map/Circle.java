/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): a circle of a
 * radius in meters around a center. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    private volatile LatLng center;
    private volatile int radius;
    private final Stroke stroke;
    private final int fillColor;

    Circle(CircleOptions options) {
        setCommon(options);
        center = options.center;
        radius = options.radius;
        stroke = options.stroke;
        fillColor = options.fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        changed();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        changed();
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint) {
        if (center == null) {
            return;
        }
        Point point = projection.toScreenLocation(center);
        float pixels = projection.metersToEquatorPixels(radius) / (float) Math.cos(Math.toRadians(center.latitude));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(point.x, point.y, pixels, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawCircle(point.x, point.y, pixels, paint);
        }
    }
}
