/*
 * Formats bytes as uppercase hex pairs joined by dashes and prefixed with "(0x) ". Null or empty
 * input gives an empty string.
 */
package ble.util.hex;

/**
 * Converts a byte array to a hex string.
 */
public class HexUtils {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        if(bytes == null || bytes.length == 0) return "";
        // Each byte takes two digits, and a dash sits between pairs, so 3 bytes need 8 chars, as
        // in 0A-FF-10.
        char chars[] = new char[bytes.length * 3 - 1];
        for(int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            int index = i*3;
            chars[index] = hexDigits[v >>> 4];
            chars[index+1] = hexDigits[v & 0xF];
            if (i != bytes.length - 1) {
                chars[index+2] = '-';
            }
        }
        return "(0x) " + new String(chars);
    }
}
