/*
 * Stateless checks, conversions and formats for serial numbers, hex fields and byte fields from
 * the devices, and for numbers shown on screen. Number formats use Locale.US, so digits and
 * decimal points stay ASCII.
 */
package app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Number and hex helpers for the device protocols and the figures the screens show.
 */
public final class StringUtils2 {

    /** Digits only, e.g. "0042"; empty and null are not. */
    public static boolean isNumeric(String s) {
        // isDigitsOnly uses Character.isDigit, so digits of other scripts also pass.
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /** Any decimal number, e.g. "-1.5". */
    public static boolean isNumber(String s) {
        // No plus sign and no bare point: "+1", ".5" and "1." fail, while surrounding spaces are
        // allowed.
        return s != null && s.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isValidContent(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** A serial number taken from a device name: digits only. */
    public static boolean isValidValue(String s) {
        return isNumeric(s);
    }

    /** The serial number a zero-padded device-name value stands for, e.g. "000123" gives "123". */
    public static String formatValue(String s) {
        // Throws NumberFormatException past the long range, for example more than 19 digits, or
        // for text that is not digits.
        return String.valueOf(Long.parseLong(s));
    }

    /** Zero-pads a number to at least the given count of digits, e.g. (42, 6) gives "000042". */
    public static String padNumber(long value, int digits) {
        // The width counts a minus sign, so (-42, 6) gives "-00042"; longer numbers are not cut.
        return String.format(Locale.US, "%0" + digits + "d", value);
    }

    public static Double parseDouble(String s) {
        // Throws NullPointerException for null and NumberFormatException for text that is not a
        // number.
        return Double.valueOf(s.trim());
    }

    /** Two decimals, e.g. 1.5 gives "1.50". */
    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** One decimal, e.g. 12.34 gives "12.3"; null gives "--". */
    public static String formatDecimal(Double value) {
        // String.format rounds half up.
        return value == null ? "--" : String.format(Locale.US, "%.1f", value);
    }

    public static String formatSpeed(double speed) {
        // The double is boxed, so "--" never comes from here.
        return formatDecimal(speed);
    }

    /** Upper-case hex of the value, zero-padded to the given count of bytes. */
    public static String toHexPadded(long value, int bytes) {
        String hex = Long.toHexString(value).toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        // A value longer than the width is kept whole, for example (0x1234, 1) gives "1234";
        // negative values give all 16 hex digits of their two's complement.
        for (int i = hex.length(); i < bytes * 2; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    public static String intToHex(int value, int bytes) {
        // A negative int is sign-extended, so -1 gives "FFFFFFFFFFFFFFFF" whatever bytes is.
        return toHexPadded(value, bytes);
    }

    public static String int2HexString(int value, int bytes) {
        return toHexPadded(value, bytes);
    }

    /** Hex of the text's UTF-8 bytes. */
    public static String stringToHex(String s) {
        // For example, "A1" gives "4131".
        return ConvertUtils.bytes2HexString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static int hexToInteger(String hex) {
        // Values above 0x7FFFFFFF, such as "80000000", throw NumberFormatException instead of
        // wrapping.
        return Integer.parseInt(hex, 16);
    }

    public static long hexToLong(String hex) {
        return Long.parseLong(hex, 16);
    }

    public static long parseHexLong(String hex) {
        return hexToLong(hex);
    }

    /** The decimal value of a hex field, e.g. "0102" gives "258". */
    public static String toSnLast4Bytes(String hex) {
        return String.valueOf(hexToLong(hex));
    }

    /** Big-endian unsigned value of the bytes. */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            // For example, {0x01, 0x02} gives 258; beyond eight bytes, the first ones are shifted
            // out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static int toInt(byte[] bytes) {
        // Keeps the low 32 bits, so {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
        return (int) toLong(bytes);
    }

    public static int bytesToInt(byte[] bytes) {
        return toInt(bytes);
    }

    /** ASCII text of the bytes, without trailing zero bytes. */
    public static String toText(byte[] bytes) {
        int end = bytes.length;
        // Only trailing zero bytes are dropped, and a zero inside the text stays. For example,
        // {0x41, 0x42, 0, 0} gives "AB"; bytes above 0x7F decode as the replacement character.
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }
}
