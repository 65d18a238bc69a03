/* Stand-in for the backend server: the vehicles bound to an account. 61 lists the devices State
 * holds for the user who signs the request, each as it is stored. */
package standin.server;

import com.google.gson.JsonObject;

final class DeviceTypes {

    static void register(StandInServer server) {
        server.on("apph5", "61", DeviceTypes::deviceList);
    }

    static Protocol.Reply deviceList(StandInServer server, Protocol.Request request) {
        State.Account account = signed(server, request, "0", "userid", "powerkey", "Android", "IMEI", "Tp");
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        JsonObject data = new JsonObject();
        data.add("control_devname", Protocol.GSON.toJsonTree(server.state.devices(account)));
        return Protocol.Reply.ok(data);
    }

    /**
     * The account that signed the request with SHA-256 of these parts in order: a parameter's
     * value where the request has a parameter of that name, else the part as it stands.
     */
    static State.Account signed(StandInServer server, Protocol.Request request, String... parts) {
        StringBuilder sign = new StringBuilder();
        for (String part : parts) {
            sign.append(request.params.containsKey(part) ? request.param(part) : part);
        }
        return request.account(server.state, Protocol.sha256(sign.toString()));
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
