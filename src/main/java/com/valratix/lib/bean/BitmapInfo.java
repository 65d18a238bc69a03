/*
 * Holds what is read of an image before decoding: its byte size, pixel width and height, and MIME
 * type. All four are set once in the constructor and never change.
 */
package com.valratix.lib.bean;

/**
 * What is known of an image before it is decoded: its size in bytes, its pixel size and its MIME
 * type.
 */
public class BitmapInfo {
    private final int bitmapFileSize;
    private final int bitmapWidth;
    private final int bitmapHigh;
    /**
     * Has no getter; it appears only in toString.
     */
    private final String mimeType;

    public BitmapInfo(int bitmapFileSize, int bitmapWidth, int bitmapHigh, String mimeType) {
        this.bitmapFileSize = bitmapFileSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHigh = bitmapHigh;
        this.mimeType = mimeType;
    }

    public int getBitmapFileSize() {
        return bitmapFileSize;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHigh() {
        return bitmapHigh;
    }

    @Override
    public String toString() {
        // A 640 by 480 PNG of 20480 bytes prints as BitmapInfo{640x480, 20480 bytes, image/png}.
        return "BitmapInfo{" + bitmapWidth + "x" + bitmapHigh + ", " + bitmapFileSize + " bytes, " + mimeType + "}";
    }
}
