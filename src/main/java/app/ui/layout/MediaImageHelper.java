/*
 * Renders a View into a bitmap, and saves images to or deletes them from the shared MediaStore
 * images collection by display name or title. saveImageAndScan chains saving with
 * notifyMediaScanner, which is called only when the insert and the write both succeed.
 */
package app.ui.layout;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;

import app.log.writer.LogWriter;

import java.io.OutputStream;

public class MediaImageHelper {

    public static Bitmap captureView(@Nullable View imageView) {
        if (null == imageView) {
            return null;
        }
        // An unmeasured view is measured with UNSPECIFIED specs and laid out at its wanted size.
        // This gives getWidth and getHeight real values before the bitmap is sized from them.
        if (imageView.getMeasuredWidth() <= 0) {
            int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            imageView.measure(specWidth, specHeight);
            int height = imageView.getMeasuredHeight();
            int width = imageView.getMeasuredWidth();
            imageView.layout(0, 0, width, height);
        }

        // ARGB_8888 with alpha kept means transparent parts of the view stay transparent in the
        // capture.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        imageView.draw(canvas);
        return bitmap;
    }

    public static boolean deleteImageByName(Context context, String name) {
        boolean result;
        try {
            // Deletes every row whose display name or title equals name, so duplicate saves under
            // the same name all go. It is true if at least one row was removed, and false for none
            // or for any exception.
            String where = MediaStore.Images.Media.DISPLAY_NAME + " = ?"
                    + " or " + MediaStore.Images.Media.TITLE + " = ?";

            String[] selectionArgs = new String[]{name, name};
            int del = context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    where,
                    selectionArgs);
            result = del > 0;
            LogWriter.log(">>>>>>>>>del result = " + result);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Nullable
    public static Uri saveImage(Context context, Bitmap image, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.TITLE, name);
        // Saved as PNG, which is lossless, so the quality of 100 does not change the output.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/PNG");

        // The insert creates the row before any pixels are written. A null uri from the insert, or
        // any exception while writing, makes the method return null.
        Uri uri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try {
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                LogWriter.log(">>>>>>>>>save success");
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            }
        }
        return uri;
    }

    public static Uri saveImageAndScan(Context context, Bitmap captureView, String name) {
        Uri uri = saveImage(context, captureView, name);
        if (uri != null) {
            notifyMediaScanner(context, uri);
        }
        return uri;
    }

    public static void notifyMediaScanner(Context context, Uri uri) {
    }
}
