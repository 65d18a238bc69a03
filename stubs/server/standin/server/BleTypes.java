/* Stand-in for the backend server: the vehicle's BLE key and its parameters. 57 keeps the key and
 * counter of a vehicle bound to the user who signs (update_type 20: the counter after a command;
 * 30: the new key that pairing gave the vehicle, with its counter); 102 sets a device parameter
 * (item id and content), 101 lists the stored ones of the items asked for (comma-separated). */
package standin.server;

import java.util.ArrayList;
import java.util.List;

final class BleTypes {

    /** One parameter as 101 lists it. */
    static final class Parameter {
        final String iusp_sn;
        final String iusp_pdid;
        final String iusp_parameter_item;
        final String iusp_parameter_content;

        Parameter(State.Device device, String item) {
            iusp_sn = device.ibdr_devsn;
            iusp_pdid = device.ibdr_pdid;
            iusp_parameter_item = item;
            iusp_parameter_content = device.parameters.get(item);
        }
    }

    static void register(StandInServer server) {
        server.on("apph5", "57", BleTypes::controlKey);
        server.on("apph5", "101", BleTypes::parameters);
        server.on("apph5", "102", BleTypes::setParameter);
    }

    /** The vehicle the request names (devsn), when it is bound to the account that signed; else null. */
    static State.Device device(StandInServer server, Protocol.Request request, State.Account account) {
        State.Device device = server.state.device(String.valueOf(request.param("devsn")));
        return account == null || device == null || device.owner != account ? null : device;
    }

    /** A parameter request's vehicle: signed with SHA-256 of userid, powerkey, pdid, IMEI, Android and Tp. */
    static State.Device parameterDevice(StandInServer server, Protocol.Request request) {
        return device(server, request, DeviceTypes.signed(server, request, "userid", "powerkey", "pdid", "IMEI", "Android", "Tp"));
    }

    static Protocol.Reply controlKey(StandInServer server, Protocol.Request request) {
        State.Device device = device(server, request, request.account(server.state, Protocol.md5(request.param("userid")
                + request.param("powerkey") + request.param("IMEI") + "Android" + request.param("pdid") + request.param("devsn") + request.param("Tp"))));
        if (device == null) {
            return Protocol.Reply.tokenInvalid();
        }
        String key = request.param("ihdb_control_key");
        String counter = request.param("ihdb_control_key_num");
        if ("30".equals(request.param("update_type")) && key != null) {
            device.ihdb_control_key = key;
            device.ihdb_control_key_num = counter == null ? "0" : counter;
        } else if ("20".equals(request.param("update_type")) && counter != null) {
            device.ihdb_control_key_num = counter;
        } else {
            return Protocol.Reply.fail("1", "Unknown update");
        }
        return Protocol.Reply.ok("");
    }

    static Protocol.Reply parameters(StandInServer server, Protocol.Request request) {
        State.Device device = parameterDevice(server, request);
        if (device == null) {
            return Protocol.Reply.tokenInvalid();
        }
        List<Parameter> list = new ArrayList<>();
        for (String item : String.valueOf(request.param("parameter_item")).split(",")) {
            if (device.parameters.containsKey(item)) {
                list.add(new Parameter(device, item));
            }
        }
        return Protocol.Reply.ok(list);
    }

    static Protocol.Reply setParameter(StandInServer server, Protocol.Request request) {
        State.Device device = parameterDevice(server, request);
        String item = request.param("parameter_item");
        if (device == null) {
            return Protocol.Reply.tokenInvalid();
        }
        if (item == null || request.param("parameter_content") == null) {
            return Protocol.Reply.fail("1", "No parameter");
        }
        device.parameters.put(item, request.param("parameter_content"));
        return Protocol.Reply.ok("");
    }
}
