/* Stand-in for the backend server: the vehicles (State devices) and the accounts they are bound to.
 * 61 lists the user's vehicles (RepairTypes looks one up, 29); 60 binds (bindtype 10) a known
 * vehicle no one else holds, or unbinds (30) one of the user's; 62 makes one
 * the default; 96012301 / 96013501 give a vehicle's last report, 96013502 its battery, 612005 the
 * unread counters; the last report also carries the newest ride (RideTypes.behaviour). Each answers only the user who signs the request, and for the vehicles bound to
 * that user. */
package standin.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DeviceTypes {

    static void register(StandInServer server) {
        server.on("apph5", "61", DeviceTypes::deviceList);
        server.on("apph5", "60", DeviceTypes::bind);
        server.on("apph5", "62", DeviceTypes::setDefault);
        server.on("apph5", "96012301", DeviceTypes::latestPoint);
        server.on("apph5", "96013501", DeviceTypes::latestPoint);
        server.on("apph5", "96013502", DeviceTypes::battery);
        server.on("apph5", "612005", DeviceTypes::unread);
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

    static Protocol.Reply bind(StandInServer server, Protocol.Request request) throws Exception {
        State.Account account = signed(server, request, "bindtype", "userid", "powerkey", "Android", "IMEI", "Tp");
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        State state = server.state;
        if ("30".equals(request.param("bindtype"))) {
            return withVehicle(server, request, account, device -> {
                device.owner = null;
                if (device.isDefault()) {
                    device.ibdr_default_device = "20";
                    List<State.Device> left = state.devices(account);
                    if (!left.isEmpty()) {
                        left.get(0).ibdr_default_device = "10";
                    }
                }
                return Protocol.Reply.ok("");
            });
        }
        State.Device device = state.device(request.param("content"));
        if (device == null) {
            return Protocol.Reply.fail("1", "No vehicle with this serial");
        }
        if (device.owner != null && device.owner != account) {
            return Protocol.Reply.fail("1", "This vehicle is bound to another account");
        }
        state.bindDevice(account, device.ibdr_pdid, device.ibdr_devsn);
        if ("10".equals(request.param("is_set_default_device"))) {
            makeDefault(state, account, device);
        }
        return Protocol.Reply.ok("");
    }

    static Protocol.Reply setDefault(StandInServer server, Protocol.Request request) throws Exception {
        State.Account account = signed(server, request, "devsn", "set_type", "userid", "powerkey", "Android", "IMEI", "Tp");
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        return withVehicle(server, request, account, device -> {
            makeDefault(server.state, account, device);
            return Protocol.Reply.ok("");
        });
    }

    static Protocol.Reply latestPoint(StandInServer server, Protocol.Request request) throws Exception {
        return withVehicle(server, request, request.user(server.state, request.param("devsn")), device -> {
            JsonObject data = new JsonObject();
            if (device.latitude != null && device.longitude != null) {
                JsonObject point = new JsonObject();
                point.addProperty("igd_latitude", String.valueOf(device.latitude));
                point.addProperty("igd_longitude", String.valueOf(device.longitude));
                point.addProperty("igd_satellite", String.valueOf(device.satellites));
                point.addProperty("igd_signal", String.valueOf(device.signal));
                point.addProperty("igd_gps_address", device.address);
                long now = System.currentTimeMillis();
                point.addProperty("igd_gps_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
                point.addProperty("igd_gps_time_unix", String.valueOf(now / 1000));
                point.addProperty("igd_gps_type", "1");
                data.add("device_latestpoint", point);
            }
            JsonObject condition = new JsonObject();
            condition.addProperty("total_mileage", String.valueOf(device.totalKm));
            condition.addProperty("full_charge_mileage", String.valueOf(device.fullChargeKm));
            condition.addProperty("remainder_mileage", BigDecimal.valueOf(device.fullChargeKm * device.batteryPercent / 100).toPlainString());
            condition.addProperty("traction_battery_level", String.valueOf(device.batteryPercent));
            condition.addProperty("traction_battery_charge_status", device.charging);
            data.add("car_condition", condition);
            data.add("msg_num", msgNum(device));
            Ride last = null; // the newest ride with a track
            for (Ride ride : server.state.rides.getOrDefault(device.ibdr_devsn, List.of())) {
                if (!ride.points.isEmpty() && (last == null || ride.start().loc_time > last.start().loc_time)) {
                    last = ride;
                }
            }
            if (last != null) {
                JsonObject record = new JsonObject();
                record.addProperty("ihasd_id", last.id);
                record.add("ihasd_drivingbehavior_data", RideTypes.behaviour(last));
                data.add("driving_record_detail", record);
            }
            return Protocol.Reply.ok(data);
        });
    }

    static Protocol.Reply battery(StandInServer server, Protocol.Request request) throws Exception {
        return withVehicle(server, request, request.user(server.state, request.param("devsn")), device -> {
            JsonObject battery = new JsonObject();
            battery.addProperty("traction_battery_level", String.valueOf(device.batteryPercent));
            for (Map.Entry<String, String> e : device.battery.entrySet()) {
                battery.addProperty(e.getKey(), e.getValue());
            }
            JsonObject data = new JsonObject();
            data.add("battery_info", battery);
            return Protocol.Reply.ok(data);
        });
    }

    static Protocol.Reply unread(StandInServer server, Protocol.Request request) throws Exception {
        return withVehicle(server, request, request.user(server.state, request.param("devsn")), device -> {
            JsonObject data = new JsonObject();
            data.add("msg_num", msgNum(device));
            return Protocol.Reply.ok(data);
        });
    }

    private static JsonObject msgNum(State.Device device) {
        JsonObject num = new JsonObject();
        num.addProperty("not_read_alarm", String.valueOf(device.unreadAlarms));
        num.addProperty("not_read_interactive", String.valueOf(device.unreadInteractive));
        num.addProperty("not_read_system", String.valueOf(device.unreadSystem));
        return num;
    }

    private static void makeDefault(State state, State.Account account, State.Device device) {
        for (State.Device d : state.devices(account)) {
            d.ibdr_default_device = d == device ? "10" : "20";
        }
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
