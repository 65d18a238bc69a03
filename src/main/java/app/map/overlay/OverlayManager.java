/*
 * Keeps a map's overlays in step with options supplied by a subclass. addOverlays clears what was
 * drawn, asks the subclass for options, adds each one to the map and keeps the options and the
 * returned overlays in two parallel lists. clearOverlays removes each stored overlay from the map
 * and empties both lists, and zoomToOverlays fits the camera around the stored marker positions
 * and polyline points. Each of these returns without acting when the map is null. The class
 * registers as a marker and polyline click listener but leaves the click handling to subclasses.
 */
package app.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLngBounds;

import app.map.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图覆盖物管理
 * 可将Marker点、Polyline线等覆盖物添加到地图上、清除，并缩放到合适视野。
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * 地图对象
     */
    public BaiduMap map = null;

    /**
     * 覆盖物选项集合
     */
    public List<OverlayOptions> overlayOptions = null;

    /**
     * 覆盖物对象集合
     */
    public List<Overlay> overlays = null;

    public OverlayManager(BaiduMap baiduMap) {
        this.map = baiduMap;
        // 覆盖物选项
        if (overlayOptions == null) {
            overlayOptions = new ArrayList<>();
        }
        // 覆盖物集合
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
    }

    /**
     * 设置所有Overlay数据
     *
     * @return 设置的所有Overlay数据
     */
    public abstract List<OverlayOptions> createOverlayOptions();

    /**
     * 添加Overlay到地图中
     */
    public final void addOverlays() {
        if (this.map == null) {
            return;
        }

        // Clearing first makes repeated calls replace the drawn overlays instead of stacking
        // copies on the map.
        clearOverlays();

        // 设置地图覆盖数据
        if (createOverlayOptions() != null) {
            // A null result from the subclass leaves both lists empty after the clear, so nothing
            // is drawn.
            overlayOptions.addAll(createOverlayOptions());
        }

        // 将覆盖物添加到地图上
        for (OverlayOptions options : overlayOptions) {
            // Each overlay is stored at the same index as the options it was built from.
            overlays.add(this.map.addOverlay(options));
        }
    }

    /**
     * 清除所有Overlay
     */
    public final void clearOverlays() {
        if (this.map == null) {
            return;
        }

        for (Overlay o : overlays) {
            //从地图上删除
            o.remove();
        }

        overlayOptions.clear();
        overlays.clear();
    }


    /**
     * 缩放地图，使所有Overlay都在合适的视野内<br>
     * 注： 该方法对Marker和Polyline类型的overlay有效<br>
     */
    public void zoomToOverlays() {
        if (this.map == null) {
            return;
        }

        // With no stored options the camera is left as it is.
        if (overlayOptions.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (OverlayOptions options : overlayOptions) {
                if (options instanceof MarkerOptions) {
                    builder.include(((MarkerOptions) options).getPosition());
                }

                if (options instanceof PolylineOptions) {
                    // Only marker and polyline options add points; any other option type is
                    // skipped, and if none of them add points the bounds come from an empty
                    // builder.
                    builder.include(((PolylineOptions) options).getPoints());
                }
            }
            MapUtils.animateOrSetStatus(this.map, MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
