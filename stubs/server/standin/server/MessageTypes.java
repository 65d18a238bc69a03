/* Stand-in for the backend server: messages and notifications. 98 pages the alarm messages State
 * holds for a vehicle; 32 takes the push registration id of an account (msg_type 30); for the
 * WeChat official account, 21 tells who follows it for an account's vehicle, 20 hands out a QR
 * ticket to follow it and 22 drops the follow. */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class MessageTypes {

    static void register(StandInServer server) {
        server.on("apph5", "98", MessageTypes::alarms);
        server.on("alluser", "32", MessageTypes::messageStatus);
        server.on("apph5", "20", MessageTypes::qrTicket);
        server.on("apph5", "21", MessageTypes::follower);
        server.on("apph5", "22", MessageTypes::unfollow);
    }

    static Protocol.Reply alarms(StandInServer server, Protocol.Request request) {
        String serial = request.param("devsn");
        if (request.user(server.state, serial) == null) {
            return Protocol.Reply.tokenInvalid();
        }
        List<State.Alarm> alarms = server.state.alarms.getOrDefault(serial, Collections.emptyList());
        return Protocol.Reply.ok(Protocol.page(request, alarms, "data"));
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

    static Protocol.Reply qrTicket(StandInServer server, Protocol.Request request) {
        String follow = follow(server, request);
        if (follow == null) {
            return Protocol.Reply.tokenInvalid();
        }
        String ticket = State.randomHex(16);
        server.state.weChatTickets.put(ticket, follow);
        JsonObject answer = new JsonObject();
        answer.addProperty("ticket", ticket);
        return Protocol.Reply.ok(answer);
    }

    static Protocol.Reply follower(StandInServer server, Protocol.Request request) {
        String follow = follow(server, request);
        if (follow == null) {
            return Protocol.Reply.tokenInvalid();
        }
        State.WeChatUser user = server.state.weChatFollows.get(follow);
        return Protocol.Reply.ok(user == null ? new JsonObject() : user);
    }

    static Protocol.Reply unfollow(StandInServer server, Protocol.Request request) {
        String follow = follow(server, request);
        if (follow == null) {
            return Protocol.Reply.tokenInvalid();
        }
        server.state.weChatFollows.remove(follow);
        return Protocol.Reply.ok("");
    }

    /**
     * The key of the follow the request asks about (userid/serial), when it is signed with MD5 of
     * userid, powerkey, IMEI, "Android", pdid, devsn and Tp; else null.
     */
    private static String follow(StandInServer server, Protocol.Request request) {
        State.Account account = request.account(server.state, Protocol.md5(request.param("userid")
                + request.param("powerkey") + request.param("IMEI") + "Android" + request.param("pdid")
                + request.param("devsn") + request.param("Tp")));
        return account == null ? null : account.userid + "/" + request.param("devsn");
    }
}
