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

    /** A service outlet as 612007 lists it, at GPS (WGS-84) coordinates. */
    public static class Outlet {
        public final String ggbhi_id;
        public final String ggbhi_name;
        public String ggbhi_address;
        public String ggbhi_phone_number;
        public final String ggbhi_latitude;
        public final String ggbhi_longitude;
        public String ggbhi_stars;
        /** The positions users sent to this outlet (612020), "latitude,longitude" as sent. */
        public final transient List<String> positionsSent = new CopyOnWriteArrayList<>();

        public Outlet(String ggbhi_id, String ggbhi_name, double latitude, double longitude) {
            this.ggbhi_id = ggbhi_id;
            this.ggbhi_name = ggbhi_name;
            this.ggbhi_latitude = String.valueOf(latitude);
            this.ggbhi_longitude = String.valueOf(longitude);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    public final List<CarType> carTypes = new CopyOnWriteArrayList<>();
    public final List<Outlet> outlets = new CopyOnWriteArrayList<>();
    /** Files served under /files/ by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The MQTT logins of the vehicles' 4G boxes: user name (the device name) to password. */
    public final Map<String, String> vehicleLogins = new ConcurrentHashMap<>();
    /** Every request the server read, in order. */
    public final List<Protocol.Request> requests = new CopyOnWriteArrayList<>();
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
