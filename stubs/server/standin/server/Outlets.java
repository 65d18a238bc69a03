/* Stand-in for the backend server: service outlets. 612007 lists a page of the outlets State holds
 * whose name or address holds the keyword (all of them without one), nearest to the given point
 * first; 612020 takes the position a user sends to one outlet. */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Outlets {

    static void register(StandInServer server) {
        server.on("apph5", "612007", Outlets::outlets);
        server.on("apph5", "612020", Outlets::sendPosition);
    }

    static Protocol.Reply outlets(StandInServer server, Protocol.Request request) {
        if (request.user(server.state) == null) {
            return Protocol.Reply.tokenInvalid();
        }
        String keyword = request.param("keyword");
        double latitude = Double.parseDouble(request.param("latitude"));
        double longitude = Double.parseDouble(request.param("longitude"));
        List<State.Outlet> found = new ArrayList<>();
        for (State.Outlet outlet : server.state.outlets) {
            if (keyword == null || keyword.isEmpty() || outlet.ggbhi_name.contains(keyword)
                    || (outlet.ggbhi_address != null && outlet.ggbhi_address.contains(keyword))) {
                found.add(outlet);
            }
        }
        found.sort(Comparator.comparingDouble(o -> distance(latitude, longitude,
                Double.parseDouble(o.ggbhi_latitude), Double.parseDouble(o.ggbhi_longitude))));
        int page = Math.max(1, Integer.parseInt(request.param("pageindex")));
        int size = Math.max(1, Integer.parseInt(request.param("pagesize")));
        int from = Math.min(found.size(), (page - 1) * size);
        JsonObject answer = new JsonObject();
        answer.addProperty("total", String.valueOf(found.size()));
        answer.add("list", Protocol.GSON.toJsonTree(found.subList(from, Math.min(found.size(), from + size))));
        return Protocol.Reply.ok(answer);
    }

    /** Signed with the outlet id before the user's. */
    static Protocol.Reply sendPosition(StandInServer server, Protocol.Request request) {
        String id = request.param("ggbhi_id");
        if (DeviceTypes.signed(server, request, "ggbhi_id", "userid", "powerkey", "IMEI", "Android", "Tp") == null) {
            return Protocol.Reply.tokenInvalid();
        }
        for (State.Outlet outlet : server.state.outlets) {
            if (outlet.ggbhi_id.equals(id)) {
                outlet.positionsSent.add(request.param("latitude") + "," + request.param("longitude"));
                return Protocol.Reply.ok("");
            }
        }
        return Protocol.Reply.fail("1", "No such outlet");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
