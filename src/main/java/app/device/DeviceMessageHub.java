/*
 * Decodes framed binary messages arriving over MQTT and fans them out to registered listeners, and
 * encodes outgoing frames and topic strings in the same layout. A frame is a header byte, a 2-byte
 * total length and a 2-byte CRC16 of the rest. Then come TLV sections: a communication section
 * whose type 0001 carries the device name fields, an optional auxiliary section of type 0002, and
 * a device section whose type selects the parser. subscribe must run before any packet is handled,
 * and each IncomingPacket parses and dispatches from its constructor. PacketEncoder writes the ID,
 * auxiliary and command sections in the order parseFrame reads them back.
 */
package app.device;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.base.R;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.mqtt.MqttAccountBean;
import com.minerix.base.bean.vehiclecheck.VehicleCheckBean;

import app.api.ServerApi;
import app.map.util.MapUtils;
import app.session.SessionStore;
import app.util.AppLogger;
import app.util.ByteUtils;
import app.util.DateUtils;
import app.util.StringHelper;
import app.util.StringUtils2;
import app.timer.ThreadUtils;
import mqtt.MqttManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备数据传输
 */
public class DeviceMessageHub {

    /**
     * A copy-on-write list, so listeners can be added or removed while a packet is being
     * dispatched.
     */
    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    //类别代码和列表显示的办理
    public static List<Integer[]> buildFirmwareItems(String deviceType) {
        // Builds rows of three Integers: a code, a string resource id and a third int. Codes
        // append a two-digit suffix to deviceType, so "135" gives 135, 13501 and 13502, "131"
        // gives only 131 and 13102, and another numeric type such as "150" gives five rows, with
        // 15007 before 15006. A deviceType that is not all digits makes Integer.parseInt throw
        // NumberFormatException.
        List<Integer[]> integers = new ArrayList<>();
        if ("135".equals(deviceType)) {
            integers.add(new Integer[]{Integer.parseInt(deviceType), R.string.string_firmware_info10, 0});
            integers.add(new Integer[]{Integer.parseInt(deviceType + "01"), R.string.string_firmware_info11, 1});
            integers.add(new Integer[]{Integer.parseInt(deviceType + "02"), R.string.string_firmware_info12, 2});
        } else {
            integers.add(new Integer[]{Integer.parseInt(deviceType), R.string.string_firmware_info1, 0});
            integers.add(new Integer[]{Integer.parseInt(deviceType + "02"), R.string.string_firmware_info2, 2});
            if (!"131".equalsIgnoreCase(deviceType)) {
                integers.add(new Integer[]{Integer.parseInt(deviceType + "03"), R.string.string_firmware_info3, 4});
                integers.add(new Integer[]{Integer.parseInt(deviceType + "07"), R.string.string_firmware_info6, 6});
                integers.add(new Integer[]{Integer.parseInt(deviceType + "06"), R.string.string_firmware_info7, 5});
            }
        }
        return integers;
    }

    //移除
    public static void removeListener(Listener listener) {
        // List.remove drops only the first matching entry, so a listener added twice needs two
        // removals.
        listeners.remove(listener);
    }

    //添加
    public static void addListener(Listener listener) {
        // Duplicates are kept, so a listener added twice is called twice for each event.
        listeners.add(listener);
    }

    // 监听收到的消息
    public static void subscribe() {
        // Each received payload is handled entirely by the IncomingPacket constructor, so parsing
        // and every listener callback run synchronously on the thread that calls onMessage; the
        // packet object is not kept here.
        MqttManager.getInstance().setMessageListener(new MqttManager.OnMessageListener() {
            @Override
            public void onMessage(String chn, final byte[] data) {
                new IncomingPacket(chn, data);
            }
        });
    }

    /**
     * Base class with empty callbacks, so a subscriber overrides only the types it needs. Every
     * callback except onLocation receives the IncomingPacket, so the receiver can also call
     * matchesDevice or read rawData.
     */
    public static class Listener {
        public void onStatus(IncomingPacket response, BusinessDataParser.AlarmSettings data) {
        }

        public void onVehicleCheck(IncomingPacket response, BusinessDataParser.VehicleCheck data) {
        }

