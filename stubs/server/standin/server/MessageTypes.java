/* Stand-in for the backend server: messages and notifications. 98 pages the alarm messages State
 * holds for a vehicle of the user; 32 takes the push registration id of an account (msg_type 30);
 * for the WeChat official account and a vehicle of the user, 21 tells who follows it, 20 hands
 * out a QR ticket to follow it and 22 drops the follow. */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

final class MessageTypes {

    static void register(StandInServer server) {
        server.on("apph5", "98", MessageTypes::alarms);
        server.on("alluser", "32", MessageTypes::messageStatus);
        server.on("apph5", "20", (s, request) -> weChat(s, request, (state, follow) -> {
            String ticket = State.randomHex(16);
            state.weChatTickets.put(ticket, follow);
            JsonObject answer = new JsonObject();
            answer.addProperty("ticket", ticket);
            return answer;
        }));
        server.on("apph5", "21", (s, request) -> weChat(s, request, (state, follow) -> {
            State.WeChatUser user = state.weChatFollows.get(follow);
            return user == null ? new JsonObject() : user;
        }));
        server.on("apph5", "22", (s, request) -> weChat(s, request, (state, follow) -> {
            state.weChatFollows.remove(follow);
            return "";
        }));
    }

    static Protocol.Reply alarms(StandInServer server, Protocol.Request request) throws Exception {
        return DeviceTypes.withVehicle(server, request, request.user(server.state, request.param("devsn")), device -> {
            List<State.Alarm> alarms = server.state.alarms.getOrDefault(device.ibdr_devsn, Collections.emptyList());
            return Protocol.Reply.ok(Protocol.page(request, alarms, "data"));
        });
    }

    /** Signed with SHA-256 of userid, powerkey, user_msg_id and Tp. */
    static Protocol.Reply messageStatus(StandInServer server, Protocol.Request request) {
        String id = request.param("user_msg_id");
        State.Account account = request.account(server.state, Protocol.sha256(
                request.param("userid") + request.param("powerkey") + id + request.param("Tp")));
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        if (!"30".equals(request.param("msg_type"))) {
            return Protocol.Reply.fail("1", "Unknown message type");
        }
        server.state.pushIds.put(account.userid, id);
        return Protocol.Reply.ok("");
    }

    /**
     * A WeChat request about a vehicle (pdid, devsn) of the user, signed with MD5 of userid,
     * powerkey, IMEI, "Android", pdid, devsn and Tp: answered with the data the function makes of
     * the key of its follow (userid/serial).
     */
    static Protocol.Reply weChat(StandInServer server, Protocol.Request request, BiFunction<State, String, Object> answer) throws Exception {
        State.Account account = request.account(server.state, Protocol.md5(request.param("userid") + request.param("powerkey")
                + request.param("IMEI") + "Android" + request.param("pdid") + request.param("devsn") + request.param("Tp")));
        return DeviceTypes.withVehicle(server, request, account,
                device -> Protocol.Reply.ok(answer.apply(server.state, account.userid + "/" + device.ibdr_devsn)));
    }
}
