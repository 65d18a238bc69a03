/* Stand-in for the Baidu search SDK's route planner (not served: Baidu's servers). A biking search
 * answers from its two points: one straight step from start to end, its length the great-circle
 * distance and its time that length at a plain biking speed of 15 km/h. Ends under a meter apart
 * are too near (ST_EN_TOO_NEAR); a missing end finds nothing. The result comes on the main looper. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private static final double BIKING_METERS_PER_SECOND = 15 / 3.6;
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        if (target == null) {
            return false;
        }
        LatLng start = option.from == null ? null : option.from.location;
        LatLng end = option.to == null ? null : option.to.location;
        final BikingRouteResult result;
        if (start == null || end == null) {
            result = new BikingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else if (DistanceUtil.getDistance(start, end) < 1) {
            result = new BikingRouteResult(SearchResult.ERRORNO.ST_EN_TOO_NEAR, null);
        } else {
            int distance = (int) Math.round(DistanceUtil.getDistance(start, end));
            int duration = (int) Math.round(distance / BIKING_METERS_PER_SECOND);
            BikingRouteLine.BikingStep step = new BikingRouteLine.BikingStep(Arrays.asList(start, end), distance, duration);
            BikingRouteLine line = new BikingRouteLine(new RouteNode(start), new RouteNode(end),
                    Collections.singletonList(step), distance, duration);
            result = new BikingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(line));
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onGetBikingRouteResult(result));
        return true;
    }
}
