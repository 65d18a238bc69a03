/* Stand-in for the vehicle's BLE key (a device): a plain peer behind Robolectric's Bluetooth
 * shadows. It advertises "BY-" + its serial, serves service FFF0 (notify FFF1, write FFF2) and
 * answers the frames the app writes by the key's protocol: a command (encrypted with the key,
 * carrying the serial and the phone's counter) is carried out, its counter kept, and answered with
 * B1..B6; pairing sends 007374 + serial, takes the key of the phone's 0D frame and answers 0E.
 * It can go out of range (the link drops) and back, and send the proximity frame F5. */
package standin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class VehicleKey {
    static final UUID SERVICE = uuid("FFF0"), NOTIFY = uuid("FFF1"), WRITE = uuid("FFF2"), CCCD = uuid("2902");

    public final long serial;
    public final String name;
    public volatile byte[] key;
    public volatile int counter;
    public volatile boolean locked = true;
    int rssi = -50;
    /** Set once the phone has switched on the notifications of FFF1: the link is ready for frames. */
    public volatile boolean notifying;
    volatile boolean inRange;

    public final BluetoothDevice device;
    public BluetoothGatt gatt;
    BluetoothGattCallback callback;
    final Handler air = new Handler(Looper.getMainLooper());
    final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE) {
        @Override
        public boolean setValue(byte[] value) {
            receive(value);
            return super.setValue(value);
        }
    };

    /** A key with its serial, its Bluetooth address, its 7-byte key in hex and its counter. */
    public VehicleKey(long serial, String address, String keyHex, int counter) {
        this.serial = serial;
        this.name = String.format(Locale.US, "BY-%06d", serial);
        this.key = hex(keyHex);
        this.counter = counter;
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                notifying = value != null && value.length > 0 && value[0] != 0;
                return super.setValue(value);
            }
        });
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // The app's connectGatt reaches the key: it shows its services and, in range, takes the link.
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            callback = shadowOf(newGatt).getGattCallback();
            ShadowBluetoothGatt shadow = shadowOf(newGatt);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            shadow.setRssi(rssi);
            if (inRange) {
                air.post(() -> shadow.notifyConnection(address));
            } else {
                shadow.setGattCallback(null);
            }
        });
    }

    /** Comes in range: advertises its name to the phone's scans (Bluetooth must be on) and can be connected again. */
    public void inRange() {
        inRange = true;
        if (gatt != null) {
            // A link the phone keeps open (its auto-connect) comes back by itself.
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.setGattCallback(callback);
            if (!shadow.isClosed() && !shadow.isConnected()) air.post(() -> shadow.notifyConnection(device.getAddress()));
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] advert = new byte[nameBytes.length + 2];
        advert[0] = (byte) (nameBytes.length + 1);
        advert[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, advert, 2, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advert), rssi, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            List<ScanFilter> filters = scan.scanFilters();
            if (scan.scanCallback() != null && (filters == null || filters.stream().anyMatch(f -> f.matches(result)))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** The signal strength the phone reads, in dBm. */
    public void setRssi(int rssi) {
        this.rssi = rssi;
        if (gatt != null) shadowOf(gatt).setRssi(rssi);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Goes out of range: the link drops (status 8, the link's timeout), scans no longer see the key and no connection is taken until inRange. */
    public void dropLink() {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        inRange = false;
        notifying = false;
        ((Set<?>) ReflectionHelpers.getField(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()), "scanResults")).clear();
        air.post(() -> {
            shadow.setGattCallback(null);
            shadow.notifyDisconnection(device.getAddress());
            callback.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    /** Sends the proximity frame, on which the app may unlock by itself. */
    public void sendProximity() {
        send(withCrc(hex("F59999999999999999")));
    }

    /** Enters pairing: tells the phone its serial (007374 + 6-byte serial). */
    public void startPairing() {
        byte[] frame = new byte[9];
        frame[1] = 0x73;
        frame[2] = 0x74;
        for (int i = 0; i < 6; i++) frame[3 + i] = (byte) (serial >> (8 * (5 - i)));
        send(withCrc(frame));
    }

    void receive(byte[] frame) {
        if (frame.length == 10 && frame[0] == 0x0D && crcOk(frame)) {
            key = Arrays.copyOfRange(frame, 1, 8);
            send(withCrc(hex("0E9999999999999999")));
        } else if (frame.length == 9) {
            command(frame);
        }
    }

    /** Opens a command frame: less the key, rotated back, it is function, serial's last 4 bytes, counter. */
    void command(byte[] frame) {
        byte[] crc = {frame[7], frame[8]};
        int index = rotation(crc);
        byte[] rotated = new byte[7];
        for (int i = 0; i < 7; i++) rotated[i] = (byte) (frame[i] - key[i]);
        byte[] plain = new byte[7];
        for (int i = 0; i < 7; i++) plain[(i + index) % 7] = rotated[i];
        if (!Arrays.equals(crc16(plain, 7), crc) || !Arrays.equals(Arrays.copyOfRange(plain, 1, 5), serialTail())) return;
        int function = plain[0] & 0xFF;
        counter = ((plain[5] & 0xFF) << 8) | (plain[6] & 0xFF);
        if (function == 0xA1 || function == 0xA6) locked = false;
        if (function == 0xA2 || function == 0xA5) locked = true;
        answer(function + 0x10);
    }

    /** An answer is built as the phone builds a command: CRC of the plain frame, rotated, plus the key. */
    void answer(int function) {
        byte[] plain = new byte[7];
        plain[0] = (byte) function;
        System.arraycopy(serialTail(), 0, plain, 1, 4);
        plain[5] = (byte) (counter >> 8);
        plain[6] = (byte) counter;
        byte[] crc = crc16(plain, 7);
        int index = rotation(crc);
        byte[] frame = new byte[9];
        for (int i = 0; i < 7; i++) frame[i] = (byte) (plain[(i + index) % 7] + key[i]);
        frame[7] = crc[0];
        frame[8] = crc[1];
        send(frame);
    }

    /** (Sum of the bytes of serial, key and CRC, low 4 bits) mod 7. */
    int rotation(byte[] crc) {
        int sum = 0;
        for (int i = 0; i < 6; i++) sum += (int) (serial >> (8 * i)) & 0xFF;
        for (byte b : key) sum += b & 0xFF;
        sum += (crc[0] & 0xFF) + (crc[1] & 0xFF);
        return (sum & 0xF) % 7;
    }

    byte[] serialTail() {
        return new byte[]{(byte) (serial >> 24), (byte) (serial >> 16), (byte) (serial >> 8), (byte) serial};
    }

    /** Notifies the frame on FFF1, a moment later, as the air would. */
    void send(byte[] frame) {
        air.post(() -> {
            if (isConnected()) callback.onCharacteristicChanged(gatt, notify, frame);
        });
    }

    static byte[] withCrc(byte[] data) {
        byte[] frame = Arrays.copyOf(data, data.length + 2);
        System.arraycopy(crc16(data, data.length), 0, frame, data.length, 2);
        return frame;
    }

    static boolean crcOk(byte[] frame) {
        return frame.length > 2 && Arrays.equals(crc16(frame, frame.length - 2),
                Arrays.copyOfRange(frame, frame.length - 2, frame.length));
    }

    /** CRC-16/MODBUS, low byte first. */
    static byte[] crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }

    static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805F9B34FB");
    }

    static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
