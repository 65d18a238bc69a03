/* Stand-in for the Baidu map SDK's marker clustering utility (not served with the map SDK). It puts
 * one marker on the map for each item, with the item's own icon, and hands a tap on that marker to
 * the item click listener. It groups nothing: every item stands alone, so no cluster is ever shown
 * or clicked. As the map's status and marker listener it has nothing to redo when the camera moves. */
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClusterManager<T extends ClusterItem>
        implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final BaiduMap map;
    private final Map<Marker, T> markers = new LinkedHashMap<>();
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void addItems(Collection<T> items) {
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor());
            markers.put((Marker) map.addOverlay(options), item);
        }
    }

    public void clearItems() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markers.get(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }
}
