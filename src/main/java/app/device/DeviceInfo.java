/*
 * Parses the name section of an incoming device frame into an object that exposes the device name,
 * which DeviceMessageHub compares against the name the session holds for a device.
 */
package app.device;

import com.blankj.utilcode.util.ConvertUtils;

import app.util.StringUtils2;

import java.util.List;

/**
 * 接收到的设备名称数据
 */
public class DeviceInfo {

    // 设备名称解析
    public static DeviceInfo parse(List<Byte> bytes) {
        // Five TLV fields are read in a fixed order from the shared list, each call consuming the
        // field before it; if any field is missing the whole parse returns null.
        TlvFrame deviceTypeTlv = TlvFrame.parse(bytes);
        if (deviceTypeTlv == null) return null;
        String deviceType = ConvertUtils.bytes2String(deviceTypeTlv.value);
        TlvFrame deviceNameTlv = TlvFrame.parse(bytes);
        if (deviceNameTlv == null) return null;
        String deviceName = ConvertUtils.bytes2String(deviceNameTlv.value);

        TlvFrame connectTimeTlv = TlvFrame.parse(bytes);
        if (connectTimeTlv == null) return null;
        long connect_time = 0;
        try {
            // The connect time value is read as hex text; if that conversion throws, the time
            // stays 0 and parsing goes on.
            connect_time = StringUtils2.parseHexLong(ConvertUtils.bytes2HexString(connectTimeTlv.value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TlvFrame connectStatusTlv = TlvFrame.parse(bytes);
        if (connectStatusTlv == null) return null;
        String connect_status = ConvertUtils.bytes2String(connectStatusTlv.value);
        TlvFrame loginTypeTlv = TlvFrame.parse(bytes);
        if (loginTypeTlv == null) return null;
        String login_type = ConvertUtils.bytes2String(loginTypeTlv.value);
        return new DeviceInfo(deviceType, deviceName, connect_time, connect_status, login_type);
    }

    public String deviceName;

    public DeviceInfo(String deviceType, String deviceName, long connect_time, String connect_status, String login_type) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
