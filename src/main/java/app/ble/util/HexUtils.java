/*
 * Converts byte arrays to hexadecimal text with two digits per byte, optionally separated by
 * single spaces, in upper or lower case.
 */
package app.ble.util;

import java.text.DecimalFormat;

public class HexUtils {
    static {
        new DecimalFormat("#.#");
    }

    /**
     * Digit tables indexed by nibble value 0 to 15; toHexBytes picks one according to isLower.
     */
    public static final byte[] HEX_UPPER =
            new byte[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46};

    public static final byte[] HEX_LOWER =
            new byte[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66};

    public static final byte[] EMPTY = new byte[]{};

    public static String toHex(byte[] bytes, boolean withSpace) {
        return toHexString(bytes, withSpace, false);
    }

    public static String toHexString(byte[] bytes, boolean withSpace, boolean isLower) {
        byte[] hex = toHexBytes(bytes, withSpace, isLower);
        // A null or empty input gives null here rather than an empty string.
        if (hex == null) {
            return null;
        }
        return new String(hex);
    }

    public static byte[] toHexBytes(byte[] input, boolean withSpace, boolean isLower) {
        if (input == null) {
            return null;
        }

        int inputLen = input.length;
        if (inputLen <= 0) {
            return null;
        }

        // Each input byte needs two output bytes, plus one separator between neighbours: 3 bytes
        // with spaces need 2 + 6 = 8 slots.
        byte[] hex = new byte[(withSpace ? inputLen - 1 : 0) + (inputLen << 1)];
        byte[] hexCode = isLower ? HEX_LOWER : HEX_UPPER;
        int index = 0;

        for (int i = 0; i < inputLen; i++) {
            // Writes the high nibble, then the low one; for the input 0xA7 the table indices are
            // 10 and 7. The unsigned shift and the mask keep negative bytes within 0 to 15.
            hex[index++] = hexCode[(input[i] >>> 4) & 0x0F];
            hex[index++] = hexCode[input[i] & 0x0F];

            // The index check skips the separator after the last byte.
            if (withSpace && index < hex.length) {
                hex[index++] = ' ';
            }
        }

        return hex;
    }


}
