/* Stand-in for the backend server: the electronic fences of each vehicle, kept in State.fences by
 * the vehicle's serial. A vehicle has at most one center fence (a circle, switched on and off for
 * the vehicle by 75) and territory fences (districts, switched on and off together by 83).
 * 71 lists the center fence, 72 saves it (adds it when there is none), 74 deletes it; 81 lists
 * the territory fences, 80 adds one, 82 updates its alarm flags, 84 deletes one. Each answers with
 * the vehicle's fences of that kind as they are after the change; territory answers wrap the list
 * with the switch status ({dd_status, dd_list}). Status codes: "10" on, "20" off. */
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FenceTypes {

    /** The fences of one vehicle. */
    public static class Fences {
        public CenterFence center;
        public final List<TerritoryFence> territories = new CopyOnWriteArrayList<>();
        /** The territory fences' switch. */
        public String ddStatus = "10";
    }

    /** A circle around a point, as 71 lists it. */
    public static class CenterFence {
        public String dc_id;
        public String dc_fence_id;
        public String dc_type;
        public String dc_status = "10";
        public String dc_accon_status;
        public String dc_enter_status;
        public String dc_exit_status;
        public String dc_longitude;
        public String dc_latitude;
        public String dc_radius;
        public String dc_createtime;
        public String dc_diy_name;
        public String dc_coordinate_type;
    }

    /** A district, as 81 lists it. */
    public static class TerritoryFence {
        public String dd_id;
        public String dd_fence_id;
        public String dd_enter_status;
        public String dd_exit_status;
        public String dd_name;
        public String dd_devsn;
        public String dd_districtfence;
        public String dd_auiid;
        public String dd_time;
    }

    static void register(StandInServer server) {
        for (String type : new String[]{"71", "72", "74", "75", "81", "80", "82", "83", "84"}) {
            server.on("apph5", type, FenceTypes::answer);
        }
    }

    static Protocol.Reply answer(StandInServer server, Protocol.Request request) {
        boolean center = request.type.startsWith("7");
        String serial = request.param(center ? "dc_sn" : "devsn");
        State.Account account = request.user(server.state, serial);
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        State.Device device = serial == null ? null : server.state.device(serial);
        if (device == null || device.owner != account) {
            return Protocol.Reply.fail("1", "Not a vehicle of this account");
        }
        Fences fences = server.state.fences.computeIfAbsent(serial, s -> new Fences());
        String failure = center ? changeCenter(server.state, fences, request) : changeTerritories(server.state, fences, account, serial, request);
        if (failure != null) {
            return Protocol.Reply.fail("1", failure);
        }
        if (center) {
            List<CenterFence> list = new ArrayList<>();
            if (fences.center != null) {
                list.add(fences.center);
            }
            return Protocol.Reply.ok(list);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dd_status", fences.ddStatus);
        answer.add("dd_list", Protocol.GSON.toJsonTree(new ArrayList<>(fences.territories)));
        return Protocol.Reply.ok(answer);
    }

    /** Null when done, else why not. */
    private static String changeCenter(State state, Fences fences, Protocol.Request request) {
        CenterFence fence = fences.center;
        String id = request.param("dc_id");
        switch (request.type) {
            case "72":
                if (fence != null && id != null && !id.equals(fence.dc_id)) {
                    return "No such fence";
                }
                if (fence == null) {
                    if (blank(request.param("dc_latitude")) || blank(request.param("dc_longitude")) || blank(request.param("dc_radius"))) {
                        return "The fence needs a center and a radius";
                    }
                    fence = new CenterFence();
                    fence.dc_id = fence.dc_fence_id = state.nextFenceId();
                    fence.dc_createtime = now();
                }
                fence.dc_type = given(request, "dc_type", fence.dc_type);
                fence.dc_status = given(request, "dc_status", fence.dc_status);
                fence.dc_accon_status = given(request, "dc_accon_status", fence.dc_accon_status);
                fence.dc_enter_status = given(request, "dc_enter_status", fence.dc_enter_status);
                fence.dc_exit_status = given(request, "dc_exit_status", fence.dc_exit_status);
                fence.dc_latitude = given(request, "dc_latitude", fence.dc_latitude);
                fence.dc_longitude = given(request, "dc_longitude", fence.dc_longitude);
                fence.dc_radius = given(request, "dc_radius", fence.dc_radius);
                fence.dc_diy_name = given(request, "dc_diy_name", fence.dc_diy_name);
                fence.dc_coordinate_type = given(request, "dc_coordinate_type", fence.dc_coordinate_type);
                fences.center = fence;
                return null;
            case "74":
                if (fence == null || !fence.dc_id.equals(id)) {
                    return "No such fence";
                }
                fences.center = null;
                return null;
            case "75":
                if (fence == null) {
                    return "No center fence";
                }
                fence.dc_status = "10".equals(request.param("dc_status")) ? "10" : "20";
                return null;
            default:
                return null;
        }
    }

    private static String changeTerritories(State state, Fences fences, State.Account account, String serial, Protocol.Request request) {
        TerritoryFence fence = null;
        for (TerritoryFence f : fences.territories) {
            if (f.dd_id.equals(request.param("dd_id"))) {
                fence = f;
            }
        }
        switch (request.type) {
            case "80":
                if (blank(request.param("dd_districtfence"))) {
                    return "The fence needs a district";
                }
                fence = new TerritoryFence();
                fence.dd_id = fence.dd_fence_id = state.nextFenceId();
                fence.dd_name = request.param("dd_name");
                fence.dd_districtfence = request.param("dd_districtfence");
                fence.dd_devsn = serial;
                fence.dd_auiid = account.userid;
                fence.dd_time = now();
                fence.dd_enter_status = given(request, "dd_enter_status", "20");
                fence.dd_exit_status = given(request, "dd_exit_status", "20");
                fences.territories.add(fence);
                return null;
            case "82":
                if (fence == null) {
                    return "No such fence";
                }
                fence.dd_enter_status = given(request, "dd_enter_status", fence.dd_enter_status);
                fence.dd_exit_status = given(request, "dd_exit_status", fence.dd_exit_status);
                return null;
            case "83":
                fences.ddStatus = "10".equals(request.param("dd_status")) ? "10" : "20";
                return null;
            case "84":
                if (fence == null) {
                    return "No such fence";
                }
                fences.territories.remove(fence);
                return null;
            default:
                return null;
        }
    }

    private static String given(Protocol.Request request, String name, String otherwise) {
        String value = request.param(name);
        return blank(value) ? otherwise : value;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
