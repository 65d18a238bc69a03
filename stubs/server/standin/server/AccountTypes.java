/* Stand-in for the backend server: accounts. 30 logs in by password (Logintype 10) or by the
 * stored powerkey (Logintype 50) against the accounts State holds; 105 hands the logged-in user
 * the MQTT account of the broker this server runs. 60 sends an SMS code (kept per phone in State
 * and printed), 35 registers a phone or sets its forgotten password with that code, 62 logs in
 * with it, 45 sets a new password, 36 moves the account to a new phone, 33 deletes the account. */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Locale;

final class AccountTypes {

    static void register(StandInServer server) {
        server.on("alluser", "30", AccountTypes::login);
        server.on("apph5", "105", AccountTypes::mqttAccount);
        server.on("alluser", "60", AccountTypes::sendSmsCode);
        server.on("alluser", "35", AccountTypes::registerOrResetPassword);
        server.on("alluser", "62", AccountTypes::loginBySmsCode);
        server.on("alluser", "45", AccountTypes::changePassword);
        server.on("alluser", "36", AccountTypes::changePhone);
        server.on("alluser", "33", AccountTypes::deleteAccount);
    }

    /** The login record the app stores (types 30, 35, 62, 45). */
    static JsonObject loginRecord(State.Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("userid", account.userid);
        data.addProperty("powerkey", account.powerkey);
        data.addProperty("login_id", account.phone);
        data.addProperty("auid_name", account.name);
        return data;
    }

    /** Signed with SHA-256 of Mobile, TemplateCode and Tp. */
    static Protocol.Reply sendSmsCode(StandInServer server, Protocol.Request request) {
        String phone = request.param("Mobile");
        if (!Protocol.sha256(phone + request.param("TemplateCode") + request.param("Tp")).equals(request.checkKey())) {
            return Protocol.Reply.tokenInvalid();
        }
        String code = String.format(Locale.US, "%06d", State.RANDOM.nextInt(1_000_000));
        server.state.smsCodes.put(phone, code);
        System.out.println("stand-in server: SMS code " + code + " to " + phone);
        return Protocol.Reply.ok("");
    }

    /**
     * The code never travels: the app signs with MD5 of the phone, Tp and the code's MD5. A code
     * that matches is used up.
     */
    static boolean smsCodeSigned(StandInServer server, Protocol.Request request, String phone) {
        String code = phone == null ? null : server.state.smsCodes.get(phone);
        if (code == null || !Protocol.md5(phone + request.param("Tp") + Protocol.md5(code)).equals(request.checkKey())) {
            return false;
        }
        server.state.smsCodes.remove(phone);
        return true;
    }

    /** Type "10" registers Login_id with Password (an MD5), "20" sets the Password of a held account. */
    static Protocol.Reply registerOrResetPassword(StandInServer server, Protocol.Request request) {
        String phone = request.param("Login_id");
        State.Account account = server.state.account(phone);
        boolean register = "10".equals(request.param("Type"));
        if (register == (account != null)) {
            return Protocol.Reply.fail("1", register ? "This phone number is already registered" : "This phone number is not registered");
        }
        if (!smsCodeSigned(server, request, phone)) {
            return Protocol.Reply.fail("1", "Wrong verification code");
        }
        if (register) {
            account = server.state.addAccount(phone, "");
        }
        account.passwordMd5 = request.param("Password");
        return Protocol.Reply.ok(loginRecord(account));
    }

    static Protocol.Reply loginBySmsCode(StandInServer server, Protocol.Request request) {
        State.Account account = server.state.account(request.param("Mobile"));
        if (account == null || !smsCodeSigned(server, request, account.phone)) {
            return Protocol.Reply.fail("1", "Wrong verification code");
        }
        return Protocol.Reply.ok(loginRecord(account));
    }

    /** Signed with SHA-256 of userid, powerkey, powerkey_new (the new password's MD5) and Tp; the old powerkey ends. */
    static Protocol.Reply changePassword(StandInServer server, Protocol.Request request) {
        String passwordMd5 = request.param("powerkey_new");
        State.Account account = request.account(server.state,
                Protocol.sha256(request.param("userid") + request.param("powerkey") + passwordMd5 + request.param("Tp")));
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        account.passwordMd5 = passwordMd5;
        account.powerkey = State.randomHex(16);
        return Protocol.Reply.ok(loginRecord(account));
    }

    /**
     * verify_tpye "10": the code went to old_mobile; "20": it went to new_mobile and the password
     * proves the account. Signed with SHA-256 of userid, powerkey, the code's MD5 and Tp.
     */
    static Protocol.Reply changePhone(StandInServer server, Protocol.Request request) {
        boolean toOld = "10".equals(request.param("verify_tpye"));
        String codePhone = request.param(toOld ? "old_mobile" : "new_mobile");
        String code = codePhone == null ? null : server.state.smsCodes.get(codePhone);
        State.Account account = request.account(server.state, Protocol.sha256(request.param("userid")
                + request.param("powerkey") + Protocol.md5(code == null ? "" : code) + request.param("Tp")));
        if (account == null || code == null) {
            return Protocol.Reply.fail("1", "Wrong verification code");
        }
        if (!toOld && !account.passwordMd5.equals(request.param("password"))) {
            return Protocol.Reply.fail("1", "Wrong password");
        }
        server.state.smsCodes.remove(codePhone);
        account.phone = request.param("new_mobile");
        return Protocol.Reply.ok("");
    }

    /** Signed with SHA-256 of userid, powerkey, "Android" and Tp. */
    static Protocol.Reply deleteAccount(StandInServer server, Protocol.Request request) {
        State.Account account = request.account(server.state,
                Protocol.sha256(request.param("userid") + request.param("powerkey") + "Android" + request.param("Tp")));
        if (account == null) {
            return Protocol.Reply.tokenInvalid();
        }
        server.state.accounts.remove(account);
        return Protocol.Reply.ok("");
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
        return Protocol.Reply.ok(loginRecord(account));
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
