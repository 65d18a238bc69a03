/*
 * Decodes a one- or two-dimensional barcode from an Android bitmap with ZXing. decode shrinks the
 * image to half size, frees the original, wraps the copy in BitmapLuminanceSource and a hybrid
 * binarizer, and asks a MultiFormatReader limited to ten formats for a result. scaleBitmap does
 * the resizing through a scale matrix. The caller hands over the bitmap, which is recycled inside
 * decode.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class BarcodeDecoder {

    /**
     * Returns the decoded Result, or null when the bitmap is null or when ZXing finds nothing or
     * throws; failures are only printed, never rethrown.
     */
    public static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Integer division rounds down, so a 641 by 480 image becomes 320 by 240.
        Bitmap scaled = scaleBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // After this the caller's bitmap is unusable; only the scaled copy is read below.
        bitmap.recycle();
        Result rawResult = null;
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        //设置解析配置参数
        Vector<BarcodeFormat> decodeFormats = null;
        // decodeFormats is null just above, so this block always fills it: four product codes,
        // four more industrial ones, QR_CODE and DATA_MATRIX, ten formats in all.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();

            /* 这里设置可扫描的类型，可以扫描二维码，也可以扫描一维码 */
            /* 可以扫描的一维码：UPC_A UPC_E EAN_13 EAN_8 CODE_39 CODE_93 CODE_128 ITF
             * 可以扫描的二维码：QR_CODE DATA_MATRIX
             * */
            Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
            PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
            PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
            PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
            PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
            Vector<BarcodeFormat> INDUSTRIAL_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS.size() + 4);
            INDUSTRIAL_FORMATS.addAll(PRODUCT_FORMATS);
            INDUSTRIAL_FORMATS.add(BarcodeFormat.CODE_39);
            INDUSTRIAL_FORMATS.add(BarcodeFormat.CODE_93);
            INDUSTRIAL_FORMATS.add(BarcodeFormat.CODE_128);
            INDUSTRIAL_FORMATS.add(BarcodeFormat.ITF);
            Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
            QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
            Vector<BarcodeFormat> DATAMATRIX_FORMATS = new Vector<BarcodeFormat>(1);
            DATAMATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
            decodeFormats.addAll(INDUSTRIAL_FORMATS);
            decodeFormats.addAll(QR_CODE_FORMATS);
            decodeFormats.addAll(DATAMATRIX_FORMATS);
        }
        // The hint restricts the reader to exactly these formats, so other symbologies are not
        // attempted.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        try {
            // decodeWithState keeps the hints set above, whereas MultiFormatReader's plain decode
            // without hints would clear them.
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(scaled))));
            return rawResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缩放bitmap
     *
     * @param origin 原始bitmap
     * @param width  目标宽度
     * @param height 目标高度
     * @return 缩放后的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int width, int height) {
        int originWidth = origin.getWidth();
        int originHeight = origin.getHeight();

        // 计算缩放比例
        float sx = (float) width / originWidth;
        float sy = (float) height / originHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(origin, 0, 0, originWidth, originHeight, matrix, true);
    }
}
