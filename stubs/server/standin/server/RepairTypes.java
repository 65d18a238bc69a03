/* Stand-in for the backend server: a vehicle looked up and its repairs. 29 finds a known vehicle
 * by its serial (qtype 10) or by what its QR code holds (qtype 20) and gives its box, its vehicle
 * and its traction battery and controller; 612008 keeps the repair registration the app sends for
 * a vehicle bound to the signing account, with its photos decoded from Base64. */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RepairTypes {

    static void register(StandInServer server) {
        server.on("apph5", "29", RepairTypes::lookUp);
        server.on("apph5", "612008", RepairTypes::repair);
    }

    static Protocol.Reply lookUp(StandInServer server, Protocol.Request request) {
        if (request.user(server.state) == null) {
            return Protocol.Reply.tokenInvalid();
        }
        State.Device device = null;
        for (State.Device d : server.state.devices) {
            if ("20".equals(request.param("qtype")) ? d.qrcode.equals(request.param("content"))
                    : d.ibdr_devsn.equalsIgnoreCase(request.param("content"))) {
                device = d;
            }
        }
        if (device == null) {
            return Protocol.Reply.fail("1", "No such vehicle");
        }
        JsonObject box = new JsonObject();
        box.addProperty("ihdb_sn", device.ibdr_devsn);
        box.addProperty("ihdb_pdid", device.ibdr_pdid);
        JsonObject condition = new JsonObject();
        condition.addProperty("traction_battery_id", device.traction_battery_id);
        condition.addProperty("traction_control_id", device.traction_control_id);
        JsonObject data = new JsonObject();
        data.add("device_info", box);
        data.add("vehicle_info", Protocol.GSON.toJsonTree(device.vehicle_info));
        data.add("beiyi_car_condition", condition);
        return Protocol.Reply.ok(data);
    }

    static Protocol.Reply repair(StandInServer server, Protocol.Request request) throws Exception {
        State.Account account = request.user(server.state, request.param("ggmiid"));
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        JsonObject json = JsonParser.parseString(URLDecoder.decode(request.param("bussiness_params"),
                StandardCharsets.UTF_8.name())).getAsJsonObject();
        State.Device device = server.state.device(json.get("grri_devsn").getAsString());
        if (device == null || device.owner != account) {
            return Protocol.Reply.fail("1", "No such vehicle");
        }
        Map<String, String> fields = new HashMap<>();
        List<byte[]> photos = new ArrayList<>();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            if (field.getValue().isJsonArray()) {
                for (JsonElement photo : field.getValue().getAsJsonArray()) {
                    photos.add(Base64.getMimeDecoder().decode(photo.getAsJsonObject().get("url").getAsString()));
                }
            } else if (!field.getValue().isJsonNull()) {
                fields.put(field.getKey(), field.getValue().getAsString());
            }
        }
        server.state.repairs.add(new State.Repair(account, fields, photos));
        return Protocol.Reply.ok("");
    }
}