        public void onDiagnostic(IncomingPacket response, BusinessDataParser.UpdateState data) {
        }

        public void onDrive(IncomingPacket response, BusinessDataParser.TripData data) {
        }

        public void onSettings(IncomingPacket response, BusinessDataParser.TyrePressureData data) {
        }

        public void onConfig(IncomingPacket response, BusinessDataParser.TyreStatusMessage data) {
        }

        public void onSensor(IncomingPacket response, BusinessDataParser.LocationMessage data) {
        }

        public void onItemList(IncomingPacket response, List<BusinessDataParser.DeviceInfo> infos) {
        }

        public void onLocation(BusinessDataParser.LocationData data) {
        }

    }

    /**
     * One received message. Its public fields are filled by parsing during construction; besides
     * deviceInfo, only the field for the device section's type is set and the others stay null.
     */
    public static class IncomingPacket {
        public static final String TAG = "d$d";
        //发布实体类
        public byte[] rawData;
        public DeviceInfo deviceInfo;
        public BusinessDataParser.AlarmSettings statusInfo;
        public BusinessDataParser.TripData eventInfo;
        public BusinessDataParser.TyrePressureData settingInfo;
        public BusinessDataParser.TyreStatusMessage configInfo;
        public BusinessDataParser.LocationMessage sensorInfo;
        public BusinessDataParser.UpdateState diagnosticInfo;
        public BusinessDataParser.VehicleCheck vehicleCheck;
        public List<BusinessDataParser.DeviceInfo> itemList;

        public IncomingPacket(String chn, byte[] data) {
            // rawData is kept as passed. parseFrame reads it and also builds a separate Byte list,
            // so the array itself is not consumed.
            this.rawData = data;
            parseFrame();
        }

        //判断收到的是否匹配设备
        public boolean matchesDevice(H5Type61ControlDevName devname) {
            // Returns false when the communication section gave no DeviceInfo or an empty name;
            // otherwise it compares that name exactly, case included, with the name SessionStore
            // gives for devname.
            if (null == deviceInfo) return false;
            String device1 = deviceInfo.getDeviceName();
            if (TextUtils.isEmpty(device1)) {
                return false;
            }
            String device2 = SessionStore.ControlDevices.getDeviceNameV2(devname);
            return TextUtils.equals(device1, device2);
        }

