/* Stand-in for the backend server: firmware. 34 lists the versions of a vehicle's components the
 * server holds (State.Device.components) for the component pdids a request names; 100 gives, for
 * each component and hardware version the app names, the newest release of State.firmware (the
 * one released last). */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class FirmwareTypes {

    static void register(StandInServer server) {
        server.on("apph5", "34", FirmwareTypes::components);
        server.on("apph5", "100", FirmwareTypes::newest);
    }

    /** Signed with MD5 of userid, powerkey, IMEI, "Android", devsn and Tp. */
    static Protocol.Reply components(StandInServer server, Protocol.Request request) throws Exception {
        State.Account account = request.account(server.state, Protocol.md5(request.param("userid") + request.param("powerkey")
                + request.param("IMEI") + "Android" + request.param("devsn") + request.param("Tp")));
        return DeviceTypes.withVehicle(server, request, account, device -> {
            List<JsonObject> list = new ArrayList<>();
            for (String pdid : request.param("pdid").split(",")) {
                String[] versions = device.components.get(pdid);
                if (versions != null) {
                    JsonObject component = new JsonObject();
                    component.addProperty("pdid", pdid);
                    component.addProperty("hardware_version", versions[0]);
                    component.addProperty("software_version", versions[1]);
                    list.add(component);
                }
            }
            return Protocol.Reply.ok(list);
        });
    }

    /** Signed with SHA-256 of IMEI, "Android" and Tp; details is the URL-encoded JSON [{pdid, hardware_version}]. */
    static Protocol.Reply newest(StandInServer server, Protocol.Request request) throws Exception {
        if (!Protocol.sha256(request.param("IMEI") + "Android" + request.param("Tp")).equals(request.checkKey())) {
            return Protocol.Reply.tokenInvalid();
        }
        List<State.Firmware> list = new ArrayList<>();
        String details = URLDecoder.decode(request.param("details"), StandardCharsets.UTF_8.name());
        for (JsonElement element : JsonParser.parseString(details).getAsJsonArray()) {
            JsonObject detail = element.getAsJsonObject();
            String hardware = detail.has("hardware_version") ? detail.get("hardware_version").getAsString() : null;
            State.Firmware newest = null;
            for (State.Firmware release : server.state.firmware) {
                if (release.ihdt_pdid.equals(detail.get("pdid").getAsString())
                        && (hardware == null || release.ihdt_hardware_version.equalsIgnoreCase(hardware))) {
                    newest = release;
                }
            }
            if (newest != null) {
                list.add(newest);
            }
        }
        return Protocol.Reply.ok(list);
    }
}
