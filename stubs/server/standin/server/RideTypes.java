/* Stand-in for the backend server: rides. 43 lists a page of the rides of a vehicle that began
 * within a time range, newest first; 45 (v2) gives one ride by its id: the summary with its harsh
 * events and speeding stretches, the track points and the ride as one segment. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class RideTypes {

    static void register(StandInServer server) {
        server.on("apph5", "43", RideTypes::rides);
        server.on("apph5", "45", RideTypes::track);
    }

    /** The rides of the vehicle the request names, when it is bound to the account that signed it; else null. */
    static List<Ride> ridesOf(StandInServer server, Protocol.Request request) {
        State.Device device = server.state.device(request.param("devsn"));
        State.Account account = request.user(server.state);
        if (account == null || device == null || device.owner != account) {
            return null;
        }
        return server.state.rides.getOrDefault(device.ibdr_devsn, List.of());
    }

    /** toptime and endtime as "yyyy-MM-dd HH:mm:ss", both ends in; pages count from 1. */
    static Protocol.Reply rides(StandInServer server, Protocol.Request request) throws ParseException {
        List<Ride> rides = ridesOf(server, request);
        if (rides == null) {
            return Protocol.Reply.tokenInvalid();
        }
        long top = time(request.param("toptime")), end = time(request.param("endtime"));
        List<Ride> found = new ArrayList<>();
        for (Ride ride : rides) {
            if (!ride.points.isEmpty() && ride.start().loc_time >= top && ride.start().loc_time <= end) {
                found.add(ride);
            }
        }
        found.sort(Comparator.comparingLong((Ride ride) -> ride.start().loc_time).reversed());
        int page = Math.max(1, Integer.parseInt(request.param("pageindex")));
        int size = Math.max(1, Integer.parseInt(request.param("pagesize")));
        JsonArray list = new JsonArray();
        for (Ride ride : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject item = figures(ride, "ddbi_");
            item.addProperty("ddbi_id", ride.id);
            item.addProperty("ddbi_devsn", request.param("devsn"));
            item.addProperty("ddbi_day", format("yyyy-MM-dd", ride.start().loc_time));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("device_driving_behavior_list", list);
        return Protocol.Reply.ok(data);
    }

    static Protocol.Reply track(StandInServer server, Protocol.Request request) {
        List<Ride> rides = ridesOf(server, request);
        if (rides == null) {
            return Protocol.Reply.tokenInvalid();
        }
        Ride ride = null;
        for (Ride r : rides) {
            if (r.id.equals(request.param("ddbi_id")) && !r.points.isEmpty()) {
                ride = r;
            }
        }
        if (ride == null) {
            return Protocol.Reply.fail("1", "No such ride");
        }
        JsonObject behaviour = behaviour(ride);

        JsonObject tracks = new JsonObject();
        tracks.addProperty("status", 0);
        tracks.addProperty("distance", Math.round(ride.distance()));
        tracks.add("start_point", Protocol.GSON.toJsonTree(ride.start()));
        tracks.add("end_point", Protocol.GSON.toJsonTree(ride.end()));
        tracks.add("points", Protocol.GSON.toJsonTree(ride.points));
        tracks.addProperty("size", ride.points.size());
        tracks.addProperty("total", ride.points.size());

        JsonObject segment = figures(ride, "");
        segment.addProperty("id", ride.id);
        segment.addProperty("start_time_unix", String.valueOf(ride.start().loc_time));
        segment.addProperty("end_time_unix", String.valueOf(ride.end().loc_time));
        JsonArray segments = new JsonArray();
        segments.add(segment);

        JsonObject base = new JsonObject();
        base.addProperty("ddbi_id", ride.id);
        base.addProperty("devsn", request.param("devsn"));
        base.addProperty("day", format("yyyy-MM-dd", ride.start().loc_time));
        base.addProperty("segmented_data_total", "1");

        JsonObject data = new JsonObject();
        data.add("ddbi_api_data", behaviour);
        data.add("drivingtracks_data", tracks);
        data.add("segmented_data", segments);
        data.add("device_date_top", base);
        return Protocol.Reply.ok(data);
    }

    /** The ride's driving behaviour as 45 and the last report give it: figures, harsh events and speeding stretches. */
    static JsonObject behaviour(Ride ride) {
        JsonObject behaviour = new JsonObject();
        behaviour.addProperty("status", 0);
        behaviour.addProperty("distance", Math.round(ride.distance()));
        behaviour.addProperty("duration", ride.duration());
        behaviour.addProperty("average_speed", ride.averageSpeed());
        behaviour.addProperty("max_speed", ride.maxSpeed());
        behaviour.add("start_point", Protocol.GSON.toJsonTree(ride.start()));
        behaviour.add("end_point", Protocol.GSON.toJsonTree(ride.end()));
        behaviour.add("harsh_acceleration", Protocol.GSON.toJsonTree(ride.harshAccelerations));
        behaviour.addProperty("harsh_acceleration_num", ride.harshAccelerations.size());
        behaviour.add("harsh_breaking", Protocol.GSON.toJsonTree(ride.harshBrakings));
        behaviour.addProperty("harsh_breaking_num", ride.harshBrakings.size());
        behaviour.add("harsh_steering", Protocol.GSON.toJsonTree(ride.harshTurns));
        behaviour.addProperty("harsh_steering_num", ride.harshTurns.size());
        JsonArray speeding = new JsonArray();
        for (List<Ride.SpeedingPoint> stretch : ride.speedings) {
            JsonObject item = new JsonObject();
            item.addProperty("speeding_distance", Math.round(Ride.metres(stretch)));
            item.add("speeding_points", Protocol.GSON.toJsonTree(stretch));
            speeding.add(item);
        }
        behaviour.add("speeding", speeding);
        behaviour.addProperty("speeding_num", ride.speedings.size());
        return behaviour;
    }

    /** The ride's figures as texts under the key prefix: distance in metres, duration in seconds, speeds in km/h. */
    static JsonObject figures(Ride ride, String prefix) {
        JsonObject item = new JsonObject();
        item.addProperty(prefix + "start_time", format("yyyy-MM-dd HH:mm:ss", ride.start().loc_time));
        item.addProperty(prefix + "end_time", format("yyyy-MM-dd HH:mm:ss", ride.end().loc_time));
        item.addProperty(prefix + "distance", String.valueOf(Math.round(ride.distance())));
        item.addProperty(prefix + "duration", String.valueOf(ride.duration()));
        item.addProperty(prefix + "average_speed", String.format(Locale.US, "%.1f", ride.averageSpeed()));
        item.addProperty(prefix + "max_speed", String.format(Locale.US, "%.1f", ride.maxSpeed()));
        item.addProperty(prefix + "start_latitude", String.valueOf(ride.start().latitude));
        item.addProperty(prefix + "start_longitude", String.valueOf(ride.start().longitude));
        item.addProperty(prefix + "start_address", ride.start().address);
        item.addProperty(prefix + "end_latitude", String.valueOf(ride.end().latitude));
        item.addProperty(prefix + "end_longitude", String.valueOf(ride.end().longitude));
        item.addProperty(prefix + "end_address", ride.end().address);
        item.addProperty(prefix + "harsh_acceleration_num", String.valueOf(ride.harshAccelerations.size()));
        item.addProperty(prefix + "harsh_breaking_num", String.valueOf(ride.harshBrakings.size()));
        item.addProperty(prefix + "snharsh_steering_num", String.valueOf(ride.harshTurns.size()));
        item.addProperty(prefix + "speeding_num", String.valueOf(ride.speedings.size()));
        return item;
    }

    private static long time(String text) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        return date.getTime() / 1000;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }
}
