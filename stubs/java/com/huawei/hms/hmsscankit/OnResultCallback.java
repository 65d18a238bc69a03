/* Stand-in for Huawei ScanKit (not served: a camera scanner): receives the codes a camera scan
 * finds. */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
