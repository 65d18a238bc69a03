/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): a line through
 * points; each segment takes the colour of its texture. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Each segment is drawn as a round-capped straight line in a single colour, sampled from the
 * centre pixel of its texture, whereas the Baidu SDK draws the texture image itself along the
 * line.
 */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width;
    private final int color;
    private final List<BitmapDescriptor> textures;
    private final List<Integer> textureIndex;

    Polyline(PolylineOptions options) {
        setCommon(options);
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
        textures = options.textures;
        textureIndex = options.textureIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    private int segmentColor(int segment) {
        if (textures == null || textures.isEmpty()) {
            return color;
        }
        int index = textureIndex == null || textureIndex.isEmpty()
                ? 0 : textureIndex.get(Math.min(segment, textureIndex.size() - 1));
        Bitmap bitmap = textures.get(Math.max(0, Math.min(index, textures.size() - 1))).getBitmap();
        return bitmap == null ? color : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint) {
        List<LatLng> line = points;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 1; i < line.size(); i++) {
            Point from = projection.toScreenLocation(line.get(i - 1));
            Point to = projection.toScreenLocation(line.get(i));
            paint.setColor(segmentColor(i - 1));
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
        }
    }
}