        public final void parseFrame() {
            if (null == rawData) {
                return;
            }
            // The Byte list is consumed from the front with remove(0) as each field is read, so
            // after each step its head is the next unread byte.
            List<Byte> bytes = new ArrayList<>();
            for (byte b : rawData) {
                bytes.add(b);
            }
            if (this.rawData.length < 1) {//最短不少于1字节
                return;
            }
            byte header = bytes.remove(0);// 移除前1字节帧头
            if (this.rawData.length < 3) {//最短不少于3字节
                return;
            }
            byte[] lBytes = {bytes.remove(0), bytes.remove(0)};// 移除后2字节获取长度
            int totalLength = StringUtils2.bytesToInt(lBytes);
            // The length field counts the whole message, head bytes included. With the encoder's
            // layout a 20-byte payload gives 1 + 2 + 2 + 20 = 25, and any other raw length drops
            // the message.
            if (this.rawData.length != totalLength) {//数据异常
                return;
            }
            // Since the raw length already equals the declared length, this rejects frames whose
            // declared length is below 5.
            if (this.rawData.length < 5) {//最短不少于5字节
                return;
            }
            byte[] checkBytes = {bytes.remove(0), bytes.remove(0)};// 移除校验码
            // The CRC covers everything after the 5 head bytes, which are the same bytes left in
            // the list at this point. A mismatch drops the message with no log or callback.
            byte[] leftBytes = ByteUtils.copyOfRange(rawData, 5, rawData.length);// 移除前5字节

            // 先保持通讯部分和设备部分以下字节 取CRC16做一次校验
            if (!TextUtils.equals(ConvertUtils.bytes2HexString(checkBytes), ConvertUtils.bytes2HexString(ByteUtils.crc16(leftBytes, 0, leftBytes.length)))) {
                return;
            }

            // Only frames that passed both the length check and the CRC check are logged, and only
            // in debug builds.
            if (AppUtils.isAppDebug()) {
                LogUtils.i(">>>" + ConvertUtils.bytes2HexString(rawData));
            }
            // Each TLV section needs at least 4 bytes for its type and length; a shorter tail ends
            // parsing with only the fields set so far.
            if (bytes.size() < 4) {
                return;
            }
            byte[] ffBytes = {bytes.remove(0), bytes.remove(0)};// 移除通信部分type
            int ffLen = StringUtils2.bytesToInt(new byte[]{bytes.remove(0), bytes.remove(0)});// 通信部分长度
            // The declared section length must fit in the remaining bytes, so the removal loop
            // never runs past the end of the list.
            if (ffLen < 0 || ffLen > bytes.size()) {
                return;
            }
            byte[] ffValue = new byte[ffLen];
            for (int i = 0; i < ffLen; i++) {
                ffValue[i] = bytes.remove(0);
            }
            // This must run before dispatchPacket, which handles every type except 1010 only when
            // this call has set deviceInfo.
            this.parseDeviceInfo(ffBytes, ffValue);
            if (bytes.size() < 4) {
                return;
            }
            //前两位不是0002代表不需要解析信息
            String hexType = ConvertUtils.bytes2HexString(new byte[]{bytes.get(0), bytes.get(1)});
            if (TextUtils.equals(hexType, "0002")) {// 通信辅助信息
                byte[] aaBytes = {bytes.remove(0), bytes.remove(0)};// 移除辅助信息type
                int aaLen = StringUtils2.bytesToInt(new byte[]{bytes.remove(0), bytes.remove(0)});// 辅助信息长度
                if (aaLen < 0 || aaLen > bytes.size()) {
                    return;
                }
                byte[] aaValue = new byte[aaLen];
                for (int i = 0; i < aaLen; i++) {
                    aaValue[i] = bytes.remove(0);
                }
                this.parseExtraData(aaBytes, aaValue);
            }

            if (bytes.size() < 4) {
                return;
            }
            byte[] dataBytes = {bytes.remove(0), bytes.remove(0)};// 移除设备部分type
            int dataLen = StringUtils2.bytesToInt(new byte[]{bytes.remove(0), bytes.remove(0)});// 设备部分长度
            if (dataLen < 0 || dataLen > bytes.size()) {
                return;
            }
            byte[] dataValue = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                dataValue[i] = bytes.remove(0);
            }
            // Bytes after the device section are left unread and ignored.
            this.dispatchPacket(dataBytes, dataValue);
        }

