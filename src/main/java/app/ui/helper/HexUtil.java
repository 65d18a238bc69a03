package app.ui.helper;

public class HexUtil {

    public static final byte[] HEX_UPPER = new byte[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final byte[] HEX_LOWER = new byte[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final byte[] EMPTY = new byte[]{};


    /**
     * Convert <code>byte[]</code> to hex string with uppercase letters
     *
     * @param bytes 需要转化的字节数组
     * @return 返回转化的数据
     */
    public static String toHexString(byte[] bytes, boolean hasSpace) {
        return toHexStringWithOptions(bytes, hasSpace, false);
    }

    /**
     * Convert <code>byte[]</code> to hex string with uppercase letters
     *
     * @param bytes 需要转化的字节数组
     * @return 返回转化的数据
     */
    public static String toHexStringWithOptions(byte[] bytes, boolean hasSpace, boolean ignoreLetter) {
        byte[] result = toHexBytes(bytes, hasSpace, ignoreLetter);
        return result == null ? null : new String(result);
    }

    /**
     * Convert <code>byte[]</code> to hex string with uppercase letters
     *
     * @param bytes 需要转化的字节数组
     * @return 返回转化的数据
     */
    public static byte[] toHexBytes(byte[] bytes, boolean hasSpace, boolean ignoreLetter) {
        return encodeHex(bytes, hasSpace, ignoreLetter, true);
    }

    /**
     * Convert <code>byte[]</code> to hex bytes
     *
     * @param data         待转换16进制数组
     * @param spaceSplit   每一个数间隙是否用空格分隔
     * @param ignoreLetter 字母用小写（a-f）
     * @return 转换后的16进制数组
     */
    public static byte[] encodeHex(byte[] data, boolean spaceSplit, boolean ignoreLetter, boolean toDigit) {
        if (data == null) return EMPTY;

        int l = data.length;
        if (l <= 0) return EMPTY;

        byte[] out = new byte[(l << 1) + (spaceSplit ? l - 1 : 0)];
        byte[] dic = ignoreLetter ? HEX_LOWER : HEX_UPPER;
        for (int i = 0, j = 0; i < l; i++) {
            if (toDigit) {
                out[j++] = dic[(0xF0 & data[i]) >>> 4];
                out[j++] = dic[(0x0F & data[i])];
            } else {
                out[j++] = dic[(0x0F & data[i])];
                out[j++] = dic[(0xF0 & data[i]) >>> 4];
            }
            if (spaceSplit && j + 1 < out.length) out[j++] = ' ';
        }

        return out;

    }
}
