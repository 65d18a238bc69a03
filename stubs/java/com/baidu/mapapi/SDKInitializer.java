/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): start-up; there
 * is no key to check and no native library to load. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    /** Points stand on the stand-in map as given, whatever their type. */
    public static void setCoordType(CoordType type) {
    }
}
