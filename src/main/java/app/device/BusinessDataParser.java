/*
 * Decodes device payloads into typed records: each nested class has a static parse that walks a
 * list of TLV frames or raw bytes, matches each frame's type, rendered as hex text such as "FF01",
 * against known tags, and stores the converted value, ignoring tags it does not know.
 * LocationMessage and TyreStatusMessage sit one level up: their frames carry whole service
 * payloads tagged 1122, 4003, 4004 or 4203, which are re-split with TlvFrame.parseAll and passed
 * to LocationData, TripData, TyrePressureData or FuelStatus. The byte-list parsers in VehicleCheck
 * and TyrePressureData read by removing from the front, so the caller's list is shorter or empty
 * afterwards. isValid treats values made only of 0xFF bytes as absent data.
 */
package app.device;

import android.text.TextUtils;

import app.map.util.MapUtils;
import app.util.AppLogger;
import app.util.StringUtils2;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.base.bean.vehiclecheck.VehicleCheckBean;
import com.minerix.base.bean.vehiclecheck.VehicleErrorCodeBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import static app.util.StringUtils2.hexToInteger;
import static app.util.StringUtils2.toInt;
import static app.util.StringUtils2.toLong;
import static app.util.StringUtils2.toText;

public class BusinessDataParser {

    /**
     * Alias of hasValidByte; TripData.parse and FuelStatus.parse call it to skip frames whose
     * value carries no data.
     */
    public static boolean isValid(byte[] values) {
        return hasValidByte(values);
    }

    /**
     * Returns true as soon as one byte is not -1, the signed form of 0xFF. For example {FF, FF}
     * gives false and {FF, 00} gives true. Null and empty arrays give false, so a value counts
     * only when it is present and not all 0xFF.
     */
    public static boolean hasValidByte(byte[] values) {
        if (null == values) return false;
        if (values.length == 0) return false;
        for (byte value : values) {
            if (value != -1) return true;
        }
        return false;
    }

    //service 1122
    public static class LocationData {
        /**
         * Fields are boxed, so each stays null when its FF01..FF0A tag is absent, and callers can
         * tell a missing reading from a zero.
         */
        public Integer gpsType;
        /**
         * Set from FF02 (and latitude from FF03) as the raw value divided by 1 000000, so
         * 116397128 becomes 116.397128. The message parsers later overwrite both with the result
         * of MapUtils.convertFromGps.
         */
        public Double longitude;
        public Double latitude;
        public Integer satelliteNumber;
        public Integer signalStrength;
        /**
         * Speed, height and direction keep the raw integers from toInt without any scaling.
         */
        public Integer speed;
        public Integer height;
        public Integer direction;
        /**
         * Seconds from FF09. parse compares it against the clock and rejects the whole record when
         * it is missing or too old.
         */
        public Long locationTime;
        public Integer rideCounts;

        /**
         * Compares each frame's type hex against FF01..FF0A and converts the value. toInt, toLong
         * and the hex text are computed for every frame, and each branch picks the one it needs.
         * Unknown tags are skipped. The record is returned only when a timestamp is present and
         * recent enough, so callers must handle a null result.
         */
        public static LocationData parse(List<TlvFrame> values) {
            LocationData data = new LocationData();
            for (TlvFrame frame : values) {
                // Ends the scan at the first null entry instead of skipping it, so fields carried
                // by later frames stay null.
                if (null == frame) break;
                String s = ConvertUtils.bytes2HexString(frame.type);
                int intValue = toInt(frame.value);
                long longValue = toLong(frame.value);
                String hexValue = ConvertUtils.bytes2HexString(frame.value);
                if (TextUtils.equals(s, "FF01")) {
                    data.gpsType = intValue;
                } else if (TextUtils.equals(s, "FF02")) {
                    data.longitude = longValue / 1000000d;
                } else if (TextUtils.equals(s, "FF03")) {
                    data.latitude = longValue / 1000000d;
                } else if (TextUtils.equals(s, "FF04")) {
                    data.satelliteNumber = intValue;
                } else if (TextUtils.equals(s, "FF05")) {
                    data.signalStrength = intValue;
                } else if (TextUtils.equals(s, "FF06")) {
                    data.speed = intValue;
                } else if (TextUtils.equals(s, "FF07")) {
                    data.height = intValue;
                } else if (TextUtils.equals(s, "FF08")) {
                    data.direction = intValue;
                } else if (TextUtils.equals(s, "FF09")) {
                    // The timestamp goes through hexToLong on the hex text rather than the
                    // longValue used for the coordinates.
                    data.locationTime = StringUtils2.hexToLong(hexValue);
                } else if (TextUtils.equals(s, "FF0A")) {
                    data.rideCounts = intValue;
                }
            }
            // locationTime is in seconds, so it is scaled to milliseconds before comparing; a fix
            // older than 90 000 ms makes parse return null. If no FF09 frame arrived, locationTime
            // is still null and parse returns null as well.
            if (null == data.locationTime) return null;
            // Worked case: if locationTime is 100 seconds behind the clock, diff is 100 000 ms,
            // above the 90 000 limit, so parse returns null. A timestamp ahead of the clock gives
            // a negative diff and is kept.
            long diff = System.currentTimeMillis() - data.locationTime * 1000L;
            if (diff > 90 * 1000) { //设备发来的时间以秒为单位
                // Logs the rejected gap in milliseconds under the tag "1122" before dropping the
                // record.
                AppLogger.log("1122", "时间差=" + diff);
                return null;
            } else {
                return data;
            }
        }

