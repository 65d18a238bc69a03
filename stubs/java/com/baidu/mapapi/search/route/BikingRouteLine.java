/* Stand-in for the Baidu search SDK (not served: Baidu's servers): a biking route, its ends, its
 * steps (each with its way points), its length in meters and its time in seconds. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class BikingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<BikingStep> steps;
    private final int distance;
    private final int duration;

    BikingRouteLine(RouteNode starting, RouteNode terminal, List<BikingStep> steps, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<BikingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public static class BikingStep {
        private final List<LatLng> wayPoints;
        private final int distance;
        private final int duration;

        BikingStep(List<LatLng> wayPoints, int distance, int duration) {
            this.wayPoints = wayPoints;
            this.distance = distance;
            this.duration = duration;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }
    }
}
