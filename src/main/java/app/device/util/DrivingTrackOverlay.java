/*
 * Draws a driving track on a Baidu map as coloured segments and keeps what it drew, so that single
 * segments or the whole route can be redrawn later. showDrivingTrack fills the shared lists
 * (routePoints, routeColors, segmentLabels, trackSegments) and the bounds from a track source, and
 * draws each segment as it goes. drawRoutes, getRoutePoints and getTrackSegments then read that
 * state, where an index of -1 or less means every segment. showDrivingTrack has to run first,
 * because the readers index into the lists it fills.
 */
package app.device.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.minerix.base.R;
import com.minerix.base.bean.DrivingTrackSegItemBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingTracksDataBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.LocationPointBean;
import com.xt.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.async.MutablePair;
import app.map.util.IconMarkerFactory;
import app.map.util.MapUtils;

public class DrivingTrackOverlay {
    public Overlay overlay;
    /**
     * Per-segment point lists, kept only for segments of two or more points. routeColors holds the
     * matching per-point colour lists at the same index.
     */
    public List<List<LatLng>> routePoints = new ArrayList<>();
    public List<List<Integer>> routeColors = new ArrayList<>();
    /**
     * Per-segment line colour and optional label. showDrivingTrack adds one entry for every
     * segment, including segments left out of routePoints.
     */
    public List<MutablePair<Integer, String>> segmentLabels = new ArrayList<>();
    public List<List<LocationPointBean>> trackSegments;
    /**
     * showDrivingTrack sets this to the number of all track points, not the number of segments.
     */
    public int segmentCount = 0;
    public LatLngBounds bounds = null;

    /**
     * Zooms to the stored bounds, then redraws either every stored route (index -1 or less) or
     * only the route at index. Each route reuses the colour and label saved at the same position
     * in segmentLabels.
     */
    public void drawRoutes(TextureMapView mapView, int index) {
        if (routePoints == null || routePoints.size() == 0) {
            return;
        }

        MapUtils.zoomToBounds(mapView.getMap(), bounds);
        List<BitmapDescriptor> icons = new ArrayList<>();
        icons.add(BitmapDescriptorFactory.fromAsset("SDK_Default_Traffic_Texture_Smooth.png"));
        icons.add(BitmapDescriptorFactory.fromAsset("SDK_Default_Route_Texture_Gray_Arrow.png"));

        if (index <= -1) {
            int i = 0;
            for (List<LatLng> points : routePoints) {
                MutablePair<Integer, String> item = segmentLabels.get(i);
                IconMarkerFactory.drawTrack(mapView, points, i, item.getFirst(), icons, routeColors.get(i), item.getSecond());
                i++;
            }
        } else {
            List<LatLng> points = routePoints.get(index);
            MutablePair<Integer, String> item = segmentLabels.get(index);
            IconMarkerFactory.drawTrack(mapView, points, index, item.getFirst(), icons, routeColors.get(index), item.getSecond());
        }
    }

    public List<MutablePair<Integer, String>> getSegmentLabels() {
        return segmentLabels;
    }

    public List<List<LatLng>> getRoutePoints(int segIndex) {
        if (segIndex <= -1) {
            return routePoints;
        }

        List<List<LatLng>> result = new ArrayList<>();
        result.add(routePoints.get(segIndex));

        return result;
    }

    public List<List<LocationPointBean>> getTrackSegments(int segIndex) {
        if (segIndex <= -1) {
            return trackSegments;
        }

        List<List<LocationPointBean>> result = new ArrayList<>();
        // segIndex counts only segments of two or more points, the ones routePoints holds.
        for (List<LocationPointBean> segment : trackSegments) {
            // Because of the short-circuit, the decrement runs only for segments longer than one
            // point. For example, sizes [1, 3, 5] with segIndex 1 skip the first segment, count
            // the 3-point one as 0, and return only the 5-point one.
            if (segment.size() > 1 && segIndex-- == 0) {
                result.add(segment);
            }
        }

        return result;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    /**
     * Each call clears the route lists before filling them again.
     */
    public void showDrivingTrack(List<DrivingTrackSegItemBean> segList, IhasdDrivingTracksDataBean trackDataSource, TextureMapView mapView) {
        // 根据全部轨迹点计算显示范围
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        if (trackDataSource == null) {
            return;
        }
        List<LocationPointBean> allTrackList = trackDataSource.getPoints();
        if (allTrackList == null) {
            return;
        }
        // The field receives the point count. The local segmentCount declared further down shadows
        // it with the segment count.
        segmentCount = allTrackList.size();
        if (segmentCount == 0) {
            return;
        }

        for (LocationPointBean pointBean : allTrackList) {
            bounds.include(MapUtils.newLatLng(pointBean.getLatitude(), pointBean.getLongitude()));
        }
        // bounds is stored before the activity checks, so it is set even when nothing gets drawn.
        this.bounds = bounds.build();

        Context context = mapView.getContext();
        // Returning here leaves the previous routes, labels and overlay untouched.
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (!((BaseActivity) context).isActivityAlive()) {
            return;
        }
        MapUtils.zoomToBounds(mapView.getMap(), this.bounds);

        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }

        Random random = new Random();
        // The lists are cleared only after the activity is known to be alive. From here they are
        // rebuilt in segment order.
        routePoints.clear();
        routeColors.clear();
        segmentLabels.clear();
        this.trackSegments = trackDataSource.getSubTrackBySegItem(segList);

        List<BitmapDescriptor> icons = new ArrayList<>();
        icons.add(BitmapDescriptorFactory.fromAsset("SDK_Default_Traffic_Texture_Smooth.png"));
        icons.add(BitmapDescriptorFactory.fromAsset("SDK_Default_Route_Texture_Gray_Arrow.png"));

        int segmentCount = trackSegments.size();
        for (int i = 0; i < segmentCount; i++) {
            Pair<List<LatLng>, List<Integer>> item = IconMarkerFactory.convertTrackPoints(trackSegments.get(i));
            // Only segments with at least two points are stored for redrawing. drawTrack below is
            // skipped when item is null.
            if (item != null && item.first.size() > 1) {
                routePoints.add(item.first);
                routeColors.add(item.second);
            }

            int color;
            if (segmentCount > 1) {
                // Builds a random colour with alpha 0xaf and each channel from 0 to 199. For
                // example, draws of 10, 20 and 30 give 0xaf0a141e.
                color = 0xaf000000 | (random.nextInt(200) << 16) | (random.nextInt(200) << 8) | random.nextInt(200);
            } else {
                // Resolves the colour resource to an ARGB value.
                color = context.getResources().getColor(R.color.colorBlue0086FC);
            }

            String label = null;
            // Only the last segment gets the end label; every other segment passes null.
            if (i == trackSegments.size() - 1) {
                label = "终";
            }

            segmentLabels.add(new MutablePair<>(color, label));
            if (item != null) {
                // Draws using the segment's position i among all segments, even when the segment
                // was not stored above.
                IconMarkerFactory.drawTrack(mapView, item.first, i, color, icons, item.second, label);
            }
        }

        // The map view is made visible only after the segments are drawn.
        mapView.setVisibility(View.VISIBLE);
    }
}
