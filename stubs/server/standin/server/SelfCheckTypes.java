/* Stand-in for the backend server: the vehicle self-check. 96013503 runs a check of the vehicle:
 * while its box is on the broker, the faults it reports (State.Device.faults, by module) with the
 * time, status "1" with faults and "0" without; while it is off, status "2" (no state to be had).
 * The check is kept, and 96013504 gives the last one (none before the first). */
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class SelfCheckTypes {

    static void register(StandInServer server) {
        server.on("apph5", "96013503", SelfCheckTypes::check);
        server.on("apph5", "96013504", SelfCheckTypes::lastCheck);
    }

    static Protocol.Reply check(StandInServer server, Protocol.Request request) throws Exception {
        return DeviceTypes.withVehicle(server, request, request.user(server.state, request.param("devsn")), device -> {
            JsonObject check = new JsonObject();
            check.addProperty("check_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            if (server.broker.isOnline(device.devnameV2)) {
                Map<String, List<State.Fault>> faults = new TreeMap<>(device.faults);
                faults.values().removeIf(List::isEmpty);
                check.addProperty("check_status", faults.isEmpty() ? "0" : "1");
                check.add("check_list", Protocol.GSON.toJsonTree(faults));
            } else {
                check.addProperty("check_status", "2");
            }
            device.lastCheck = check;
            return lastCheck(device);
        });
    }

    static Protocol.Reply lastCheck(StandInServer server, Protocol.Request request) throws Exception {
        return DeviceTypes.withVehicle(server, request, request.user(server.state, request.param("devsn")), SelfCheckTypes::lastCheck);
    }

    private static Protocol.Reply lastCheck(State.Device device) {
        JsonObject data = new JsonObject();
        data.add("device_check_info", device.lastCheck);
        return Protocol.Reply.ok(data);
    }
}
