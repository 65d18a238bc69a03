/*
 * Draws the source through a clamped BitmapShader onto a pooled ARGB_8888 bitmap of the same size,
 * so pixels outside the drawn shapes stay transparent. equals, hashCode and updateDiskCacheKey all
 * use radius, margin and cornerType, which lets Glide's caches tell instances apart. All three
 * must change together if a field is added.
 */
package com.minerix.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image named by the corner type with the
 * given radius, inside a margin that stays transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    public static final String ID = "com.minerix.app.ui.RoundedCornersTransformation";

    public final int radius;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is enabled so the margin and the cut corners can be transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        float right = width - margin;
        float bottom = height - margin;
        // CornerType.BOTTOM: a rounded rectangle over the lower part, square above it.
        canvas.drawRoundRect(new RectF(margin, Math.max(margin, bottom - 2 * radius), right, bottom), radius, radius, paint);
        // The square part runs from the top margin to one radius above the bottom and covers the
        // round rectangle's upper corners, so only the lower ones stay round. Example: height 100,
        // margin 0, radius 10 gives a round rectangle from 80 to 100 and a square one from 0 to
        // 90. Math.max stops both tops from rising above the margin on short images.
        canvas.drawRect(new RectF(margin, margin, right, Math.max(margin, bottom - radius)), paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Folds the fields into the hash of ID. Objects equal under equals get equal hashes, since
        // both compare the same fields.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string holds every field, so any difference in radius, margin or corner type is
        // cached separately.
        messageDigest.update((ID + radius + "," + margin + "," + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    public enum CornerType {
        BOTTOM
    }
}
