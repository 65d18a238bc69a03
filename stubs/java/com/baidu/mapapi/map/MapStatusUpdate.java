/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): a change of the
 * camera, worked out against the map's current status and size. */
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current, int width, int height);

    /** Whether it needs the view's size (a box to fit): made before the view has one, it is made again once it has. */
    boolean usesSize() {
        return false;
    }
}
