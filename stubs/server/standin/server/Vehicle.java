/* Stand-in for the vehicle's 4G box: an MQTT client of the stand-in broker that holds the
 * vehicle's state, publishes its frames on the device's up topic in the format the app decodes
 * (FA, total length, CRC16 of the rest, the box's 0001 name section, then the data section), and
 * answers the commands the app publishes on the down topic: 1001 version query, 4000 settings,
 * 4002 OTA start. */
package standin.server;

import app.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class Vehicle implements MqttCallback {

    /** Product id (the app's ibdr_pdid), serial (ibdr_devsn) and MQTT device name (devnameV2). */
    public final String pdid;
    public final String serial;
    public final String devname;
    /** GPS position in degrees, satellites in view, GSM signal. */
    public volatile double latitude;
    public volatile double longitude;
    public volatile int satellites = 9;
    public volatile int signal = 25;
    /** Odometer and remaining range in km, battery in volts and percent, 1 while charging. */
    public volatile double totalKm;
    public volatile double remainingKm;
    public volatile double batteryVolts;
    public volatile int batteryPercent;
    public volatile int charging;
    /** Settings by TLV type as the app's 4000 commands set them: FF90 remote flame-out, FF05 sensitivity. */
    public final Map<String, Integer> settings = new ConcurrentHashMap<>();
    /** Versions by component pdid (e.g. 135, 13502): {hardware, software}, hex of the bytes. */
    public final Map<Integer, String[]> firmware = new ConcurrentHashMap<>();
    /** The slot an OTA runs for (the 4002 command's FF01), -1 while none runs. */
    public volatile int updatingSlot = -1;
    /** The type of each command the box took, in order. */
    public final List<String> commands = new CopyOnWriteArrayList<>();

    private final String up;
    private final MqttClient client;

    /** Connects the box to the server's broker, with a login the broker lets in, and listens. */
    public Vehicle(StandInServer server, String pdid, String serial, String devname) throws MqttException {
        this.pdid = pdid;
        this.serial = serial;
        this.devname = devname;
        up = topic(Broker.DEVICE_UP);
        String password = State.randomHex(8);
        server.state.vehicleLogins.put(devname, password);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(devname);
        options.setPassword(password.toCharArray());
        client = new MqttClient("tcp://" + server.broker.host() + ":" + server.broker.port(), devname, new MemoryPersistence());
        client.setCallback(this);
        client.connect(options);
        client.subscribe(topic(Broker.DEVICE_DOWN), 1);
    }

    public void disconnect() throws MqttException {
        client.disconnect();
        client.close();
    }

    /** 4010: position with the trip data (odometer, range, battery voltage). */
    public void publishPosition() throws MqttException {
        publish("4010", tlv("1122", location()), tlv("4003",
                tlv("FF01", num(Math.round(totalKm * 10), 4)),
                tlv("FF02", num(Math.round(remainingKm * 10), 4)),
                tlv("FF07", num(Math.round(batteryVolts * 10), 2))));
    }

    /** 4210: position with the battery status (odometer, charging, level). */
    public void publishStatus() throws MqttException {
        publish("4210", tlv("1122", location()), tlv("4203",
                tlv("FF01", num(Math.round(totalKm * 10), 4)),
                tlv("FF03", new byte[]{(byte) charging, (byte) batteryPercent})));
    }

    /**
     * 4001: the self-check, 14 bytes of fault bits, low bit first; each index given is a fault:
     * 0-55 ECU, 56-71 PE, 72-79 ESS, 88-95 ISG, 96-103 TBOX, 104-111 IPK.
     */
    public void publishSelfCheck(int... faults) throws MqttException {
        byte[] bits = new byte[14];
        for (int fault : faults) {
            bits[fault / 8] |= (byte) (1 << (fault % 8));
        }
        publish("4001", bits);
    }

    /** 4000: the settings the box holds. */
    public void publishSettings() throws MqttException {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        settings.forEach((type, v) -> value.writeBytes(tlv(type, new byte[]{v.byteValue()})));
        publish("4000", value.toByteArray());
    }

    /** 4002: the OTA that runs ends, well (the app shows success) or not. */
    public void finishUpdate(boolean ok) throws MqttException {
        publishUpdateState(ok ? 1 : 0);
        updatingSlot = -1;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        Map<String, byte[]> sections = sections(message.getPayload());
        if (sections == null) {
            return;
        }
        byte[] target = tlvs(sections.remove("0001")).get("FF01");
        sections.remove("0002");
        if (!Arrays.equals(target, devname.getBytes(StandardCharsets.UTF_8)) || sections.size() != 1) {
            return;
        }
        String type = sections.keySet().iterator().next();
        Map<String, byte[]> data = tlvs(sections.get(type));
        commands.add(type);
        if ("1001".equals(type)) {
            publishVersions();
        } else if ("4000".equals(type)) {
            data.forEach((t, v) -> settings.put(t, (int) num(v, 0, v.length)));
            publishSettings();
        } else if ("4002".equals(type) && data.containsKey("FF01")) {
            updatingSlot = (int) num(data.get("FF01"), 0, 1);
            publishUpdateState(2);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /** 1001: one block per component, split by EEEE0000. */
    private void publishVersions() throws MqttException {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        firmware.forEach((component, versions) -> {
            if (value.size() > 0) {
                value.writeBytes(new byte[]{(byte) 0xEE, (byte) 0xEE, 0, 0});
            }
            value.writeBytes(tlv("FF01", num(component, 4)));
            value.writeBytes(tlv("FF03", serial.getBytes(StandardCharsets.US_ASCII)));
            value.writeBytes(tlv("FF04", hex(versions[0])));
            value.writeBytes(tlv("FF05", hex(versions[1])));
        });
        publish("1001", value.toByteArray());
    }

    private void publishUpdateState(int state) throws MqttException {
        publish("4002", tlv("FF01", num(updatingSlot, 1)), tlv("FF02", num(state, 1)));
    }

    /** 1122: GPS fix, position in millionths of a degree, time in seconds. */
    private byte[] location() {
        return concat(tlv("FF01", num(1, 1)),
                tlv("FF02", num(Math.round(longitude * 1e6), 4)),
                tlv("FF03", num(Math.round(latitude * 1e6), 4)),
                tlv("FF04", num(satellites, 1)),
                tlv("FF05", num(signal, 1)),
                tlv("FF09", num(System.currentTimeMillis() / 1000, 4)));
    }

    private void publish(String type, byte[]... data) throws MqttException {
        byte[] body = concat(tlv("0001",
                tlv("FF01", pdid.getBytes(StandardCharsets.US_ASCII)),
                tlv("FF02", devname.getBytes(StandardCharsets.US_ASCII)),
                tlv("FF03", num(System.currentTimeMillis() / 1000, 4)),
                tlv("FF04", "1".getBytes(StandardCharsets.US_ASCII)),
                tlv("FF05", "4G".getBytes(StandardCharsets.US_ASCII))), tlv(type, data));
        byte[] frame = ByteBuffer.allocate(5 + body.length).put((byte) 0xFA).putShort((short) (5 + body.length))
                .put(ByteUtils.crc16(body, 0, body.length)).put(body).array();
        client.publish(up, frame, 1, false);
    }

    private String topic(String template) {
        return template.replace("<$pdid$>", pdid).replace("<$device_devnameV2$>", devname);
    }

    /** The sections of a frame (FA, total length, CRC16 of the rest, the TLVs) by hex type; null when it isn't one. */
    static Map<String, byte[]> sections(byte[] frame) {
        if (frame.length < 5 || frame[0] != (byte) 0xFA || num(frame, 1, 2) != frame.length
                || !Arrays.equals(Arrays.copyOfRange(frame, 3, 5), ByteUtils.crc16(frame, 5, frame.length - 5))) {
            return null;
        }
        return tlvs(Arrays.copyOfRange(frame, 5, frame.length));
    }

    /** Type (2 bytes, from hex), length (2 bytes), the values one after the other. */
    static byte[] tlv(String type, byte[]... values) {
        byte[] value = concat(values);
        return ByteBuffer.allocate(4 + value.length).putShort((short) Integer.parseInt(type, 16))
                .putShort((short) value.length).put(value).array();
    }

    /** The TLVs one after the other, by hex type. */
    static Map<String, byte[]> tlvs(byte[] bytes) {
        Map<String, byte[]> map = new LinkedHashMap<>();
        for (int i = 0; bytes != null && i + 4 <= bytes.length; ) {
            int length = (int) num(bytes, i + 2, 2);
            map.put(String.format("%04X", num(bytes, i, 2)), Arrays.copyOfRange(bytes, i + 4, Math.min(i + 4 + length, bytes.length)));
            i += 4 + length;
        }
        return map;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    /** Big-endian, unsigned. */
    static byte[] num(long value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = bytes - 1; i >= 0; i--, value >>= 8) {
            b[i] = (byte) value;
        }
        return b;
    }

    static long num(byte[] bytes, int from, int count) {
        long value = 0;
        for (int i = from; i < from + count; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    static byte[] hex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
