/* Stand-in for the backend server: one ride of a vehicle as its box reported it, kept in State: the
 * track points, the harsh events and the speeding stretches. Its figures (distance, time, speeds)
 * follow from the points. Field names of the nested classes match the wire. */
package standin.server;

import java.util.ArrayList;
import java.util.List;

public class Ride {

    /** Where and when on the track: loc_time in seconds since 1970. */
    public static class At {
        public final double latitude;
        public final double longitude;
        public final long loc_time;
        public final String coord_type = "1";

        At(double latitude, double longitude, long loc_time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.loc_time = loc_time;
        }

        At(At at) {
            this(at.latitude, at.longitude, at.loc_time);
        }
    }

    /** A track point; speed in km/h. */
    public static class Point extends At {
        public final double speed;
        /** The place, for the start and end points; else null. */
        public String address;

        public Point(double latitude, double longitude, long loc_time, double speed) {
            super(latitude, longitude, loc_time);
            this.speed = speed;
        }
    }

    /** A harsh acceleration or braking at a track point; speeds in km/h, acceleration in m/s². */
    public static class Harsh extends At {
        public final double acceleration;
        public final double initial_speed;
        public final double end_speed;

        public Harsh(Point at, double acceleration, double initial_speed, double end_speed) {
            super(at);
            this.acceleration = acceleration;
            this.initial_speed = initial_speed;
            this.end_speed = end_speed;
        }
    }

    /** A harsh turn at a track point; turn_type "0" left, "1" right. */
    public static class Turn extends At {
        public final double speed;
        public final double centripetal_acceleration;
        public final String turn_type;

        public Turn(Point at, double centripetal_acceleration, String turn_type) {
            super(at);
            speed = at.speed;
            this.centripetal_acceleration = centripetal_acceleration;
            this.turn_type = turn_type;
        }
    }

    /** A track point driven faster than the limit there (km/h). */
    public static class SpeedingPoint extends At {
        public final double actual_speed;
        public final int limit_speed;

        public SpeedingPoint(Point at, int limit_speed) {
            super(at);
            actual_speed = at.speed;
            this.limit_speed = limit_speed;
        }
    }

    public final String id;
    /** In time order. */
    public final List<Point> points = new ArrayList<>();
    public final List<Harsh> harshAccelerations = new ArrayList<>();
    public final List<Harsh> harshBrakings = new ArrayList<>();
    public final List<Turn> harshTurns = new ArrayList<>();
    /** Each stretch driven too fast, its points in time order. */
    public final List<List<SpeedingPoint>> speedings = new ArrayList<>();

    Ride(String id) {
        this.id = id;
    }

    /** Adds the next track point. */
    public Point point(double latitude, double longitude, long locTime, double speed) {
        Point point = new Point(latitude, longitude, locTime, speed);
        points.add(point);
        return point;
    }

    public Point start() {
        return points.get(0);
    }

    public Point end() {
        return points.get(points.size() - 1);
    }

    /** Seconds from the first point to the last. */
    public long duration() {
        return end().loc_time - start().loc_time;
    }

    /** Metres along the track. */
    public double distance() {
        return metres(points);
    }

    /** km/h over the whole ride. */
    public double averageSpeed() {
        return duration() == 0 ? 0 : distance() / duration() * 3.6;
    }

    public double maxSpeed() {
        double max = 0;
        for (Point point : points) {
            max = Math.max(max, point.speed);
        }
        return max;
    }

    /** Metres along the places, great circle by great circle. */
    static double metres(List<? extends At> places) {
        double metres = 0;
        for (int i = 1; i < places.size(); i++) {
            At a = places.get(i - 1), b = places.get(i);
            double h = Math.pow(Math.sin(Math.toRadians(b.latitude - a.latitude) / 2), 2)
                    + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                    * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
            metres += 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
        return metres;
    }
}
