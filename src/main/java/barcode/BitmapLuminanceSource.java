/*
 * Supplies ZXing with one byte per pixel taken from an Android bitmap, stored row after row in a
 * flat array indexed by y times width plus x.
 */
package barcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] matrix;

    public BitmapLuminanceSource(Bitmap bmp) {
        super(bmp.getWidth(), bmp.getHeight());

        int[] pix = new int[bmp.getWidth() * bmp.getHeight()];
        matrix = new byte[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pix, 0, getWidth(), 0, 0, getWidth(), getHeight());

        for (int i = 0; i < pix.length; i++) {
            // The cast keeps only the low 8 bits of each ARGB int, which is the blue channel, e.g.
            // 0xFF336699 gives 0x99.
            matrix[i] = (byte) pix[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        // Copies width bytes starting at y times width; row must be non-null and at least width
        // long.
        System.arraycopy(matrix, y * width, row, 0, width);
        return row;
    }
}
