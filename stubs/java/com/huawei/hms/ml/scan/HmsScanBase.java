/* Stand-in for Huawei ScanKit (not served: a camera scanner): the kinds of code a scan looks for. */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;
}
