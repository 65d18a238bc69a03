/* Stand-in for the backend server: accounts. 30 logs in by password (Logintype 10) or by the
 * stored powerkey (Logintype 50) against the accounts State holds; 105 hands the logged-in user
 * the MQTT account of the broker this server runs. */
package standin.server;

import com.google.gson.JsonObject;

final class AccountTypes {

    static void register(StandInServer server) {
        server.on("alluser", "30", AccountTypes::login);
        server.on("apph5", "105", AccountTypes::mqttAccount);
    }

    /**
     * The password never travels: the app signs with MD5 of Login_id, Tp and the MD5 of its
     * secret, the password (10) or the powerkey (50).
     */
    static Protocol.Reply login(StandInServer server, Protocol.Request request) {
        String loginId = request.param("Login_id");
        State.Account account = loginId == null ? null : server.state.account(loginId);
        String loginType = request.param("Logintype");
        String secretMd5;
        if (account == null) {
            secretMd5 = null;
        } else if ("10".equals(loginType)) {
            secretMd5 = account.passwordMd5;
        } else if ("50".equals(loginType) && account.powerkey.equals(request.param("powerkey"))) {
            secretMd5 = Protocol.md5(account.powerkey);
        } else {
            secretMd5 = null;
        }
        if (secretMd5 == null || !Protocol.md5(loginId + request.param("Tp") + secretMd5).equals(request.checkKey())) {
            return Protocol.Reply.fail("1", "50".equals(loginType) ? "Login expired, please log in again" : "Wrong phone number or password");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userid", account.userid);
        data.addProperty("powerkey", account.powerkey);
        data.addProperty("login_id", account.phone);
        data.addProperty("auid_name", account.name);
        return Protocol.Reply.ok(data);
    }

    static Protocol.Reply mqttAccount(StandInServer server, Protocol.Request request) {
        State.Account account = request.user(server.state);
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        JsonObject mqtt = new JsonObject();
        mqtt.addProperty("mqtt_ip", server.broker.host());
        mqtt.addProperty("mqtt_port", String.valueOf(server.broker.port()));
        mqtt.addProperty("mqtt_clientid", account.mqttDevname + "_" + request.param("IMEI"));
        mqtt.addProperty("mqtt_username", account.mqttUsername);
        mqtt.addProperty("mqtt_password", account.mqttPassword);
        mqtt.addProperty("mqtt_devname", account.mqttDevname);
        mqtt.addProperty("mqtt_url_sub_device", Broker.DEVICE_UP);
        mqtt.addProperty("mqtt_url_pub_device", Broker.DEVICE_DOWN);
        mqtt.addProperty("mqtt_url_sub_server", Broker.serverDown(account));
        mqtt.addProperty("mqtt_url_pub_server", Broker.serverUp(account));
        JsonObject data = new JsonObject();
        data.add("mqtt_account", mqtt);
        return Protocol.Reply.ok(data);
    }
}
