/* Stand-in for the backend server: what it holds, in memory. A test seeds it (accounts, car types,
 * a newer app release) before the app asks, and reads it afterwards (the requests the server saw,
 * what the app changed). Field names of the classes that go out as they are match the wire. */
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {

    public static class Account {
        /** The phone number the user logs in with (Login_id). */
        public final String phone;
        /** Lower-case MD5 hex of the password. */
        public String passwordMd5;
        public final String userid;
        /** The login token the app stores and signs with. */
        public final String powerkey;
        public String name;
        /** The MQTT account handed out by type 105. */
        public final String mqttUsername;
        public final String mqttPassword;
        public final String mqttDevname;

        Account(String phone, String password, String userid) {
            this.phone = phone;
            this.passwordMd5 = Protocol.md5(password);
            this.userid = userid;
            this.powerkey = randomHex(16);
            this.mqttUsername = "u" + userid;
            this.mqttPassword = randomHex(8);
            this.mqttDevname = "app" + userid;
        }
    }

    /** A car model (series) as type 612001 lists it. */
    public static class CarType {
        public String gcti_id;
        public String gcti_name;
        public String ggmi_id;
        public String gcti_car_color;
        public String gcti_pic;
        public String gcti_logo;
        public String gcti_up_time;

        public CarType(String gcti_id, String gcti_name, String ggmi_id) {
            this.gcti_id = gcti_id;
            this.gcti_name = gcti_name;
            this.ggmi_id = ggmi_id;
        }
    }

    /** The newest app version; its package is served from {@link #files}. */
    public static class Release {
        public final String version;
        public final String fileName;
        /** "99" forces the update; others let the user skip it. */
        public String upgradeType = "10";
        public String notes;

        Release(String version, String fileName) {
            this.version = version;
            this.fileName = fileName;
        }
    }

    /** An alarm message of a vehicle, as type 98 pages it. */
    public static class Alarm {
        public final String al_id;
        public final String ial_sn;
        public final String ial_type_sub_name;
        public final String ial_time;
        public final String ial_gps_address;

        public Alarm(String ial_sn, String ial_type_sub_name, String ial_time, String ial_gps_address) {
            this.al_id = randomHex(4);
            this.ial_sn = ial_sn;
            this.ial_type_sub_name = ial_type_sub_name;
            this.ial_time = ial_time;
            this.ial_gps_address = ial_gps_address;
        }
    }

    /** A WeChat user who follows the official account for a vehicle (type 21). */
    public static class WeChatUser {
        public final String aui_name;
        public final String auwi_user_openid;

        public WeChatUser(String aui_name, String auwi_user_openid) {
            this.aui_name = aui_name;
            this.auwi_user_openid = auwi_user_openid;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    public final List<CarType> carTypes = new CopyOnWriteArrayList<>();
    /** Files served under /files/ by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The MQTT logins of the vehicles' 4G boxes: user name (the device name) to password. */
    public final Map<String, String> vehicleLogins = new ConcurrentHashMap<>();
    /** Every request the server read, in order. */
    public final List<Protocol.Request> requests = new CopyOnWriteArrayList<>();
    /** The alarm messages of each vehicle by its serial, newest first. */
    public final Map<String, List<Alarm>> alarms = new ConcurrentHashMap<>();
    /** Who follows the WeChat official account for an account's vehicle, by userid + "/" + serial. */
    public final Map<String, WeChatUser> weChatFollows = new ConcurrentHashMap<>();
    /** The WeChat QR tickets handed out (type 20): ticket to userid + "/" + serial. */
    public final Map<String, String> weChatTickets = new ConcurrentHashMap<>();
    /** The push registration id each account uploaded (type 32), by userid. */
    public final Map<String, String> pushIds = new ConcurrentHashMap<>();
    /** The brand (manufacturer) id the app belongs to, handed out by type 15. */
    public String ggmiId;
    /** Null: no newer version is offered. */
    public Release release;

    public Account addAccount(String phone, String password) {
        Account account = new Account(phone, password, String.valueOf(10001 + accounts.size()));
        accounts.add(account);
        return account;
    }

    public Account account(String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Account accountById(String userid) {
        for (Account a : accounts) {
            if (a.userid.equals(userid)) {
                return a;
            }
        }
        return null;
    }

    /** Offers a newer app version whose package is these bytes. */
    public Release offerRelease(String version, byte[] apk) {
        release = new Release(version, "app-" + version + ".apk");
        files.put(release.fileName, apk);
        return release;
    }

    /** The requests of one family and type, e.g. ("alluser", "30"). */
    public List<Protocol.Request> requests(String family, String type) {
        List<Protocol.Request> list = new ArrayList<>();
        for (Protocol.Request r : requests) {
            if (r.family.equals(family) && r.type.equals(type)) {
                list.add(r);
            }
        }
        return list;
    }

    static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format(Locale.US, "%02x", RANDOM.nextInt(256)));
        }
        return hex.toString();
    }
}
