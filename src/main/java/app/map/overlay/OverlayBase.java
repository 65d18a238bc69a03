/*
 * Draws one biking route on a Baidu map. setData stores the route, and createOverlayOptions turns
 * it into a line through every step's way points plus a start and an end marker. Subclasses supply
 * the two marker icons and refresh. The options are built afresh on each call from whatever
 * routeLine holds then, so setData has to come before the overlays are added.
 */
package app.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层
 * The route line of a biking search, drawn from its start (the rider, getPeopleIcon) to its end
 * (the vehicle, getMotorIcon).
 */
public abstract class OverlayBase extends OverlayManager {

    /**
     * The route to draw; while it is null, createOverlayOptions returns an empty list.
     */
    public BikingRouteLine routeLine;

    public OverlayBase(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public abstract BitmapDescriptor getPeopleIcon();

    public abstract BitmapDescriptor getMotorIcon();

    public abstract void refresh();

    /**
     * Puts the route on the map again, in place of what this overlay drew before.
     */
    public void reload() {
        addOverlays();
    }

    @Override
    public List<OverlayOptions> createOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null) {
            return options;
        }
        // The way points of all steps are joined in step order into one line; a null step list or
        // null way point list is skipped.
        List<LatLng> points = new ArrayList<>();
        if (routeLine.getAllStep() != null) {
            for (BikingRouteLine.BikingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A polyline needs at least two points, so a route with one point or none gets only its
        // markers.
        if (points.size() > 1) {
            // Width 10; the colour is ARGB with alpha 0xAA, so the map shows through the line.
            options.add(new PolylineOptions().points(points).width(10).color(0xAA0086FC));
        }
        if (routeLine.getStarting() != null) {
            // zIndex 10 keeps both markers above the line, which was added first.
            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getPeopleIcon()).zIndex(10));
        }
        if (routeLine.getTerminal() != null) {
            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getMotorIcon()).zIndex(10));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false reports the tap as not consumed by this overlay.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
