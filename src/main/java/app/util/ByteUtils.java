/*
 * Byte array helpers for device frames: a range copy and a CRC-16 checksum.
 */
package app.util;

import java.util.Arrays;

public final class ByteUtils {

    /**
     * to is exclusive, and a to past the end pads with zero bytes, as Arrays.copyOfRange does.
     */
    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /**
     * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) of len bytes from offset, returned
     * low byte first, as the BLE key's fixed frame F1FF929394959697FF carries it (3087).
     */
    public static byte[] crc16(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        // For example, the nine ASCII bytes "123456789" leave crc at 0x4B37, which gives {0x37,
        // 0x4B}.
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
