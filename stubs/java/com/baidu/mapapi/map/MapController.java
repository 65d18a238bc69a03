/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): moves the camera
 * by screen pixels, as a drag does. */
package com.baidu.mapapi.map;

import android.graphics.Point;

public final class MapController {
    private final BaiduMap map;

    MapController(BaiduMap map) {
        this.map = map;
    }

    /** Moves the view by (x, y) pixels over the map: the point that was at center + (x, y) comes to the center. */
    public void scrollBy(int x, int y) {
        Point center = new Point(map.view.mapWidth() / 2 + x, map.view.mapHeight() / 2 + y);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(map.getProjection().fromScreenLocation(center)));
    }
}
