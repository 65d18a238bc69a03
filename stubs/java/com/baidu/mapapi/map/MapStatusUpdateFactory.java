/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): camera changes
 * to a status, a point, a zoom or a box that is to fit in the view, with a margin so that a marker
 * at the box's edge shows whole. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.blankj.utilcode.util.ConvertUtils;

public final class MapStatusUpdateFactory {
    /** Room on each side of a fitted box: a marker icon's height (e.g. 38 dp) above its point, or half its width aside. */
    private static final int MARKER_MARGIN_DP = 40;

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus(status.target != null ? status.target : current.target,
                        Float.isNaN(status.zoom) ? current.zoom : status.zoom);
            }
        };
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return newMapStatus(new MapStatus.Builder().target(target).build());
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build());
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return newMapStatus(new MapStatus.Builder().zoom(zoom).build());
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngZoom(bounds, 0, 0, 0, 0);
    }

    /** Centers the box and takes the highest zoom at which it fits inside the view less the paddings and the marker margin. */
    public static MapStatusUpdate newLatLngZoom(final LatLngBounds bounds,
                                                final int left, final int top, final int right, final int bottom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                if (bounds == null) {
                    return current;
                }
                LatLng northeast = bounds.northeast, southwest = bounds.southwest;
                double spanX = Projection.worldX(northeast.longitude, 0) - Projection.worldX(southwest.longitude, 0);
                double spanY = Projection.worldY(southwest.latitude, 0) - Projection.worldY(northeast.latitude, 0);
                int margins = 2 * ConvertUtils.dp2px(MARKER_MARGIN_DP);
                double scale = Math.min(Math.max(1, width - left - right - margins) / spanX,
                        Math.max(1, height - top - bottom - margins) / spanY);
                return new MapStatus(bounds.getCenter(), (float) (Math.log(scale) / Math.log(2)));
            }

            @Override
            boolean usesSize() {
                return true;
            }
        };
    }
}
