/* Stand-in for the backend server: what it holds, in memory. A test seeds it (accounts, car types,
 * a newer app release, vehicles and the accounts they are bound to) before the app asks, and reads it
 * afterwards (the requests the server saw, what the app changed, the SMS codes it sent). Field names of
 * the classes that go out as they are match the wire. */
package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {

    public static class Account {
        /** The phone number the user logs in with (Login_id); type 36 changes it. */
        public String phone;
        /** Lower-case MD5 hex of the password. */
        public String passwordMd5;
        public final String userid;
        /** The login token the app stores and signs with; a new password (type 45) makes a new one. */
        public String powerkey;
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

    /**
     * A vehicle's 4G box as the server knows it. Bound to an account, it is an entry of that
     * account's device list (61) as it goes out; the stand-in vehicle (Vehicle: pdid, serial,
     * devnameV2) and BLE key (VehicleKey: serial, key, counter) are made from its values.
     */
    public static class Device {
        public final String ibdr_id;
        /** The product id: the app takes "135" (or a part of it, e.g. "1") as a vehicle it controls. */
        public final String ibdr_pdid;
        public final String ibdr_devsn;
        public String ibdr_ibcr_id = "";
        public String ibdr_name = "";
        /** "10": the owner's default vehicle; "20": another. */
        public String ibdr_default_device = "20";
        /** The box's MQTT device name (the app reads devnameV2). */
        public String devname;
        public String devnameV2;
        /** The BLE key's 7-byte key in hex and the command counter. */
        public String ihdb_control_key;
        public String ihdb_control_key_num = "0";
        public final VehicleInfo vehicle_info = new VehicleInfo();
        /** The numbers of its traction battery and controller, as a look-up (29) gives them. */
        public transient String traction_battery_id, traction_control_id;
        /** What the vehicle's QR code holds (its serial unless a test sets another). */
        public transient String qrcode;
        /** The account it is bound to; null while unbound. */
        public transient Account owner;
        /**
         * The box's last report (96012301 / 96013501), as seeded and then as its box's frames bring it
         * (Broker): position in degrees (none while null), satellites, GSM signal, address.
         */
        public transient Double latitude, longitude;
        public transient int satellites = 9, signal = 25;
        public transient String address;
        /** Odometer and range on a full charge in km, traction battery level in percent, "1" charging, "2" full, "0" neither. */
        public transient double totalKm, fullChargeKm;
        public transient int batteryPercent;
        public transient String charging = "0";
        /** Further battery figures (96013502) by their names on the wire, e.g. traction_battery_voltage. */
        public final transient Map<String, String> battery = new ConcurrentHashMap<>();
        /** The owner's unread messages: alarms, interactive, system (96012301, 612005). */
        public transient int unreadAlarms, unreadInteractive, unreadSystem;
        /** The device parameters the app sets (102) and reads (101): item id to content, e.g. "212300098" proximity unlock "1". */
        public final transient Map<String, String> parameters = new ConcurrentHashMap<>();
        /** Its components' versions as the server holds them (34), by component pdid: {hardware, software}. */
        public final transient Map<String, String[]> components = new ConcurrentHashMap<>();
        /** The faults its box reports, by module (IPU, BCU, TBOX, ...), for the self-check (96013503). */
        public final transient Map<String, List<Fault>> faults = new ConcurrentHashMap<>();
        /** The last self-check (96013504); null before the first. */
        public transient JsonObject lastCheck;

        Device(String id, String pdid, String serial) {
            ibdr_id = id;
            ibdr_pdid = pdid;
            ibdr_devsn = serial;
            devname = devnameV2 = "bike" + serial;
            ihdb_control_key = randomHex(7);
            qrcode = serial;
        }

        public boolean isDefault() {
            return "10".equals(ibdr_default_device);
        }
    }

    /** The vehicle a box is fitted to: model, frame and engine numbers, pictures. */
    public static class VehicleInfo {
        public String gvi_id;
        public String gvi_car_type_name;
        public String gvi_car_gcti_id;
        public String gvi_car_frame;
        public String gvi_car_engine_id;
        public String gvi_car_production_time;
        public String gvi_car_pic;
        public String gvi_car_logo;
    }

    /** A repair registration (612008): its fields as sent (grri_*, traction_*) and its photos' bytes. */
    public static class Repair {
        public final Account account;
        public final Map<String, String> fields;
        public final List<byte[]> photos;

        Repair(Account account, Map<String, String> fields, List<byte[]> photos) {
            this.account = account;
            this.fields = fields;
            this.photos = photos;
        }
    }

    /** A fault code as a self-check lists it. */
    public static class Fault {
        public final String code;
        public final String code_detail;

        public Fault(String code, String codeDetail) {
            this.code = code;
            this.code_detail = codeDetail;
        }
    }

    /** A firmware release of a component (by pdid) for one hardware version, as type 100 gives it. */
    public static class Firmware {
        public final String ihdt_pdid;
        public final String ihdt_hardware_version;
        public final String ihdt_software_version;

        public Firmware(String pdid, String hardwareVersion, String softwareVersion) {
            ihdt_pdid = pdid;
            ihdt_hardware_version = hardwareVersion;
            ihdt_software_version = softwareVersion;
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

    static final SecureRandom RANDOM = new SecureRandom();

    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    public final List<CarType> carTypes = new CopyOnWriteArrayList<>();
    public final List<Outlet> outlets = new CopyOnWriteArrayList<>();
    /** Files served under /files/ by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The vehicles' boxes the server knows, bound or not. */
    public final List<Device> devices = new CopyOnWriteArrayList<>();
    /** The firmware releases, in the order they came out. */
    public final List<Firmware> firmware = new CopyOnWriteArrayList<>();
    /** The MQTT logins of the vehicles' 4G boxes: user name (the device name) to password. */
    public final Map<String, String> vehicleLogins = new ConcurrentHashMap<>();
    /** The SMS code last sent to each phone number (type 60), as the phone receives it; used once. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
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
    /** The rides of each vehicle by its serial, in the order they were driven. */
    public final Map<String, List<Ride>> rides = new ConcurrentHashMap<>();
    /** The electronic fences of each vehicle, by its serial. */
    public final Map<String, FenceTypes.Fences> fences = new ConcurrentHashMap<>();
    private int lastFenceId;

    /** The repair registrations, in the order they came. */
    public final List<Repair> repairs = new CopyOnWriteArrayList<>();

    /** The userid of the newest account: one that a deleted account had is not given again. */
    private int lastUserid = 10000;

    public Account addAccount(String phone, String password) {
        Account account = new Account(phone, password, String.valueOf(++lastUserid));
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

    /** A vehicle the server knows and no account has bound yet. */
    public Device addDevice(String pdid, String serial) {
        Device device = new Device(String.valueOf(1 + devices.size()), pdid, serial);
        devices.add(device);
        return device;
    }

    /** The known vehicle with this serial, or null. */
    public Device device(String serial) {
        for (Device d : devices) {
            if (d.ibdr_devsn.equalsIgnoreCase(serial)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Binds the vehicle with this serial (made known first when it isn't) to the account, as a
     * bind (60) does; the account's first vehicle becomes its default. E.g. for a test that starts
     * with a bound vehicle: {@code Device d = state.bindDevice(account, "135", "100001");}
     */
    public Device bindDevice(Account account, String pdid, String serial) {
        Device device = device(serial);
        if (device == null) {
            device = addDevice(pdid, serial);
        }
        Device current = defaultDevice(account);
        device.owner = account;
        device.ibdr_default_device = current == null || current == device ? "10" : "20";
        return device;
    }

    /** The vehicles bound to the account, in the order they were made known. */
    public List<Device> devices(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices) {
            if (d.owner == account) {
                list.add(d);
            }
        }
        return list;
    }

    public Device defaultDevice(Account account) {
        for (Device d : devices(account)) {
            if (d.isDefault()) {
                return d;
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

    /** A new id for a fence. */
    public String nextFenceId() {
        return String.valueOf(++lastFenceId);
    }

    /** Adds a ride of the vehicle with this serial; the test gives it its points and events. */
    public Ride addRide(String devsn) {
        Ride ride = new Ride(String.valueOf(90001 + rides.values().stream().mapToInt(List::size).sum()));
        rides.computeIfAbsent(devsn, sn -> new CopyOnWriteArrayList<>()).add(ride);
        return ride;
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
