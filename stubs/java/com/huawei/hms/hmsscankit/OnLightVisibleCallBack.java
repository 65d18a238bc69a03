/* Stand-in for Huawei ScanKit (not served: a camera scanner): told when the torch button should
 * show. */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
