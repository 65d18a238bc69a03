/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers). The map of one
 * TextureMapView: it keeps the overlays, info windows and camera status the app sets, reports them
 * back (getOverlays, getMapStatus, getProjection) and calls the app's listeners; a box fitted before
 * the view has its size is fitted again to that size once it has it. It draws no tiles; it counts
 * as loaded once its view is on the screen and laid out, and each load callback runs once on the
 * main looper after that. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final TextureMapView view;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    final List<InfoWindow> infoWindows = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private MapStatusUpdate unsized; // worked out with the screen's size, made again once the view has its own
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    /** The overlays on the map now, in the order they were added: what the stand-in shows. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.postInvalidate();
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        hideInfoWindow();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    /** Never null: the stand-in map is ready from the start. */
    public final Projection getProjection() {
        return new Projection(status, view.mapWidth(), view.mapHeight());
    }

    /** Applies the update at once and reports the change to the status listener. */
    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        unsized = update.usesSize() && (view.getWidth() == 0 || view.getHeight() == 0) ? update : null;
        MapStatus old = status;
        status = update.apply(old, view.mapWidth(), view.mapHeight());
        view.postInvalidate();
        if (!infoWindows.isEmpty()) {
            view.post(view::requestLayout);
        }
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(old);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    void sized() {
        if (unsized != null) {
            setMapStatus(unsized);
        }
    }

    /**
     * The update takes effect at once, with no animation and only the one round of status
     * callbacks that setMapStatus makes, unlike the Baidu map, which moves the camera to the new
     * status over a short span of time.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback != null) {
            view.post(() -> { // before the view is attached, after its first layout
                if (loadedCallback == callback) {
                    loadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The stand-in draws no location layer, so there is nothing to click or to show. */
    public final void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    }

    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        if (infoWindow == null || infoWindows.contains(infoWindow)) {
            return;
        }
        infoWindows.add(infoWindow);
        view.addInfoWindow(infoWindow);
    }

    public final void hideInfoWindow() {
        for (InfoWindow infoWindow : infoWindows) {
            hideInfoWindow(infoWindow);
        }
    }

    public final void hideInfoWindow(InfoWindow infoWindow) {
        if (infoWindow != null && infoWindows.remove(infoWindow)) {
            view.removeInfoWindow(infoWindow);
        }
    }

    /** No buildings and only the one plain map type are drawn. */
    public final void setBuildingsEnabled(boolean enabled) {
    }

    public final void setMapType(int type) {
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final TextureMapView getMapTextureView() {
        return view;
    }

    /** A tap at a screen point: the top clickable marker there, else the map itself. */
    void tap(Point point) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).hit(projection, point)) {
                OnMarkerClickListener listener = markerClickListener;
                if (listener != null) {
                    listener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        OnMapClickListener listener = mapClickListener;
        if (listener != null) {
            listener.onMapClick(projection.fromScreenLocation(point));
        }
    }
}
