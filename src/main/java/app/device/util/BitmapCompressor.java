/*
 * Loads an image from a content Uri scaled so that its shorter side is near a requested size, then
 * encodes it to bytes in a chosen format and quality. Decoding reads the stream twice: first for
 * bounds only, then for pixels. The pixels come either from inSampleSize subsampling or from a
 * full decode redrawn on a canvas at an exact fractional scale. The compress helpers chain from
 * stream to output to byte array, and each returns null or does nothing when it is given no
 * bitmap.
 */
package app.device.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapCompressor {
    @Nullable
    public static byte[] compressUriToBytes(Uri imgUri, Bitmap.CompressFormat outFormat, int reqSize,
                                            boolean ifExceedAllowZoom, @IntRange(from = 1, to = 100) int quality,
                                            int sampleModePow) {
        // Null when the Uri is null, the Uri cannot be opened, or decoding produces no bitmap.
        Bitmap bitmap = decodeSampledBitmap(imgUri, outFormat, reqSize, ifExceedAllowZoom, sampleModePow);
        if (bitmap == null) {
            return null;
        }
        return compressToBytes(bitmap, quality, outFormat);
    }

    /**
     * @param sampleModePow 采样模式:1=2次幂采样 2=任意倍数模式
     */
    @Nullable
    public static Bitmap decodeSampledBitmap(Uri imgUri, Bitmap.CompressFormat outFormat, int reqSize,
                                             boolean ifExceedAllowZoom, int sampleModePow) {
        if (imgUri == null) {
            return null;
        }
        // Any mode other than 1 or 2 falls back to 1, the inSampleSize path.
        if (sampleModePow != 1 && sampleModePow != 2) {
            sampleModePow = 1;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels. The stream is
        // consumed by it, so it is closed here and reopened for the real decode.
        options.inJustDecodeBounds = true;
        InputStream input = null;
        try {
            try {
                input = Utils.getApp().getContentResolver().openInputStream(imgUri);
                BitmapFactory.decodeStream(input, null, options);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                return null;
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        options.inJustDecodeBounds = false;
        // Example: a 3000x2000 image with reqSize 500 is scaled by its shorter side, giving
        // 2000/500 = 4.0.
        float sampleScale = calculateSampleScale(options.outWidth, options.outHeight,
                reqSize, ifExceedAllowZoom);
        Bitmap resultBitmap;
        if (sampleModePow == 1) {
            int p = (int) sampleScale;
            // Rounds a fractional scale up, so 2.3 becomes 3 and 4.0 stays 4; the decoder may then
            // use the nearest lower power of two.
            options.inSampleSize = p == sampleScale ? p : p + 1;

            try {
                input = Utils.getApp().getContentResolver().openInputStream(imgUri);
                resultBitmap = BitmapFactory.decodeStream(input, null, options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                input = Utils.getApp().getContentResolver().openInputStream(imgUri);
                // Decodes at full resolution, then scaleBitmap divides both sides by the exact
                // float scale: 3000x2000 at 2.5 becomes 1200x800. A failed decode passes null
                // through scaleBitmap.
                resultBitmap = BitmapFactory.decodeStream(input);
                resultBitmap = scaleBitmap(resultBitmap, outFormat, sampleScale, options.inPreferredConfig);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return resultBitmap;
    }

    @Nullable
    public static ByteArrayOutputStream compressToStream(Bitmap sourceBitmap, Bitmap.CompressFormat compressFormat,
                                                         @IntRange(from = 1, to = 100) int quality) {
        if (sourceBitmap == null) {
            return null;
        }
        // The caller gets back the stream filled with the encoded image, not a copy of its bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        compressToOutput(sourceBitmap, compressFormat, quality, byteArrayOutputStream);
        return byteArrayOutputStream;
    }

    public static void compressToOutput(Bitmap bitmap, Bitmap.CompressFormat compressFormat,
                                        @IntRange(from = 1, to = 100) int quality, OutputStream byteArrayOutputStream) {
        if (bitmap == null) {
            return;
        }
        // The caller owns the stream, and it is not closed here.
        bitmap.compress(compressFormat, quality, byteArrayOutputStream);
    }

    @Nullable
    public static byte[] compressToBytes(Bitmap sourceBitmap, @IntRange(from = 1, to = 100) int quality,
                                         Bitmap.CompressFormat compressFormat1) {
        ByteArrayOutputStream byteArrayOutputStream = compressToStream(sourceBitmap, compressFormat1, quality);
        if (byteArrayOutputStream != null) {
            return byteArrayOutputStream.toByteArray();
        }
        return null;
    }

    public static byte[] compressUriToJpeg(Uri imgUri, int reqSize, boolean ifExceedAllowZoom,
                                           @IntRange(from = 1, to = 100) int quality, int sampleModePow) {
        return compressUriToBytes(imgUri, Bitmap.CompressFormat.JPEG, reqSize, ifExceedAllowZoom, quality, sampleModePow);
    }

    public static Bitmap scaleBitmap(Bitmap srcBitmap, Bitmap.CompressFormat format, float sampleScale, Bitmap.Config config) {
        if (srcBitmap == null) {
            return null;
        }
        // When no config is given, JPEG output uses RGB_565 because JPEG has no alpha channel;
        // every other format uses ARGB_8888.
        if (config == null) {
            if (Bitmap.CompressFormat.JPEG.equals(format)) {
                config = Bitmap.Config.RGB_565;
            } else {
                config = Bitmap.Config.ARGB_8888;
            }
        }
        // Sides are truncated after division, and a scale below 1 enlarges the image, for example
        // 300 wide at 0.5 becomes 600.
        Bitmap resultBitmap = Bitmap.createBitmap((int) (srcBitmap.getWidth() / sampleScale),
                (int) (srcBitmap.getHeight() / sampleScale), config);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(srcBitmap, null, new RectF(0f, 0f, resultBitmap.getWidth(), resultBitmap.getHeight()), null);

        // The source is recycled, so the caller must not draw or read srcBitmap after this call.
        srcBitmap.recycle();
        return resultBitmap;
    }

    /**
     * Scales by the shorter side: 800x1200 with reqSize 400 gives 800/400 = 2.0. A result below 1
     * means the image is already smaller than requested and is clamped to 1 unless enlarging is
     * allowed, so 300x300 with reqSize 600 gives 0.5 or 1.
     */
    public static float calculateSampleScale(int width, int height, int reqSize, boolean ifExceedAllowZoom) {
        float sampleScale;
        if (width < height) {
            sampleScale = width / (float) reqSize;
        } else {
            sampleScale = height / (float) reqSize;
        }
        if (sampleScale < 1 && !ifExceedAllowZoom) {
            return 1;
        }
        return sampleScale;
    }
}
