/*
 * Static fallback implementations for I_Fence_Item members: each method takes the item as its
 * first argument, ignores it, and returns a fixed value or does nothing.
 */
package app.bean.defaults;

import com.baidu.mapapi.model.LatLng;
import com.minerix.app.bean.I_Fence_Item;

public final class FenceItemKt {
    public static boolean $default$enterStatus(I_Fence_Item $this) {
        return false;
    }

    public static void $default$setEnterStatus(I_Fence_Item $this, boolean value) {

    }

    public static boolean $default$exitStatus(I_Fence_Item $this) {
        return false;
    }

    public static void $default$setExitStatus(I_Fence_Item $this, boolean value) {

    }

    public static LatLng $default$getLatLng(I_Fence_Item $this) {
        return null;
    }

    public static int $default$getRadius(I_Fence_Item $this) {
        return 0;
    }

    /**
     * The only flag here that falls back to true; every other boolean in this class is false.
     */
    public static boolean $default$isCenterFence(I_Fence_Item $this) {
        return true;
    }

    public static String $default$getIdInService(I_Fence_Item $this) {
        return "";
    }

    public static void $default$setFenceAddress(I_Fence_Item $this, String fenceAddress) {

    }

    /**
     * Reports false without copying anything from other.
     */
    public static boolean $default$copyFrom(I_Fence_Item $this, I_Fence_Item other) {
        return false;
    }
}
