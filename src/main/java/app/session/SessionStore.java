/*
 * Persists and serves the app's session state: login data, the MQTT account, the list of
 * controllable vehicles and which one is the default, app base info, the server time offset,
 * vehicle check results and assorted preferences. Values live in SharedPreferences, either
 * directly through SPStaticUtils or as serialized objects through SpObjectUtils. Two in-memory
 * caches, the device list in ControlDevices and the account in MqttAccountHolder, are refreshed by
 * their save methods. The default vehicle is found by reloading the stored list and matching its
 * flags, and the control key counter, the derived MAC and the vehicle check key all depend on it.
 * Clearing login data, or saving it without a power key, empties the stored device list.
 */
package app.session;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.minerix.base.bean.AppBaseInfoBean;
import com.minerix.base.bean.DeviceDataBean;
import com.minerix.base.bean.LoginDataBean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.h5type61.H5Type61VehicleInfo;
import com.minerix.base.bean.h5type612001.CarTypeBean;
import com.minerix.base.bean.mqtt.MqttAccountBean;
import com.minerix.base.bean.vehiclecheck.VehicleCheckBean;

import app.api.ServerApi;
import app.control.ControlParams;
import app.util.DeviceUtils;
import app.util.SpObjectUtils;
import app.util.StringUtils2;
import app.timer.ThreadUtils;
import mqtt.MqttManager;
import app.ble.BleManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SessionStore {
    /**
     * Keeps a per-vehicle control key counter and a MAC string derived from the default vehicle's
     * serial number; the counter is stored inside the default device entry, so it persists with
     * the device list.
     */
    public static class ControlKeyHelper {
        public static final ControlParams counterLock = new ControlParams();
        public static String deviceMac;

        public static final Handler mainHandler = ThreadUtils.getMainHandler();

        public static String getDeviceMac() {
            return deviceMac;
        }

        /**
         * Runs on the main handler, so deviceMac is stale until the posted task executes. It is
         * reset to empty first, so a missing or non-digit serial leaves it empty rather than
         * holding the previous vehicle's value.
         */
        public static void refreshDeviceMac() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deviceMac = "";
                    String deviceSn = ControlDevices.getDefaultDeviceSn();
                    if (!TextUtils.isEmpty(deviceSn) && TextUtils.isDigitsOnly(deviceSn)) {
                        // Example: serial "65535" gives bytes 00 00 00 00 FF FF and the hex string
                        // "00000000FFFF"; bits above the low 48 are dropped.
                        long deviceSnLong = Long.parseLong(deviceSn);
                        // 序列号按大端取低 6 字节
                        int s = 6;
                        byte[] bytes = new byte[s];
                        for (int i = 0; i < s; i++) {
                            bytes[i] = (byte) (((deviceSnLong >> (8 * (s - 1 - i))) & 0xFF));
                        }
                        deviceMac = ConvertUtils.bytes2HexString(bytes);
                    }
                }
            });
        }

        /**
         * Reads the stored list afresh on every call. It returns 0 when there is no default device
         * or its stored count is not numeric.
         */
        public static synchronized int getControlKeyNum() {
            H5Type61ControlDevName defaultDevice = ControlDevices.getDefaultDevice();
            if (defaultDevice != null) {
                String ihdb_control_key_num = defaultDevice.getIhdb_control_key_num();
                if (StringUtils2.isNumeric(ihdb_control_key_num)) {
                    return Integer.parseInt(ihdb_control_key_num);
                }
            }
            return 0;
        }

        /**
         * Posted to the main handler, so callers on other threads see the new count only after the
         * task runs. It writes the whole list back, which also replaces the ControlDevices cache.
         */
        public static void incrementControlKeyNum() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<H5Type61ControlDevName> vehicles = ControlDevices.loadDevices();
                    for (H5Type61ControlDevName vehicle : vehicles) {

                        if (!ControlDevices.isDefaultDevice(vehicle)) continue;
                        if (vehicle != null) {
                            int kc = ControlKeyHelper.getControlKeyNum() + 1;
                            // The counter wraps to 0 once it passes 65535: a stored 65535 becomes
                            // 65536, which is then reset to 0.
                            if (kc > 65535) kc = 0;
                            vehicle.setIhdb_control_key_num(kc + "");
                            ControlDevices.saveDevices(vehicles);
                            break;
                        }

                    }
                }
            });
        }

        /**
         * Overwrites the default device's counter with the count reported by the device,
         * synchronously on the caller's thread, unlike incrementControlKeyNum. Only the first
         * entry that passes isDefaultDevice is changed.
         */
        public static void syncSendCounts(DeviceDataBean bean) {
            List<H5Type61ControlDevName> vehicles = ControlDevices.loadDevices();
            for (H5Type61ControlDevName vehicle : vehicles) {

                if (!ControlDevices.isDefaultDevice(vehicle)) continue;

                vehicle.setIhdb_control_key_num(bean.getSendCounts() + "");
                ControlDevices.saveDevices(vehicles);

                break;
            }
        }

    }

    /**
     * Reads and writes the vehicle list stored as JSON under "control_devname". The static devices
     * field is a cache set only by saveDevices, and it stays null until that runs;
     * getDefaultDevice and loadDevices always read from storage instead of using it.
     */
    public static class ControlDevices {
        public static List<H5Type61ControlDevName> devices;

        public static void clearDevices() {
            if (devices != null) devices.clear();
        }

        public static String getDeviceSn(H5Type61ControlDevName device) {
            if (device == null) return "";
            String ibdr_devsn = device.getIbdr_devsn();
            if (ibdr_devsn == null) return "";
            return ibdr_devsn;
        }

        /**
         * Falls back to the serial number when the vehicle info has no car type name, and returns
         * "" for a null device.
         */
        public static String getDisplayName(H5Type61ControlDevName device) {
            String value = getCarTypeName(device);
            if (TextUtils.isEmpty(value)) return getDeviceSn(device);
            return value;
        }


        /**
         * Deserializes a fresh list on every call, passing an empty list as the fallback value, so
         * edits to the result persist only through saveDevices.
         */
        public static List<H5Type61ControlDevName> loadDevices() {
            List<H5Type61ControlDevName> controlDevices = new ArrayList<>();

            Type type = new TypeToken<List<H5Type61ControlDevName>>() {
            }.getType();

            controlDevices = SpObjectUtils.getObjectOfType("control_devname", type, controlDevices);

            return controlDevices;
        }

        public static List<H5Type61ControlDevName> getDevices() {
            return devices;
        }

        /**
         * Returns the first stored entry that passes isDefaultDevice, or null if none does.
         */
        public static H5Type61ControlDevName getDefaultDevice() {
            List<H5Type61ControlDevName> devices = loadDevices();
            for (H5Type61ControlDevName vehicle : devices) {
                if (isDefaultDevice(vehicle)) return vehicle;
            }
            return null;
        }

        public static String getDefaultDeviceSn() {
            return getDeviceSn(getDefaultDevice());
        }

        public static String getDeviceNameV2(H5Type61ControlDevName device) {
            if (device == null) return "";
            String devnameV2 = device.getDevnameV2();
            if (devnameV2 == null) return "";
            return devnameV2;
        }


        /**
         * This getter and the vehicle-info getters below all return "" for a null device, missing
         * vehicle info or a null field, never null.
         */
        public static String getEngineId(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_engine_id = vehicleInfo.getGvi_car_engine_id();
            if (gvi_car_engine_id == null) return "";
            return gvi_car_engine_id;
        }

        public static String getFrameNo(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_frame = vehicleInfo.getGvi_car_frame();
            if (gvi_car_frame == null) return "";
            return gvi_car_frame;
        }

        public static String getGctiId(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_gcti_id = vehicleInfo.getGvi_car_gcti_id();
            if (gvi_car_gcti_id == null) return "";
            return gvi_car_gcti_id;
        }

        public static String getLogoUrl(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_logo = vehicleInfo.getGvi_car_logo();
            if (gvi_car_logo == null) return "";
            return gvi_car_logo;
        }

        public static String getPicUrl(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_pic = vehicleInfo.getGvi_car_pic();
            if (gvi_car_pic == null) return "";
            return gvi_car_pic;
        }

        public static String getProductionTime(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_production_time = vehicleInfo.getGvi_car_production_time();
            if (gvi_car_production_time == null) return "";
            return gvi_car_production_time;
        }

        public static String getCarTypeName(H5Type61ControlDevName device) {
            H5Type61VehicleInfo vehicleInfo = getVehicleInfo(device);
            if (vehicleInfo == null) return "";
            String gvi_car_type_name = vehicleInfo.getGvi_car_type_name();
            if (gvi_car_type_name == null) return "";
            return gvi_car_type_name;
        }

        public static H5Type61VehicleInfo getVehicleInfo(H5Type61ControlDevName device) {
            if (device == null) return null;
            return device.getVehicle_info();
        }

        /**
         * A device counts as default only when its product id occurs as a substring of "135" (for
         * example "3" or "35" matches, "2" does not) and its default flag equals "10", the value
         * setDefaultDevice assigns.
         */
        public static boolean isDefaultDevice(H5Type61ControlDevName device) {
            if (device == null) return false;

            if (device.getIbdr_pdid() == null || !"135".contains(device.getIbdr_pdid())) return false;
            if (!TextUtils.equals(device.getIbdr_default_device(), "10")) return false;
            return true;
        }

        /**
         * Updates the cache and storage together. The same list object is cached, so later edits
         * to it show up through getDevices.
         */
        public static void saveDevices(List<H5Type61ControlDevName> controlDevices) {
            devices = controlDevices;
            SpObjectUtils.putJson("control_devname", controlDevices);
        }

        /**
         * Works on the cached list, not on storage, so it does nothing until saveDevices has
         * filled the cache. Serial numbers are compared ignoring case; the match is flagged "10",
         * every other non-null entry "20", and then the list is persisted.
         */
        public static void setDefaultDevice(String deviceSn) {
            if (TextUtils.isEmpty(deviceSn)) return;
            if (devices == null || devices.size() == 0) return;
            for (H5Type61ControlDevName device : devices) {
                if (device == null) continue;

                if (getDeviceSn(device).equalsIgnoreCase(deviceSn)) {
                    device.setIbdr_default_device("10");
                    continue;
                }

                device.setIbdr_default_device("20");
            }

            saveDevices(devices);
        }
    }


    /**
     * In-memory copy of the MQTT account; it is filled lazily by getMqttAccount and cleared on
     * logout.
     */
    public static class MqttAccountHolder {
        public static MqttAccountBean account;

        public static MqttAccountBean getAccount() {
            return account;
        }

        /**
         * Returns its argument so callers can assign and use the account in one expression.
         */
        public static MqttAccountBean setAccount(MqttAccountBean mqttAccount) {
            account = mqttAccount;
            return mqttAccount;
        }
    }

    /**
     * A null bean or an empty power key is treated as logged out, so the stored and cached device
     * lists are replaced with an empty list.
     */
    public static void saveLoginData(LoginDataBean loginDataBean) {
        SpObjectUtils.putObject("loginDataBean", loginDataBean);
        if (loginDataBean == null || TextUtils.isEmpty(loginDataBean.getPowerkey())) {
            ControlDevices.saveDevices(new ArrayList<H5Type61ControlDevName>());
        }

    }

    /**
     * An empty key is ignored and a null value is stored as "". The true flag makes SPStaticUtils
     * commit synchronously instead of applying in the background.
     */
    public static void savePref(String key, String value) {
        if (TextUtils.isEmpty(key)) return;

        if (value == null) value = "";
        SPStaticUtils.put(key, value, true);
    }

    public static String getPref(String key) {
        return SPStaticUtils.getString(key);
    }

    /**
     * Same as savePref except that a null value is passed through unchanged.
     */
    public static void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        SPStaticUtils.put(key, value, true);
    }

    public static void setBleAutoDoorStatus(String status) {
        SPStaticUtils.put("bleautodoorstatus", status);
    }

    public static String getBleAutoDoorStatus() {
        return SPStaticUtils.getString("bleautodoorstatus", "0");
    }


    /**
     * -1 marks that no server offset has been stored yet; both server time methods test for it.
     */
    public static long getTimeDifference() {
        return SPStaticUtils.getLong("differenceTimestamp", -1);
    }

    public static String getGesturePassword() {
        return SPStaticUtils.getString("GESTURE_PASSWORD", "");
    }


    /**
     * 是否请求过通知权限
     */
    public static boolean isNotificationPermissionRequested() {
        // The key is prefixed with the app version name, so the flag reads false again after a
        // version change.
        return SPStaticUtils.getBoolean(AppUtils.getAppVersionName() + "IsRequestNotificationPermission");
    }

    /**
     * Login data goes first, emptying the device list, then the MQTT account and stored objects
     * are removed. The in-memory account is nulled so the next getMqttAccount reloads from
     * storage. The MQTT and BLE disconnects run on a background thread through
     * ThreadUtils.execute.
     */
    public static void logout() {
        clearLoginData();
        SpObjectUtils.removeValue("mqttAccount");
        SpObjectUtils.removeValue(buildVehicleCheckKey(ControlDevices.getDefaultDeviceSn()));
        SpObjectUtils.removeValue("control_devname");

        MqttAccountHolder.setAccount(null);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                MqttManager.getInstance().disconnect();
                BleManager.getInstance().disconnect();
            }
        });
    }

    public static String getShortAppHash() {
        // Takes the first 16 characters of the app hash.
        return DeviceUtils.getAppHash(Utils.getApp()).substring(0, 16);
    }

    /**
     * Returns "" when the base info or its id is null.
     */
    public static String getGgmiId() {
        String ggmiId = "";
        AppBaseInfoBean baseInfo = createAppBaseInfo();
        if (baseInfo != null && baseInfo.getApi_ggmi_id() != null) {
            ggmiId = baseInfo.getApi_ggmi_id();
        }
        return ggmiId;
    }

    /**
     * A bean preset with a default id is passed as the fallback, so getGgmiId has a value before
     * any base info has been saved.
     */
    public static AppBaseInfoBean createAppBaseInfo() {
        AppBaseInfoBean appBaseInfoBean = new AppBaseInfoBean();
        appBaseInfoBean.setApi_ggmi_id("API_GGMI_ID_PLACEHOLDER");
        appBaseInfoBean = SpObjectUtils.getObject("appBaseInfo", appBaseInfoBean);
        return appBaseInfoBean;
    }

    /**
     * Passes a new empty bean as the fallback for when nothing is stored.
     */
    public static LoginDataBean getLoginData() {
        LoginDataBean loginDataBean = new LoginDataBean();
        loginDataBean = SpObjectUtils.getObject("loginDataBean", loginDataBean);
        return loginDataBean;
    }

    public static void saveMqttAccount(MqttAccountBean mqttAccount) {
        SpObjectUtils.putObject("mqttAccount", mqttAccount);
        MqttAccountHolder.setAccount(mqttAccount);
    }


    /**
     * Loads from storage only when the cache is null, that is on first use or after logout, with a
     * new empty bean as the fallback.
     */
    public static MqttAccountBean getMqttAccount() {
        if (MqttAccountHolder.getAccount() == null) {
            MqttAccountHolder.setAccount(SpObjectUtils.getObject("mqttAccount", new MqttAccountBean()));
        }
        return MqttAccountHolder.getAccount();
    }

    /**
     * 回放倍率
     */
    public static int getPlaybackRate() {
        return SPStaticUtils.getInt("playbackRate", 5);
    }

    public static void setPlaybackRate(int rate) {
        SPStaticUtils.put("playbackRate", rate, true);
    }

    /**
     * 自动解锁信号强度 默认 -55
     */
    public static int getRssiMin() {
        return SPStaticUtils.getInt("rssiMin", -55);
    }

    public static void setRssiMin(int rssi) {
        SPStaticUtils.put("rssiMin", rssi);
    }

    /**
     * When no offset is stored it calls ServerApi.syncServerTime and re-reads the offset,
     * returning null if that call reports failure. The addition runs before the string
     * concatenation, so a local time of 1000000 with an offset of 1500 gives "1001500".
     */
    public static String getServerTimeString() {
        long offset = getTimeDifference();

        if (offset == -1) {
            if (ServerApi.syncServerTime()) {
                offset = getTimeDifference();
            }else
                return null;
        }

        return System.currentTimeMillis() + offset + "";
    }

    /**
     * 服务器时间
     */
    public static long getServerTimeMillis() {
        // Unlike getServerTimeString, it never syncs: a missing offset counts as 0, so this falls
        // back to local time.
        long offset = getTimeDifference();
        if (offset == -1) offset = 0;
        return System.currentTimeMillis() + offset;
    }

    public static void setTimeDifference(long difference) {
        SPStaticUtils.put("differenceTimestamp", difference, true);
    }

    public static void setGesturePassword(String password) {
        SPStaticUtils.put("GESTURE_PASSWORD", password, true);
    }

    /**
     * 是否请求过通知权限
     */
    public static void setNotificationPermissionRequested(boolean isRequested) {
        SPStaticUtils.put(AppUtils.getAppVersionName() + "IsRequestNotificationPermission", isRequested, true);
    }


    /**
     * Read-modify-write on the stored bean; an empty power key also empties the device list
     * through saveLoginData.
     */
    public static void setLoginCredentials(String userId, String powerKey) {
        LoginDataBean loginDataBean = getLoginData();
        loginDataBean.setUserid(userId);
        loginDataBean.setPowerkey(powerKey);
        saveLoginData(loginDataBean);
    }

    /**
     * Also replaces the cached device list, so getDevices returns an empty list afterwards.
     */
    public static void clearLoginData() {
        SpObjectUtils.removeValue("loginDataBean");
        ControlDevices.saveDevices(new ArrayList<H5Type61ControlDevName>());
    }

    public static void saveAppBaseInfo(AppBaseInfoBean appBaseInfo) {
        SpObjectUtils.putObject("appBaseInfo", appBaseInfo);
    }

    // region 车辆检测结果记录
    public static void saveVehicleCheck(VehicleCheckBean bean) {
        // Results are keyed by the default device's serial number, so nothing is saved when there
        // is no default device.
        if (bean == null) return;

        String deviceSn = ControlDevices.getDefaultDeviceSn();
        if (TextUtils.isEmpty(deviceSn)) return;

        SpObjectUtils.putObject(buildVehicleCheckKey(deviceSn), bean);
    }

    /**
     * Returns null when there is no default device or nothing has been stored for it.
     */
    public static VehicleCheckBean getVehicleCheck() {
        String deviceSn = ControlDevices.getDefaultDeviceSn();
        if (TextUtils.isEmpty(deviceSn)) return null;

        return SpObjectUtils.getObject(buildVehicleCheckKey(deviceSn), null);
    }

    public static String buildVehicleCheckKey(String deviceSn) {
        return "northCarCheck_" + deviceSn;
    }
    // endregion


    public static void saveCarTypeList(List<CarTypeBean> list) {
        SpObjectUtils.putObject("carTypeList", list);
    }

    public static List<CarTypeBean> getCarTypeList() {
        // An empty list is the fallback when nothing is stored.
        return SpObjectUtils.getObject("carTypeList", new ArrayList<CarTypeBean>());
    }

    public static int getVoiceFocusType() {
        // -1 is returned when no focus type has been stored.
        return SPStaticUtils.getInt("PER_KEY_VOICE_FOCUS_TYPE", -1);
    }
}
