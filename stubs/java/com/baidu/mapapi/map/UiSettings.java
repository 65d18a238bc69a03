/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): gesture
 * settings; the stand-in map has no overlooking (3D tilt) gesture to switch. */
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
