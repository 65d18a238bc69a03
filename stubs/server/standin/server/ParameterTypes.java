/* Stand-in for the backend server: the settings each vehicle keeps on the server, by parameter
 * item (e.g. 212300090 remote flame-out, 212300005 sensing sensitivity, 10011 and 10012 the
 * notification switches), held in State.Device.parameters. 101 reads the items a request names
 * (comma-separated) that the vehicle holds; 102 sets one. The vehicle must be bound to the account
 * that signs the request. */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ParameterTypes {

    static void register(StandInServer server) {
        server.on("apph5", "101", ParameterTypes::read);
        server.on("apph5", "102", ParameterTypes::write);
    }

    static Protocol.Reply read(StandInServer server, Protocol.Request request) throws Exception {
        return withVehicle(server, request, request.user(server.state, request.param("pdid")), device -> {
            List<JsonObject> items = new ArrayList<>();
            for (String item : request.param("parameter_item").split(",")) {
                String content = device.parameters.get(item.trim());
                if (content != null) {
                    JsonObject parameter = new JsonObject();
                    parameter.addProperty("iusp_pdid", device.ibdr_pdid);
                    parameter.addProperty("iusp_sn", device.ibdr_devsn);
                    parameter.addProperty("iusp_parameter_item", item.trim());
                    parameter.addProperty("iusp_parameter_content", content);
                    items.add(parameter);
                }
            }
            return Protocol.Reply.ok(items);
        });
    }

    static Protocol.Reply write(StandInServer server, Protocol.Request request) throws Exception {
        return withVehicle(server, request, request.user(server.state, request.param("pdid")), device -> {
            device.parameters.put(request.param("parameter_item"), request.param("parameter_content"));
            return Protocol.Reply.ok("");
        });
    }

    /** What a request about one vehicle gets. */
    interface VehicleAnswer {
        Protocol.Reply answer(State.Device device) throws Exception;
    }

    /**
     * The answer about the vehicle the request names by its devsn, when the account that signed it
     * (null: none) holds it; else the refusal.
     */
    static Protocol.Reply withVehicle(StandInServer server, Protocol.Request request, State.Account account,
                                      VehicleAnswer answer) throws Exception {
        State.Device device = account == null ? null : server.state.device(request.param("devsn"));
        if (device == null || device.owner != account) {
            return account == null ? Protocol.Reply.tokenInvalid() : Protocol.Reply.fail("1", "This vehicle is not bound to your account");
        }
        return answer.answer(device);
    }
}
