/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): a place label on
 * the map; the stand-in draws none, so none is ever clicked. */
package com.baidu.mapapi.map;

/**
 * Unlike the SDK's, this has no name or position.
 */
public final class MapPoi {
    private MapPoi() {
    }
}
