/*
 * Decodes an image from a Uri into a Bitmap near a requested size, reads an image's byte count,
 * dimensions and MIME type without decoding pixels, compresses bitmaps and rescales them.
 * decodeSampledBitmapWithConfig first reads the bounds, derives a ratio through
 * calculateSampleSize, then either decodes with an integer inSampleSize or decodes at full size
 * and hands the result to scaleBitmap. Each pass reopens the Uri through UriStreamOpener, because
 * the stream used by the previous decode has already been closed.
 */
package app.ui.helper;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.IntRange;

import com.valratix.lib.bean.BitmapInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtil {
    /**
     * Shared by every scaleBitmap call; filtering smooths the pixels when the source is drawn into
     * a smaller or larger rectangle.
     */
    public static final Paint paint = new Paint();

    static {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * 使用正确的采样方式和质量解码图片
     *
     * @param inputUri   输入图片路径
     * @param size       输出图片大小
     * @param allowUp    允许图片放大
     */

    public static Bitmap decodeSampledBitmap(Uri inputUri,
                                             CompressFormat compressFormat, int size,
                                             boolean allowUp, int sampleSize) {
        // A null config leaves the preferred config at the BitmapFactory.Options default.
        return decodeSampledBitmapWithConfig(inputUri, compressFormat, null,
                size, allowUp, sampleSize);
    }

    /**
     * 使用正确的采样、压缩方式、config解码Bitmap。Bitmap的Config是可以自定义的
     *
     * @param inputUri      输入图片的Uri
     * @param compressForm  压缩JPEG or PNG
     * @param config        结果Bitmap的Config
     * @param size          结果图片的大小
     * @param allowUp       允许图片放大
     * @param sampleSize    采样方式
     * @return 结果图片Bitmap
     */
    public static Bitmap decodeSampledBitmapWithConfig(Uri inputUri,
                                                       CompressFormat compressForm, Config config, int size,
                                                       boolean allowUp, int sampleSize) {
        InputStream in = null;

        // Nothing has been opened yet, so returning here leaves no stream to close.
        if (inputUri == null) return null;             //防止空指针

        //可接受参数为1或者2
        if (sampleSize != 1 && sampleSize != 2) {
            // Any other value, such as 0 or 4, falls back to 1, the sampled-decode path.
            sampleSize = 1;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        try {
            in = UriStreamOpener.open(inputUri);
            BitmapFactory.decodeStream(in, null, options);  //读取图片
        } catch (FileNotFoundException e) {     //防止图片不存在
            e.printStackTrace();
            // A missing file aborts, while any other IOException falls through with whatever
            // bounds the first pass managed to fill.
            return null;
        } catch (IOException e) {       //防止图片读取失败
            e.printStackTrace();
        } finally {             //关闭输入流
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Must be cleared, or the next decode would again return only bounds and no Bitmap.
        options.inJustDecodeBounds = false;
        if (config != null) {                   //设置Config
            options.inPreferredConfig = config;
        }
        float sampleRatio = calculateSampleSize(options.outWidth,
                options.outHeight, size, allowUp);

        if (sampleSize == 1) {              //etc：outSize=500*800，inSize=250*400 处理后得到250*400图片
            // A fractional ratio is rounded up: a 1000x1600 image with size 400 gives 1000 / 400 =
            // 2.5, so inSampleSize is 3. With allowUp and a ratio of 0.5, (int) 0.5 is 0, which
            // differs from 0.5, so the value becomes 1.
            options.inSampleSize = (int) sampleRatio == sampleRatio ? (int) sampleRatio
                    : (int) sampleRatio + 1;
            try {
                in = UriStreamOpener.open(inputUri);
                // Whatever the decode returns, null included, is returned, so this path reaches
                // the scaling fallback below only when opening or reading throws an IOException.
                return BitmapFactory.decodeStream(in, null, options);     //生成bitmap
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 采样解码读取失败时，继续使用缩放方式解码
        Bitmap unscaledBitmap = null;
        // Reached when sampleSize is 2, or when the sampled pass threw an IOException.
        try {
            in = UriStreamOpener.open(inputUri);
            // Decodes at full resolution, so memory for every source pixel is needed before
            // scaleBitmap shrinks the image.
            unscaledBitmap = BitmapFactory.decodeStream(in);
            // Options starts with ARGB_8888 as its preferred config, so this call always passes a
            // non-null config and scaleBitmap never picks one from compressForm here.
            return scaleBitmap(unscaledBitmap, compressForm,
                    sampleRatio, options.inPreferredConfig);    //缩放图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 压缩Bitmap
     *
     * @param bitmap      位图
     * @param format      压缩格式
     * @param quality     压缩质量1-100
     * @param outputStream 输出流
     */
    public static void compressBitmap(Bitmap bitmap, CompressFormat format, @IntRange(from = 1, to = 100) int quality, OutputStream outputStream) {
        if (bitmap == null) {
            return ;
        }
        // The stream is left open; the caller owns it and must flush and close it.
        bitmap.compress(format, quality, outputStream);
    }

    /**
     * 读取图片信息
     *
     * @param input 输入图片的Uri
     * @return 图片信息类
     */
    public static BitmapInfo readBitmapInfo(Uri input) {
        if (input == null) {
            return null;
        }
        try {
            // readBitmapInfoFromStream closes the stream it receives, so none is leaked here.
            return readBitmapInfoFromStream(UriStreamOpener.open(input));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 读取图片信息
     *
     * @param input 输入图片流
     * @return 图片信息类
     */
    public static BitmapInfo readBitmapInfoFromStream(InputStream input) {
        if (input == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int available = 0;
        options.inJustDecodeBounds = true;
        try {
            // Read before decoding, so the size in BitmapInfo is the count of bytes the stream
            // reports as readable without blocking at that moment.
            available = input.available();
            BitmapFactory.decodeStream(input, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // FileNotFoundException returns null; any other exception still yields a BitmapInfo
            // built from whatever the options held.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed in every case, so it cannot be reused afterwards.
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        options.inJustDecodeBounds = false;
        return new BitmapInfo(available, options.outWidth, options.outHeight, options.outMimeType);
    }

    /**
     * 缩放图片
     *
     * @param unscaledBitmap 原图片
     * @param compressForm   压缩格式
     * @param sampleRatio    缩放大小
     * @param config         Bitmap的Config，如果未为null直接使用
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap unscaledBitmap,
                                     CompressFormat compressForm, float sampleRatio, Config config) {
        if (unscaledBitmap == null) {
            return null;
        }
        // Both sides are divided by the same ratio and truncated: 1000x1600 with ratio 2.5 gives
        // 400x640.
        int width = (int) (unscaledBitmap.getWidth() / sampleRatio);
        int height = (int) (unscaledBitmap.getHeight() / sampleRatio);
        Bitmap scaledBitmap;
        // With no config, JPEG output gets RGB_565, which has no alpha channel, and any other
        // format gets ARGB_8888, which keeps transparency.
        if (config == null) {
            //根据压缩格式
            scaledBitmap = Bitmap
                    .createBitmap(
                            width,
                            height,
                            CompressFormat.JPEG.equals(compressForm) ? Config.RGB_565
                                    : Config.ARGB_8888);
        } else {
            //结果image的Config根据指定进行配置
            scaledBitmap = Bitmap.createBitmap(width, height, config);
        }

        Canvas canvas = new Canvas(scaledBitmap);
        // A null source rectangle draws the whole bitmap, stretched to fill the destination
        // rectangle.
        canvas.drawBitmap(unscaledBitmap, null,
                new RectF(0, 0, scaledBitmap.getWidth(), scaledBitmap
                        .getHeight()), paint);
        // The input is recycled, so callers must not touch the bitmap they passed in after this
        // returns.
        unscaledBitmap.recycle();
        return scaledBitmap;
    }

    /**
     * 计算图片缩放比例
     *
     * @param width  原图片宽度
     * @param height 原图片高度
     * @param size   图片大小
     * @param allowUp 允许放大
     * @return 缩放比例
     */
    public static float calculateSampleSize(int width, int height, int size,
                                            boolean allowUp) {
        // The shorter side divided by size: width 1000 and height 1600 with size 400 give 2.5.
        float sampleRatio = (float) (width < height ? width : height) / size;
        // A ratio below 1 means enlarging; without allowUp it is clamped to 1 so the image keeps
        // its size, for example 300 / 400 = 0.75 becomes 1.
        return sampleRatio < 1 && !allowUp ? 1 : sampleRatio;
    }
}
