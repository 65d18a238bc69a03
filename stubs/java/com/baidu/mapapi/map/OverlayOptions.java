/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): what an overlay
 * is to be; BaiduMap.addOverlay makes the overlay from it. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    boolean visible = true;
    Bundle extraInfo;

    abstract Overlay createOverlay();
}
