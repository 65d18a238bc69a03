/*
 * Requests cycling routes from the Baidu route search and draws the first route found, keeping one
 * route layer on the map at a time. searchBikingRoute starts the request and hands the result to
 * the given RouteResultListener. That class leaves every callback it overrides empty, so a
 * subclass must supply the biking callback. showBikingRoute takes a biking result, replaces the
 * layer stored in player and zooms the map to the new route.
 */
package app.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import app.map.overlay.OverlayBase;
import app.map.overlay.OverlayManager;

import java.util.List;

/**
 * 路径规划模型
 */
public class RouteSearchHelper {
    /**
     * 当前展示的路线图层
     */
    public OverlayBase player;

    /**
     * 展示骑行路线
     */
    public void showBikingRoute(BaiduMap baiduMap, BikingRouteResult result) {
        // A null result or any error code returns without drawing, so the route already shown
        // stays on the map.
        if (result == null) {

            return;
        }
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

                return;
            }
            if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {

                return;
            }
            if (result.error == SearchResult.ERRORNO.NETWORK_ERROR) {

                return;
            }
            return;
        }
        // Only the first route line is checked and drawn, and it must have both a starting node
        // and a terminal node.
        List<BikingRouteLine> routeLineList = result.getRouteLines();
        if (routeLineList == null
                || routeLineList.get(0) == null
                || routeLineList.get(0).getStarting() == null
                || routeLineList.get(0).getTerminal() == null
                ) {

            return;
        }
        // The old layer is cleared before the new one is drawn, so at most one route stays on the
        // map.
        if (player != null) {
            OverlayManager routeOverlay = player;
            routeOverlay.clearOverlays();
            player = null;
        }


        OverlayBase routeOverlay;
        // Data must be set before addOverlays builds the shapes, and zoomToOverlays then fits the
        // view to them.
        routeOverlay = new PeopleMotorOverlay(baiduMap);
        routeOverlay.setData(result.getRouteLines().get(0));
        routeOverlay.addOverlays();
        routeOverlay.zoomToOverlays();
        player = routeOverlay;  //记录当前的路线图层
    }


    /**
     * 路线规划结果监听器
     */
    public abstract static class RouteResultListener implements OnGetRoutePlanResultListener {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }


    }

    /**
     * 路径规划 骑行
     */
    public void searchBikingRoute(LatLng start, LatLng end, RouteResultListener listener) {
        // Each call creates a new search instance; the result arrives later through the listener
        // and is not returned here.
        RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode startNode = PlanNode.withLocation(start);
        PlanNode endNode = PlanNode.withLocation(end);
        routePlanSearch.bikingSearch(new BikingRoutePlanOption()
                .from(startNode)
                .to(endNode));
    }
}