        public final void dispatchPacket(byte[] typeBytes, byte[] valueBytes) {
            if (null == typeBytes) {
                return;
            }
            // The two type bytes become a four-character hex string such as "4000", which selects
            // a branch below; a type that matches no branch is ignored.
            String type = ConvertUtils.bytes2HexString(typeBytes);
            if (null == valueBytes) {
                return;
            }
            // TlvFrame.parseAll consumes the list it is given, so each branch parses this list
            // only once.
            List<Byte> valueList = new ArrayList<>();
            for (byte b : valueBytes) {
                valueList.add(b);
            }
            if (TextUtils.equals(type, "1010")) {
                // The device list refresh runs off the calling thread through ThreadUtils.execute.
                // This is the one type that is handled even when no DeviceInfo was parsed.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 重新刷新设备列表信息
                        if (AppUtils.isAppForeground()) {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            // The refresh is skipped only while the app is in the foreground with
                            // MainActivity on top showing a ConditionFragment; in the background
                            // it always runs.
                            if (topActivity instanceof MainActivity) {
                                if (((MainActivity) topActivity).getCurrentFragment() instanceof ConditionFragment) {
                                    return;
                                }
                            }
                        }
                        // A failed query ends quietly, and the toast appears only after a
                        // successful refresh.
                        if (!ServerApi.queryDeviceList(false).isTrue()) return;
                        //刷新之后列表
                        ToastUtils.showShort("update1010");
                    }
                });
            } else if (null != deviceInfo) {
                // 执行设备响应解析
                if (TextUtils.equals(type, "4000")) {// 主动上报数据
                    List<TlvFrame> tlvFramesList = TlvFrame.parseAll(valueList);
                    // An empty frame list means the value held no complete TLV field. Here and in
                    // the other TLV branches, the result field then stays null and no listener is
                    // called.
                    if (tlvFramesList.isEmpty()) {//空数组不再继续
                        return;
                    }
                    // The result is stored on the packet before the callbacks run, so a listener
                    // can also read it from the packet it is given.
                    statusInfo = BusinessDataParser.AlarmSettings.parse(tlvFramesList);
                    AppLogger.log(TAG, statusInfo.toString());
                    for (Listener listener : listeners) {
                        listener.onStatus(this, statusInfo);
                    }
                } else if (TextUtils.equals(type, "4001")) {// 自检数据
                    // This type is parsed from the raw byte list rather than from TLV frames, and
                    // no listener is called when the parsed bean is null.
                    vehicleCheck = BusinessDataParser.VehicleCheck.parse(valueList);
                    VehicleCheckBean checkBean = vehicleCheck.getVehicleCheckBean();
                    if (checkBean == null) return;
                    // The check time comes from the local clock when the message arrives, in the
                    // pattern yyyy/MM/dd HH:mm:ss, and is set before the bean is saved to
                    // SessionStore and before listeners run.
                    checkBean.setCheck_time(DateUtils.format("yyyy/MM/dd HH:mm:ss", System.currentTimeMillis()));
                    // 自检数据
                    SessionStore.saveVehicleCheck(checkBean);
                    String message = "4001自检" + "\n";
                    // The log carries both the raw value in hex and the parsed form.
                    message += (ConvertUtils.bytes2HexString(valueBytes) + "\n");
                    message += vehicleCheck.toString();
                    AppLogger.log(TAG, message);
                    for (Listener listener : listeners) {
                        listener.onVehicleCheck(this, vehicleCheck);
                    }
                } else if (TextUtils.equals(type, "4002")) {
                    List<TlvFrame> tlvFramesList = TlvFrame.parseAll(valueList);
                    if (tlvFramesList.isEmpty()) {//空数组不再继续
                        return;
                    }
                    diagnosticInfo = BusinessDataParser.UpdateState.parse(tlvFramesList);
                    AppLogger.log(TAG, diagnosticInfo.toString());
                    for (Listener listener : listeners) {
                        listener.onDiagnostic(this, diagnosticInfo);
                    }
                } else if (TextUtils.equals(type, "4003")) {// 行程事件数据
                    List<TlvFrame> tlvFramesList = TlvFrame.parseAll(valueList);
                    if (tlvFramesList.isEmpty()) {//空数组不再继续
                        return;
                    }
                    eventInfo = BusinessDataParser.TripData.parse(tlvFramesList);
                    AppLogger.log(TAG, eventInfo.toString());
                    for (Listener listener : listeners) {
                        listener.onDrive(this, eventInfo);
                    }
                } else if (TextUtils.equals(type, "4010")) {//返回胎压数据配置参数
                    List<TlvFrame> tlvFramesList = TlvFrame.parseAll(valueList);
                    if (tlvFramesList.isEmpty()) {//空数组不再继续
                        return;
                    }
                    configInfo = BusinessDataParser.TyreStatusMessage.parse(tlvFramesList);
                    AppLogger.log(TAG, "4010" + "\n" + configInfo.toString());
                    for (Listener listener : listeners) {
                        listener.onConfig(this, configInfo);
                    }
                } else if (TextUtils.equals(type, "4210")) {// 位置传感器数据
                    List<TlvFrame> tlvFramesList = TlvFrame.parseAll(valueList);
                    if (tlvFramesList.isEmpty()) {//空数组不再继续
                        return;
                    }
                    // This branch notifies listeners without writing a log entry.
                    sensorInfo = BusinessDataParser.LocationMessage.parse(tlvFramesList);
                    for (Listener listener : listeners) {
                        listener.onSensor(this, sensorInfo);
                    }
                } else if (TextUtils.equals(type, "4004")) {
                    // Parsed from the raw list with no emptiness check, so an empty value still
                    // reaches listeners with whatever TyrePressureData.parse returns.
                    settingInfo = BusinessDataParser.TyrePressureData.parse(valueList);
                    AppLogger.log(TAG, settingInfo.toString());
                    for (Listener listener : listeners) {
                        listener.onSettings(this, settingInfo);
                    }
                    //设备类型
                } else if (TextUtils.equals(type, "1001")) {
                    // A null list stops dispatch, but an empty list is still passed on.
                    itemList = BusinessDataParser.DeviceInfo.parseAll(valueList);
                    if (itemList == null) return;
                    AppLogger.log(TAG, itemList.toString());
                    for (Listener listener : listeners) {
                        listener.onItemList(this, itemList);
                    }
                } else if (TextUtils.equals(type, "1122")) {//接口返回地理位置
                    List<TlvFrame> tlvFramesList = TlvFrame.parseAll(valueList);
                    // Here the parsed result is null-checked instead of the frame list being
                    // checked for emptiness.
                    BusinessDataParser.LocationData data = BusinessDataParser.LocationData.parse(tlvFramesList);
                    if (data == null) return;
                    // Latitude and longitude are passed through MapUtils.convertFromGps and
                    // written back into the same object, so listeners only ever see the converted
                    // coordinates.
                    LatLng latLng = MapUtils.convertFromGps(MapUtils.newLatLng(data.getLatitude(), data.getLongitude()));
                    data.setLatitude(latLng.latitude);
                    data.setLongitude(latLng.longitude);
                    AppLogger.log(TAG, data.toString());
                    for (Listener listener : listeners) {
                        // onLocation is the only callback that does not receive the packet.
                        listener.onLocation(data);
                    }
                }
            }
        }

        public final void parseDeviceInfo(byte[] typeBytes, byte[] valueBytes) {
            if (null == typeBytes) {
                return;
            }
            String type = ConvertUtils.bytes2HexString(typeBytes);
            if (null == valueBytes) {
                return;
            }
            List<Byte> valueList = new ArrayList<>();
            for (byte b : valueBytes) {
                valueList.add(b);
            }
            if (TextUtils.equals(type, "0001")) {// 设备名称信息
                // Only type 0001 produces a DeviceInfo. DeviceInfo.parse returns null when any of
                // its five fields is missing, which leaves deviceInfo null and blocks most of
                // dispatchPacket.
                deviceInfo = DeviceInfo.parse(valueList);
            } else if (TextUtils.equals(type, "0002")) {// 登录与连接信息

            }
        }

        /**
         * 解析辅助信息
         */
        public final void parseExtraData(byte[] typeBytes, byte[] valueBytes) {
            if (null == typeBytes) {
                return;
            }
            String type = ConvertUtils.bytes2HexString(typeBytes);
            if (null == valueBytes) {
                return;
            }
            List<Byte> valueList = new ArrayList<>();
            for (byte b : valueBytes) {
                valueList.add(b);
            }
        }

    }

    /**
     * Outgoing data is assembled as hex text and converted to bytes along the way; encodeFrame
     * returns the finished frame as a hex string, not as bytes.
     */
    public static class PacketEncoder {
        /**
         * 生成一组tlv数据
         */
        public static byte[] encodeTlv(String type, byte[] value) {
            // The type is written as given, so it must already be hex text; the result is the
            // type, then value.length padded by toHexPadded, then the value in hex.
            String nubLength = StringUtils2.toHexPadded(value.length, 2);
            String hexValue = ConvertUtils.bytes2HexString(value);
            String hexString = type + nubLength + hexValue;
            return ConvertUtils.hexString2Bytes(hexString);
        }

        /**
         * Lays out three TLV sections in the order parseFrame reads them, ID first, then
         * auxiliary, then device; each is written as its type, the length of its value, then the
         * value.
         */
        public static byte[] buildPayload(byte[] id, byte[] idV, byte[] ff, byte[] ffV, byte[] type, byte[] typeV) {
            // ID field: Type(2) + Length(2) + Value
            String idT = ConvertUtils.bytes2HexString(id);
            String idL = StringUtils2.toHexPadded(idV.length, 2);
            String idHex = idT + idL + ConvertUtils.bytes2HexString(idV);
            // 设备通信part：Type(2) + Length(2) + Value
            String tyType = ConvertUtils.bytes2HexString(ff);
            String tyLength = StringUtils2.toHexPadded(ffV.length, 2);
            String tyHex = tyType + tyLength + ConvertUtils.bytes2HexString(ffV);
            // 设备part
            String typeType = ConvertUtils.bytes2HexString(type);
            String typeLength = StringUtils2.toHexPadded(typeV.length, 2);
            String typeHex = typeType + typeLength + ConvertUtils.bytes2HexString(typeV);
            // 数据内容
            String hexPayload = idHex + tyHex + typeHex;
            return ConvertUtils.hexString2Bytes(hexPayload);
        }

        public static String buildDeviceCommand(String data, H5Type61ControlDevName
                devname) {
            // Returns null unless devname, its getDevnameV2 name and the session powerkey are all
            // present. The device name comes straight from devname, whereas encodeWithKey asks
            // SessionStore for it.
            if (null == devname) {
                return null;
            }
            String deviceName = devname.getDevnameV2();
            if (TextUtils.isEmpty(deviceName)) {
                return null;
            }
            String powerkey = SessionStore.getLoginData().getPowerkey();
            if (TextUtils.isEmpty(powerkey)) {
                return null;
            }

            // ID字段
            String id = "0001";
            // 1、目标设备名称 2、平台账号名称 3、时间戳 4、产品ID 5、平台账号MQTT加密密钥
            //设备名称
            String devnameHex = TlvFrame.encodeField("FF01", StringHelper.toHexString(deviceName));
            //平台账号名称
            String disposeNameHex = TlvFrame.encodeField("FF02", StringHelper.toHexString(SessionStore.getMqttAccount().getMqtt_devname()));
            // 时间戳
            String timeExpireHex = TlvFrame.encodeField("FF03", StringUtils2.toHexPadded(System.currentTimeMillis(), 8));
            //产品ID
            String productIDHex = TlvFrame.encodeField("FF04", StringUtils2.stringToHex(devname.getIbdr_pdid()));
            // 平台账号MQTT加密密钥
            String passwordHex = TlvFrame.encodeField("FF05", StringHelper.toHexString(SessionStore.getMqttAccount().getMqtt_password()));
            // 组合字段
            String ffHex = devnameHex + disposeNameHex + timeExpireHex + productIDHex + passwordHex;

            // 通信辅助字段
            String ffArrType = "0002";
            // data is hex text naming the command type and the command value is empty, so the
            // device section is just that type with a zero length.
            return encodeFrame(ConvertUtils.hexString2Bytes(id), ConvertUtils.hexString2Bytes(ffHex), ConvertUtils.hexString2Bytes(ffArrType), new byte[0], ConvertUtils.hexString2Bytes(data), new byte[0]);
        }

        public static String encodeFrame(byte[] id, byte[] device,
                                         byte[] deviceType, byte[] reserve, byte[] type,
                                         byte[] data) {

            // The reserve array becomes the auxiliary section's value; both callers in this class
            // pass an empty array, so an empty 0002 section is sent.
            byte[] payload = buildPayload(id, device, deviceType, reserve, type, data);
            // 消息帧头 + 总长度 + 通讯CRC + payload
            byte[] header = ConvertUtils.hexString2Bytes("FA");
            // The 2-byte check field is the CRC16 of the payload.
            byte[] crc16 = ByteUtils.crc16(payload, 0, payload.length);
            // 数据内容
            String dataHex = ConvertUtils.bytes2HexString(payload);
            // 数据总长度(含总长度字段)
            byte[] lAll = ConvertUtils.hexString2Bytes(StringUtils2.toHexPadded(header.length + 2 + crc16.length + payload.length, 2));
            // The total length counts the header byte, the 2-byte length field, the CRC and the
            // payload, which is exactly the raw length that parseFrame checks.
            String msg = ConvertUtils.bytes2HexString(header) + ConvertUtils.bytes2HexString(lAll) + ConvertUtils.bytes2HexString(crc16) + dataHex;
            return msg;
        }

        public static String encodeSecureCommand(String loginType, String
                dataPassword, byte[] iotDeviceName) {
            // dataPassword becomes the hex type of an inner TLV whose value is iotDeviceName, and
            // that TLV is then sent as the command value under type loginType.
            byte[] dataWord = encodeTlv(dataPassword, iotDeviceName);
            return encodeWithDefaultDevice(loginType, dataWord);
        }

        public static String encodeWithDefaultDevice(String loginType, byte[] data) {
            // Sends to whichever device SessionStore reports as the default; a null default makes
            // encodeWithKey return null.
            return encodeWithKey(loginType, data, SessionStore.ControlDevices.getDefaultDevice());
        }

        public static String encodeWithKey(String type, byte[] data, H5Type61ControlDevName
                devname) {
            if (null == devname) {
                return null;
            }
            // Makes the same checks as buildDeviceCommand, but here the device name comes from
            // SessionStore and the caller's data is sent as the command value.
            String deviceName = SessionStore.ControlDevices.getDeviceNameV2(devname);
            if (TextUtils.isEmpty(deviceName)) {
                return null;
            }
            String powerkey = SessionStore.getLoginData().getPowerkey();
            if (TextUtils.isEmpty(powerkey)) {
                return null;
            }
            // ID字段
            String id = "0001";
            // 1、目标设备名称 2、平台账号名称 3、时间戳 4、产品ID 5、平台账号MQTT加密密钥
            String ffHex = "";
            // 设备名称
            ffHex += TlvFrame.encodeField("FF01", StringHelper.toHexString(deviceName));
            // 平台账号名称
            ffHex += TlvFrame.encodeField("FF02", StringHelper.toHexString(SessionStore.getMqttAccount().getMqtt_devname()));
            // 时间戳
            ffHex += TlvFrame.encodeField("FF03", StringUtils2.toHexPadded(System.currentTimeMillis(), 8));
            //产品ID
            ffHex += TlvFrame.encodeField("FF04", StringUtils2.stringToHex(devname.getIbdr_pdid()));
            // 平台账号MQTT加密密钥
            ffHex += TlvFrame.encodeField("FF05", StringHelper.toHexString(SessionStore.getMqttAccount().getMqtt_password()));
            // 通信辅助字段
            String ffArrType = "0002";
            return encodeFrame(ConvertUtils.hexString2Bytes(id), ConvertUtils.hexString2Bytes(ffHex), ConvertUtils.hexString2Bytes(ffArrType), new byte[0], ConvertUtils.hexString2Bytes(type), data);
        }


    }

    public static class DeviceUrlBuilder {
        public static String getPublishUrl(H5Type61ControlDevName device) {
            // The account's publish topic template has its three placeholders filled for this
            // device.
            return fillUrlTemplate(SessionStore.getMqttAccount().getMqtt_url_pub_device(), device);// 推送消息到此路径 绑定设备名称
        }

        public static String[] getSubscribeUrls(H5Type61ControlDevName device) {
            String urls = SessionStore.getMqttAccount().getMqtt_url_sub_device();// 监听响应消息到此路径 绑定设备名称
            if (urls == null) {
                return null;
            }
            // 取出后 使用设备名称进行填充
            urls = fillUrlTemplate(urls, device);
            // Several topics are separated by semicolons; a template with no semicolon gives a
            // one-element array.
            return urls.split(";");
        }

        public static String[] getServerSubscribeUrls() {
            String urls = SessionStore.getMqttAccount().getMqtt_url_sub_server();// 监听服务端推送的消息到此路径
            if (urls == null) {
                return null;
            }
            return urls.split(";");
        }

        /**
         * Each placeholder is replaced at every occurrence. device must be non-null, and
         * String.replace throws NullPointerException if the product id, the account's device name
         * or the session device name is null.
         */
        public static String fillUrlTemplate(String input, H5Type61ControlDevName device) {
            MqttAccountBean mqttAccount = SessionStore.getMqttAccount();
            String pdid = device.getIbdr_pdid();
            String devnameV2 = mqttAccount.getMqtt_devname();
            String deviceNameV2 = SessionStore.ControlDevices.getDeviceNameV2(device);
            input = input.replace("<$pdid$>", pdid);
            input = input.replace("<$auiid_devnameV2$>", devnameV2);
            input = input.replace("<$device_devnameV2$>", deviceNameV2);
            return input;
        }
    }
}