        public Double getLatitude() {
            return latitude;
        }

        public Long getLocationTime() {
            return locationTime;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Integer getSatelliteNumber() {
            return satelliteNumber;
        }

        public Integer getSignalStrength() {
            return signalStrength;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData1122{" +
                    "gpsType=" + gpsType +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", satelliteNumber=" + satelliteNumber +
                    ", signalStrength=" + signalStrength +
                    ", speed=" + speed +
                    ", height=" + height +
                    ", direction=" + direction +
                    ", locationTime=" + locationTime +
                    ", rideCounts=" + rideCounts +
                    '}';
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }

    //service 4002
    public static class UpdateState {
        /**
         * Both fields default to 0 when their tag (FF01, FF02) is missing, so a reported 0 cannot
         * be told apart from an absent frame.
         */
        public int device2Update;

        public int updateState;

        /**
         * Reads only FF01 and FF02 through toInt and ignores every other tag. Unlike
         * LocationData.parse there is no null-entry stop and no freshness check, so a result
         * object is always returned.
         */
        public static UpdateState parse(List<TlvFrame> values) {
            UpdateState object = new UpdateState();
            for (TlvFrame frame : values) {
                String pId = ConvertUtils.bytes2HexString(frame.type);
                int intValue = toInt(frame.value);
                if (TextUtils.equals(pId, "FF01")) {
                    object.device2Update = intValue;
                } else if (TextUtils.equals(pId, "FF02")) {
                    object.updateState = intValue;
                }

            }
            return object;
        }

        public int getUpdateState() {
            return updateState;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData4002{" +
                    "device2Update=" + device2Update +
                    ", updateState=" + updateState +
                    '}';
        }
    }

    //service 4000
    public static class AlarmSettings {
        public int alarmSound;//报警音效
        public int promptToneVolume;//提示音量
        public int alarmSoundVolume;//报警音量
        public int instrumentBackLightColor;//仪表盘背光色彩
        public int senseUnlock;//Sense 解锁开关
        public int sideShoreEnableSet;//侧支架开关
        public int readyButtonEnableSet;//准备就绪按钮开关
        public int senseSensitivityAdjust;//钥匙距离调节
        public int energyRecoveryIntensityAdjust;//能量回收调节
        public String reportTheFrequency;//上报频率

        public int vibrationAlarmSwitch;//防震动报警开关
        public int tiltAlarmSwitch;//侧倒报警开关
        public int templeEnableSwitch;

        /**
         * Maps FF03 to vibrationAlarmSwitch, FF04 to tiltAlarmSwitch, FF05 to
         * senseSensitivityAdjust and FF06 to templeEnableSwitch. Every other int field of this
         * class keeps its default 0 after parse, and unlisted tags are ignored.
         */
        public static AlarmSettings parse(List<TlvFrame> values) {
            AlarmSettings object = new AlarmSettings();
            for (TlvFrame frame : values) {
                String pId = ConvertUtils.bytes2HexString(frame.type);
                int intValue = toInt(frame.value);
                if (TextUtils.equals(pId, "FF03")) {
                    object.vibrationAlarmSwitch = intValue;
                } else if (TextUtils.equals(pId, "FF04")) {
                    object.tiltAlarmSwitch = intValue;
                } else if (TextUtils.equals(pId, "FF05")) {
                    object.senseSensitivityAdjust = intValue;
                } else if (TextUtils.equals(pId, "FF06")) {
                    object.templeEnableSwitch = intValue;
                } else if (TextUtils.equals(pId, "FF80")) {
                    // Stores the fixed text "FF" whenever an FF80 frame is present. The frame's
                    // value is not read, and without FF80 the field stays null.
                    object.reportTheFrequency = "FF";
                } else if (TextUtils.equals(pId, "FF90")) {
                    // FF90 is not handled
                }

            }
            return object;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData4000{" +
                    "alarmSound=" + alarmSound +
                    ", promptToneVolume=" + promptToneVolume +
                    ", alarmSoundVolume=" + alarmSoundVolume +
                    ", instrumentBackLightColor=" + instrumentBackLightColor +
                    ", senseUnlock=" + senseUnlock +
                    ", sideShoreEnableSet=" + sideShoreEnableSet +
                    ", readyButtonEnableSet=" + readyButtonEnableSet +
                    ", senseSensitivityAdjust=" + senseSensitivityAdjust +
                    ", energyRecoveryIntensityAdjust=" + energyRecoveryIntensityAdjust +
                    ", reportTheFrequency='" + reportTheFrequency + '\'' +
                    ", vibrationAlarmSwitch=" + vibrationAlarmSwitch +
                    ", tiltAlarmSwitch=" + tiltAlarmSwitch +
                    ", templeEnableSwitch=" + templeEnableSwitch +
                    '}';
        }
    }

    //service 1001
    public static class DeviceInfo {
        /**
         * Each field holds its FF01..FF08 frame as converted in parse, or 0/null when that frame
         * is absent or has length 0.
         */
        public int pdid;  //产品ID
        public int deviceType;  //设备类型
        public String devsn;  //设备SN号
        public String hardVersionStr;//硬件版本字符串
        public String softVersionStr;  //软件版本字符串
        public byte[] hardVersion;//硬件版本编号
        public byte[] softVersion; //软件版本编号
        public int productionTime;//生产日期

        public String iccId; //ICCID号
        public String imei; //IMEI号

        /**
         * Skips frames whose length field is 0, so an empty frame leaves its field at the default
         * instead of converting nothing. Numeric tags go through toInt and text tags (FF03, FF07,
         * FF08) through toText. FF04 and FF05 keep the raw value arrays. hardVersionStr and
         * softVersionStr are not set here.
         */
        public static DeviceInfo parse(List<TlvFrame> values) {
            DeviceInfo object = new DeviceInfo();
            for (TlvFrame frame : values) {
                if (frame.length == 0) continue;
                String pId = ConvertUtils.bytes2HexString(frame.type);
                if (TextUtils.equals(pId, "FF01")) {
                    object.pdid = toInt(frame.value);
                } else if (TextUtils.equals(pId, "FF02")) {
                    object.deviceType = toInt(frame.value);
                } else if (TextUtils.equals(pId, "FF03")) {
                    object.devsn = toText(frame.value);
                } else if (TextUtils.equals(pId, "FF04")) {
                    // Stores the frame's own array, not a copy, so later writes to frame.value
                    // show up in hardVersion, and likewise for softVersion.
                    object.hardVersion = frame.value;
                } else if (TextUtils.equals(pId, "FF05")) {
                    object.softVersion = frame.value;
                } else if (TextUtils.equals(pId, "FF06")) {
                    object.productionTime = toInt(frame.value);
                } else if (TextUtils.equals(pId, "FF07")) {
                    object.iccId = toText(frame.value);
                } else if (TextUtils.equals(pId, "FF08")) {
                    object.imei = toText(frame.value);
                }
            }
            return object;
        }

        /**
         * Splits a buffer holding several device records. The bytes are turned into hex text and
         * cut at each "EEEE0000" marker. Each piece is turned back into bytes, parsed into frames
         * and then into one DeviceInfo, keeping input order. An empty input gives an empty hex
         * string, so the list comes back empty.
         */
        public static List<DeviceInfo> parseAll(List<Byte> values) {
            List<DeviceInfo> list = new ArrayList<>();
            byte[] b = new byte[values.size()];
            for (int i = 0; i < values.size(); i++) {
                b[i] = values.get(i);
            }
            String s = ConvertUtils.bytes2HexString(b);
            if (!TextUtils.isEmpty(s)) {
                String[] tlvs = s.split("EEEE0000");
                for (String tlv : tlvs) {
                    byte[] bytes = ConvertUtils.hexString2Bytes(tlv);
                    List<Byte> bytes1 = new ArrayList<>();
                    for (byte aByte : bytes) {
                        bytes1.add(aByte);
                    }
                    List<TlvFrame> frames = new ArrayList<>();
                    // The loop relies on TlvFrame.parse taking its frame's bytes off the front of
                    // bytes1, and it ends once the piece is used up.
                    while (!bytes1.isEmpty()) {
                        frames.add(TlvFrame.parse(bytes1));
                    }
                    list.add(parse(frames));
                }
            }
            return list;
        }

        public String getDevsn() {
            return devsn;
        }

        public byte[] getHardVersion() {
            return hardVersion;
        }

        public int getPdid() {
            return pdid;
        }

        public byte[] getSoftVersion() {
            return softVersion;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData1001{" +
                    "pdid=" + pdid +
                    ", deivceType=" + deviceType +
                    ", devsn='" + devsn + '\'' +
                    ", hardVersionStr='" + hardVersionStr + '\'' +
                    ", softVersionStr='" + softVersionStr + '\'' +
                    ", hardVersion=" + ConvertUtils.bytes2HexString(hardVersion) +
                    ", softVersion=" + ConvertUtils.bytes2HexString(softVersion) +
                    ", productionTime=" + productionTime +
                    ", iccId='" + iccId + '\'' +
                    ", imei='" + imei + '\'' +
                    '}';
        }
    }

    //service 4003
    public static class TripData {

        //总里程 (0.1公里)
        public Double totalDistance;
        //剩余里程
        public Double remainDistance;


        //平均油耗
        public Double averageOilWear;

        //剩余油量
        public Double remainOilMass;

        //平均速度(0.5625KM)
        public Double averageSpeed;

        //最高车速(0.5625KM)
        public Double maxSpeed;

        //电瓶电压
        public Double batteryVoltage;

        //海拔
        public Integer altitude;
        //最大油耗
        public Double maxOilWear;

        /**
         * Skips frames whose value is null, empty or all 0xFF, so those fields stay null. Most
         * tags are integers scaled by 0.1, so raw 1234 gives 123.4. The speed tags use 9/16 =
         * 0.5625 per step, so raw 160 gives 90.0.
         */
        public static TripData parse(List<TlvFrame> values) {
            TripData object = new TripData();
            for (TlvFrame frame : values) {
                if (!isValid(frame.value)) continue;
                String pId = ConvertUtils.bytes2HexString(frame.type);
                int intValue = toInt(frame.value);
                if (TextUtils.equals(pId, "FF01")) {
                    // Only a four-byte value is used, and its first byte is dropped before toInt.
                    // If the last three bytes give 12345, totalDistance is 1234.5. Any other
                    // length leaves totalDistance null.
                    if (frame.value.length == 4) {
                        byte[] buff = frame.value;
                        object.totalDistance = toInt(new byte[]{buff[1], buff[2], buff[3]}) * 0.1;
                    }
                } else if (TextUtils.equals(pId, "FF02")) {
                    object.remainDistance = intValue * 0.1d;
                } else if (TextUtils.equals(pId, "FF03")) {
                    object.averageOilWear = intValue * 0.1d;
                } else if (TextUtils.equals(pId, "FF04")) {
                    object.remainOilMass = intValue * 0.1d;
                } else if (TextUtils.equals(pId, "FF05")) {
                    object.averageSpeed = intValue * 9d / 16d;
                } else if (TextUtils.equals(pId, "FF06")) {
                    object.maxSpeed = intValue * 9d / 16d;
                } else if (TextUtils.equals(pId, "FF07")) {
                    object.batteryVoltage = intValue * 0.1d;
                } else if (TextUtils.equals(pId, "FF08")) {
                    // Altitude is read from the hex text with hexToInteger, not with the intValue
                    // the other tags use.
                    String hexString = ConvertUtils.bytes2HexString(frame.value);
                    object.altitude = hexToInteger(hexString);
                } else if (TextUtils.equals(pId, "FF09")) {
                    object.maxOilWear = intValue * 0.1d;
                }
            }
            return object;
        }

        public Double getBatteryVoltage() {
            return batteryVoltage;
        }

        public Double getRemainDistance() {
            return remainDistance;
        }

        public Double getRemainOilMass() {
            return remainOilMass;
        }

        public Double getTotalDistance() {
            return totalDistance;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData4003{" +
                    "totalDistance=" + totalDistance +
                    ", remainDistance=" + remainDistance +
                    ", averageOilWear=" + averageOilWear +
                    ", remainOilMass=" + remainOilMass +
                    ", averageSpeed=" + averageSpeed +
                    ", maxSpeed=" + maxSpeed +
                    ", batteryVoltage=" + batteryVoltage +
                    ", altitude=" + altitude +
                    ", maxOilWear=" + maxOilWear +
                    '}';
        }
    }


    //service 4001
    public static class VehicleCheck {

        /**
         * Each entry belongs to one bit of the seven ECU bytes, in parseBits order (bit 0 of the
         * first byte first). The 56 entries cover 7 × 8 bits, and toErrorCodes maps bits only when
         * this count matches. "预留" entries contain no space, so they never produce an error code.
         */
        public static final String[] ecuFaultCodes = new String[]{
                "P0262 喷油器控制电路对电源短路",
                "P0261 喷油器控制电路对地短路",
                "P0201 喷油器控制电路开路",
                "P0629 油泵继电器控制电路对电源短路",
                "P0628 油泵继电器控制电路对地短路",
                "P0627 油泵继电器控制电路开路",
                "P0509 步进电机驱动引脚对电源短路",
                "P0508 步进电机驱动引脚对地短路",
                "P0511 步进电机驱动引脚开路",
                "P2300 点火线圈对地短路",
                "P0650 故障指示灯故障",
                "P0108 进气压力传感器对电源短路",
                "P0107 进气压力传感器对地短路",
                "P0105 进气压力传感器压力信号无变化（结冰）",
                "P0106 进气压力传感器不合理",
                "P0322 转速传感器信号故障",
                "P0507 怠速控制转速高于目标怠速",
                "P0506 怠速控制转速低于目标怠速",
                "P0118 发动机温度传感器电路电压过高",
                "P0117 发动机温度传感器电路电压过低",
                "P0116 发动机温度传感器不合理",
                "P0126 发动机温度未达到稳定运行温度",
                "P0113 进气温度传感器信号电压过高",
                "P0112 进气温度传感器信号电压过低",
                "P0111 进气温度传感器信号不合理",
                "P0114 进气温度传感器信号间歇",
                "P0563 系统蓄电池电压过高",
                "P0562 系统蓄电池电压过低",
                "P0560 系统蓄电池电压信号不合理",
                "P0501 车速传感器信号不合理",
                "P0123 节气门位置传感器电路电压超高限值",
                "P0122 节气门位置传感器电路电压超低限值",
                "P2177 非怠速空燃比过稀",
                "P2178 非怠速空燃比过浓",
                "P2187 怠速空燃比过稀",
                "P2188 怠速空燃比过浓",
                "P0301 1缸发生失火故障",
                "P0032 氧传感器加热控制电路对电源短路",
                "P0031 氧传感器加热控制电路对地短路",
                "P0030 氧传感器加热控制电路开路",
                "P0053 氧传感器加热内阻不合理",
                "P0133 氧传感器对浓混合气和稀混合气均反应迟缓",
                "P0132 氧传感器信号电路电压过高",
                "P0131 氧传感器信号电路电压过低",
                "P0134 氧传感器电路信号故障",
                "P0130 氧传感器信号不合理",
                "预留", "预留", "预留", "预留", "预留", "预留", "预留", "预留", "预留", "预留",
        };

        /**
         * Sixteen entries, one for each bit of the two PE bytes.
         */
        public static final String[] peFaultCodes = new String[]{
                "P3901 电磁阀故障",
                "P3902 振动传感器故障",
                "P3903 前轮温度传感器故障",
                "P3904 前轮传感器故障",
                "P3905 前轮胎压过高",
                "P3906 前轮胎压过低",
                "P3907 后轮温度传感器故障",
                "P3908 后轮传感器故障",
                "P3909 后轮胎压过高",
                "P3910 后轮胎压过低",
                "预留", "预留", "预留", "预留", "预留", "预留",
        };

        /**
         * Eight entries, one for each bit of the single ESS byte.
         */
        public static final String[] essFaultCodes = new String[]{
                "P3920 ESS短路故障",
                "P3921 ESS开路故障",
                "P3922 ESS欠压",
                "P3923 ESS过压",
                "预留", "预留", "预留", "预留",
        };

        /**
         * Eight entries, one for each bit of the single ISG byte.
         */
        public static final String[] isgFaultCodes = new String[]{
                "P3960 电压异常",
                "P3961 霍尔故障",
                "预留", "预留", "预留", "预留", "预留", "预留",
        };

        /**
         * Eight entries, one for each bit of the single TBOX byte.
         */
        public static final String[] tboxFaultCodes = new String[]{
                "P3942 4G模块故障 ",
                "P3941 GSENSOR故障",
                "P3940 FLASH故障",
                "预留", "预留", "预留", "预留", "预留",
        };

        /**
         * Paired with the eight IPK bits in parse. toErrorCodes maps bits only when the table
         * length equals the bit count.
         */
        public static final String[] ipkFaultCodes = new String[]{
                "",
        };

        /**
         * Built by parse. Holds the six per-subsystem error lists and the overall check status.
         */
        public VehicleCheckBean vehicleCheckBean;

        /**
         * Pairs bit i with text i. For each set bit it splits the text on a single space. Only
         * texts that split into exactly two parts, with a first part containing "P", become beans
         * that carry the code and its description. Example: TBOX bits 0,1,0,0,0,0,0,0 select
         * "P3941 GSENSOR故障", giving code P3941. Null, empty or mismatched inputs return an empty
         * list.
         */
        public static List<VehicleErrorCodeBean> toErrorCodes(List<Integer> codes, String[] textCodes) {
            List<VehicleErrorCodeBean> beans = new ArrayList<>();
            if (null == codes) return beans;
            if (codes.isEmpty()) return new ArrayList<>();
            if (null == textCodes) return beans;
            if (codes.size() != textCodes.length) {
                return beans;
            }
            for (int i = 0; i < textCodes.length; i++) {
                Integer code = codes.get(i);
                if (code != 0) {
                    String s = textCodes[i];
                    if (s != null) {
                        String[] split = s.split(" ");
                        // A trailing space, as in the P3942 entry, still gives two parts, because
                        // split drops trailing empty strings.
                        if (split.length != 2) continue;
                        if (split[0] != null && split[0].contains("P")) {
                            VehicleErrorCodeBean errorCode = new VehicleErrorCodeBean();
                            errorCode.setCode(split[0]);
                            errorCode.setCodeDetail(split[1]);
                            beans.add(errorCode);
                        }
                    }
                }
            }
            return beans;
        }

        /**
         * Removes length bytes from the front of data and returns 8 × length bits, least
         * significant first, so 0x05 gives 1,0,1,0,0,0,0,0. The Byte is sign-extended when
         * shifted, but masking each result with 0x01 keeps only the wanted bit, so 0x80 still
         * yields 1 in the eighth place. data must hold at least length elements.
         */
        public static List<Integer> parseBits(List<Byte> data, int length) {
            List<Integer> bits = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                Byte remove = data.remove(0);
                bits.add(remove & 0x01);
                bits.add((remove >> 1) & 0x01);
                bits.add((remove >> 2) & 0x01);
                bits.add((remove >> 3) & 0x01);
                bits.add((remove >> 4) & 0x01);
                bits.add((remove >> 5) & 0x01);
                bits.add((remove >> 6) & 0x01);
                bits.add((remove >> 7) & 0x01);
            }
            return bits;
        }

        /**
         * Needs exactly 14 bytes, read in this order: 7 ECU, 2 PE, 1 ESS, 1 skipped, then ISG,
         * TBOX and IPK with one each (7+2+1+1+1+1+1 = 14). Any other size returns null. The
         * caller's list is empty afterwards.
         */
        public static VehicleCheck parse(List<Byte> data) {
            if (null == data) return null;
            if (data.isEmpty()) return null;
            if (data.size() != 14) return null;
            VehicleCheck check = new VehicleCheck();
            List<Integer> ecuBits = parseBits(data, 7);

            List<Integer> peBits = parseBits(data, 2);

            List<Integer> essBits = parseBits(data, 1);

            // this byte is read but not evaluated
            parseBits(data, 1);

            List<Integer> isgBits = parseBits(data, 1);

            List<Integer> tboxBits = parseBits(data, 1);

            List<Integer> ipkBits = parseBits(data, 1);

            VehicleCheckBean bean = new VehicleCheckBean();
            // Each subsystem's bits are matched against its own table. updateCheckStatus then
            // derives the overall status from the six resulting lists.
            bean.getCheck_list().setTBOX(toErrorCodes(tboxBits, VehicleCheck.tboxFaultCodes));
            bean.getCheck_list().setECU(toErrorCodes(ecuBits, VehicleCheck.ecuFaultCodes));
            bean.getCheck_list().setISG(toErrorCodes(isgBits, VehicleCheck.isgFaultCodes));
            bean.getCheck_list().setIPK(toErrorCodes(ipkBits, VehicleCheck.ipkFaultCodes));
            bean.getCheck_list().setPE(toErrorCodes(peBits, VehicleCheck.peFaultCodes));
            bean.getCheck_list().setESS(toErrorCodes(essBits, VehicleCheck.essFaultCodes));
            updateCheckStatus(bean);
            check.vehicleCheckBean = bean;
            return check;
        }

        /**
         * Sets "2" when all six lists are empty. When any list has an entry, one of the checks
         * below sets "0", stopping at the first non-empty list in TBOX, ECU, ISG, IPK, PE, ESS
         * order. The first expression calls isEmpty on every list, so all six must be non-null on
         * entry.
         */
        public static void updateCheckStatus(VehicleCheckBean bean) {
            boolean pass = bean.getCheck_list().getTBOX().isEmpty() &&
                    bean.getCheck_list().getECU().isEmpty() &&
                    bean.getCheck_list().getISG().isEmpty() &&
                    bean.getCheck_list().getIPK().isEmpty() &&
                    bean.getCheck_list().getPE().isEmpty() &&
                    bean.getCheck_list().getESS().isEmpty();
            bean.setCheck_status(pass ? "2" : "1");
            //再看看没有诊断成功
            if (bean.getCheck_list().getTBOX() != null && !bean.getCheck_list().getTBOX().isEmpty()) {
                bean.setCheck_status("0");
                return;
            }
            if (bean.getCheck_list().getECU() != null && !bean.getCheck_list().getECU().isEmpty()) {
                bean.setCheck_status("0");
                return;
            }
            if (bean.getCheck_list().getISG() != null && !bean.getCheck_list().getISG().isEmpty()) {
                bean.setCheck_status("0");
                return;
            }
            if (bean.getCheck_list().getIPK() != null && !bean.getCheck_list().getIPK().isEmpty()) {
                bean.setCheck_status("0");
                return;
            }
            if (bean.getCheck_list().getPE() != null && !bean.getCheck_list().getPE().isEmpty()) {
                bean.setCheck_status("0");
                return;
            }
            if (bean.getCheck_list().getESS() != null && !bean.getCheck_list().getESS().isEmpty()) {
                bean.setCheck_status("0");
            }
        }

        public VehicleCheckBean getVehicleCheckBean() {
            return vehicleCheckBean;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData4001{" +
                    "vehicleCheckBean=" + vehicleCheckBean +
                    '}';
        }
    }

    //service 4010
    public static class TyreStatusMessage {
        /**
         * Each field stays null when its tag is missing. location is also null when
         * LocationData.parse rejects a stale or untimed reading.
         */
        public LocationData location;
        public TripData tripData;
        public TyrePressureData tyrePressure;

        /**
         * Copies each outer frame's value into a Byte list so it can be re-split into inner frames
         * or read byte by byte. Tag 1122 goes to LocationData, 4003 to TripData and 4004 to
         * TyrePressureData. A repeated tag overwrites the earlier result.
         */
        public static TyreStatusMessage parse(List<TlvFrame> values) {
            TyreStatusMessage object = new TyreStatusMessage();
            for (TlvFrame frame : values) {
                String s = ConvertUtils.bytes2HexString(frame.type);
                List<Byte> bytes = new ArrayList<>();
                for (int i = 0; i < frame.value.length; i++) {
                    bytes.add(frame.value[i]);
                }
                if (TextUtils.equals(s, "1122")) {
                    object.location = LocationData.parse(TlvFrame.parseAll(bytes));
                    if (object.location != null) {
                        // Replaces the coordinates with the result of MapUtils.convertFromGps.
                        // This runs only for a reading that passed the freshness check.
                        LatLng latLng = MapUtils.convertFromGps(MapUtils.newLatLng(object.location.latitude, object.location.longitude));
                        object.location.latitude = latLng.latitude;
                        object.location.longitude = latLng.longitude;
                    }
                } else if (TextUtils.equals(s, "4003")) {
                    object.tripData = TripData.parse(TlvFrame.parseAll(bytes));
                } else if (TextUtils.equals(s, "4004")) {
                    // only parsed when the payload differs from FF FF 03 FE 03 FE 00 FF
                    boolean invalid = bytes.size() != 8 || (bytes.get(0) != -1 || bytes.get(1) != -1 || bytes.get(2) != 3 || bytes.get(3) != -2
                            || bytes.get(4) != 3 || bytes.get(5) != -2 || bytes.get(6) != 0 || bytes.get(7) != -1);
                    if (invalid) {
                        // TyrePressureData.parse removes bytes from this list as it reads, and it
                        // needs at least eight of them.
                        object.tyrePressure = TyrePressureData.parse(bytes);
                    }
                }
            }
            return object;
        }

        public LocationData getLocation() {
            return location;
        }

        public TripData getTripData() {
            return tripData;
        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData4010{" +
                    "data1122=" + location +
                    ", tjjMQTTBusinessData4003=" + tripData +
                    ", tjjMQTTBusinessData4004=" + tyrePressure +
                    '}';
        }
    }

    //service 4004
    public static class TyrePressureData {
        /**
         * Both temperatures are the raw byte minus 40, so raw 65 gives 25 and raw 0 gives -40.
         */
        public int frontTyreTemperature;
        public int backTyreTemperature;
        public int frontTyreSensorBatteryCapacity;//电池容量
        public int frontTyreSensorState;//传感器状态
        public int frontTyreSensorSignal;//传感器信号
        public int frontTyreAirLeakState;//漏气状态
        public int frontTyrePressureState;//胎压状态
        /**
         * The low 10 bits of the front status word times 0.01, so the range is 0 to 10.23.
         */
        public double frontTyrePressure;
        public int backTyreSensorBatteryCapacity;//电池容量
        public int backTyreSensorState;//传感器状态
        public int backTyreSensorSignal;//传感器信号
        public int backTyreAirLeakState;//漏气状态
        public int backTyrePressureState;//胎压状态
        public double backTyrePressure;

        public int tyrePressureController;  //控制器故障
        public int backTyreSensorMatchState;//后气压传感器匹配结果
        public int frontTyreSensorMatchState;//前气压传感器匹配结果
        public int backTyreTemperatureState;//后轮温度状态
        public int frontTyreTemperatureState;//前轮温度状态
        public int environmentTemperature;

        /**
         * Consumes eight bytes from the front of values in a fixed layout: front temperature, back
         * temperature, the two-byte front word, the two-byte back word, the controller byte and
         * the environment byte. A null or empty list returns null. With fewer than eight bytes, a
         * remove fails partway through.
         */
        public static TyrePressureData parse(List<Byte> values) {
            if (null == values) return null;
            if (values.size() == 0) return null;
            TyrePressureData object = new TyrePressureData();

            byte frontTemp[] = {values.remove(0)};
            object.frontTyreTemperature = toInt(frontTemp) - 40;
            byte backTemp[] = {values.remove(0)};
            object.backTyreTemperature = toInt(backTemp) - 40;

            byte front1[] = {values.remove(0), values.remove(0)};
            int front1I = toInt(front1);
            // Bit layout of the 16-bit word: bit 15 battery, 14 sensor state, 13 signal, 12 leak,
            // bits 11-10 pressure state and bits 9-0 pressure in 0.01 steps. If toInt gives
            // 0x80FA, battery is 1, pressure state is 0 and pressure is 250 × 0.01 = 2.5.
            object.frontTyreSensorBatteryCapacity = (front1I >> 15) & 1;
            object.frontTyreSensorState = (front1I >> 14) & 1;
            object.frontTyreSensorSignal = (front1I >> 13) & 1;
            object.frontTyreAirLeakState = (front1I >> 12) & 1;
            object.frontTyrePressureState = (front1I >> 10) & 3;
            object.frontTyrePressure = (front1I & 0x3ff)*0.01;


            // The back word uses the same bit layout as the front word.
            byte back1[] = {values.remove(0), values.remove(0)};
            int back1I = toInt(back1);
            object.backTyreSensorBatteryCapacity = (back1I >> 15) & 1;
            object.backTyreSensorState = (back1I >> 14) & 1;
            object.backTyreSensorSignal = (back1I >> 13) & 1;
            object.backTyreAirLeakState = (back1I >> 12) & 1;
            object.backTyrePressureState = (back1I >> 10) & 3;
            object.backTyrePressure = (back1I & 0x3ff)*0.01;

            byte controller[] = {values.remove(0)};
            int controllerI = toInt(controller);
            object.tyrePressureController = (controllerI >> 2) & 1;
            object.backTyreSensorMatchState = (controllerI >> 2) & 3;
            object.frontTyreSensorMatchState = (controllerI >> 1) & 3;
            object.backTyreTemperatureState = (controllerI >> 1) & 1;
            object.frontTyreTemperatureState = (controllerI & 0x01) & 1;

            // Uses the same minus-40 offset as the tyre temperatures.
            byte environment[] = {values.remove(0)};
            int environmentI = toInt(environment);
            object.environmentTemperature = environmentI - 40;

            return object;

        }

        @Override
        public String toString() {
            return "TjjMQTTBusinessData4004{" +
                    "frontTyreTemperature=" + frontTyreTemperature +
                    ", backTyreTemperature=" + backTyreTemperature +
                    ", frontTyreSensorBatteryCapacity=" + frontTyreSensorBatteryCapacity +
                    ", frontTyreSensorState=" + frontTyreSensorState +
                    ", frontTyreSensorSignal=" + frontTyreSensorSignal +
                    ", frontTyreAirLeakState=" + frontTyreAirLeakState +
                    ", frontTyrePressureState=" + frontTyrePressureState +
                    ", frontTyrePressure=" + frontTyrePressure +
                    ", backTyreSensorBatteryCapacity=" + backTyreSensorBatteryCapacity +
                    ", backTyreSensorState=" + backTyreSensorState +
                    ", backTyreSensorSignal=" + backTyreSensorSignal +
                    ", backTyreAirLeakState=" + backTyreAirLeakState +
                    ", backTyrePressureState=" + backTyrePressureState +
                    ", backTyrePressure=" + backTyrePressure +
                    ", tyrePressureController=" + tyrePressureController +
                    ", backTyreSensorMatchState=" + backTyreSensorMatchState +
                    ", frontTyreSensorMatchState=" + frontTyreSensorMatchState +
                    ", backTyreTemperatureState=" + backTyreTemperatureState +
                    ", frontTyreTemperatureState=" + frontTyreTemperatureState +
                    ", environmentTemperature=" + environmentTemperature +
                    '}';
        }
    }

    //service 4203
    public static class FuelStatus {
        /**
         * Decimal text with two places, such as "30.00"; null when no valid FF01 frame arrived.
         */
        public String fuelAmount;//燃油量
        public Integer fuelLevel; //油箱液位
        public Integer fuelLevelLimit;//油箱液位限值

        /**
         * Skips null, empty and all-0xFF values. FF01 is read as an unsigned big-endian integer
         * through BigInteger(1, value), scaled by 0.1 and cut to two decimals with ROUND_DOWN, so
         * bytes 01 2C give 300 and then "30.00". FF03 carries the level and the limit in its first
         * two bytes.
         */
        public static FuelStatus parse(List<TlvFrame> values) {
            FuelStatus object = new FuelStatus();
            for (TlvFrame entity : values) {
                if (!isValid(entity.value)) continue;
                String pId = ConvertUtils.bytes2HexString(entity.type);
                byte[] value1 = entity.value;
                if (value1 == null || value1.length == 0) continue;
                if (TextUtils.equals(pId, "FF01")) {
                     BigDecimal bigDecimal = new BigDecimal(new BigInteger(1,entity.value));
                    object.fuelAmount =  bigDecimal.multiply(new BigDecimal(0.1)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
                } else if (TextUtils.equals(pId, "FF03")) {
                    // Both readings require the frame's length field to be at least 2, so a
                    // shorter FF03 frame leaves both null.
                    if (entity.length >= 2) {
                        // A 0xFF byte marks that single reading as absent and leaves it null. The
                        // & 0xFF turns the signed byte into 0..255.
                        if (entity.value[0] != -1) {
                            object.fuelLevel = entity.value[0] & 0xFF;
                        }
                    }
                    if (entity.length >= 2) {
                        if (entity.value[1] != -1) {
                            object.fuelLevelLimit = entity.value[1] & 0xFF;
                            // The limit is capped at 100, so raw 0xC8 (200) becomes 100. The level
                            // has no such cap.
                            if (object.fuelLevelLimit > 100) {
                                object.fuelLevelLimit = 100;
                            }
                        }

                    }
                }
            }
            return object;
        }

        public String getFuelAmount() {
            return fuelAmount;
        }

        public Integer getFuelLevel() {
            return fuelLevel;
        }

        public Integer getFuelLevelLimit() {
            return fuelLevelLimit;
        }

    }

    //location with fuel status
    public static class LocationMessage {
        /**
         * Each field stays null when its tag is missing, and location is also null when the
         * reading is stale.
         */
        public LocationData location;
        public FuelStatus fuel;

        /**
         * Same flow as TyreStatusMessage.parse, except that tag 4203 goes to FuelStatus and there
         * is no tyre-pressure branch.
         */
        public static LocationMessage parse(List<TlvFrame> values) {
            LocationMessage object = new LocationMessage();
            for (TlvFrame frame : values) {
                String s = ConvertUtils.bytes2HexString(frame.type);
                List<Byte> bytes = new ArrayList<>();
                for (int i = 0; i < frame.value.length; i++) {
                    bytes.add(frame.value[i]);
                }
                if (TextUtils.equals(s, "1122")) {
                    object.location = LocationData.parse(TlvFrame.parseAll(bytes));
                    if (object.location != null) {
                        LatLng latLng = MapUtils.convertFromGps(MapUtils.newLatLng(object.location.latitude, object.location.longitude));
                        object.location.latitude = latLng.latitude;
                        object.location.longitude = latLng.longitude;
                    }
                } else if (TextUtils.equals(s, "4203")) {
                    object.fuel = FuelStatus.parse(TlvFrame.parseAll(bytes));
                }
            }
            return object;
        }

        public LocationData getLocation() {
            return location;
        }

        public FuelStatus getFuel() {
            return fuel;
        }
    }
}
