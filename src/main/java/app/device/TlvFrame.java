/*
 * Reads and writes TLV fields made of a 2-byte type, a 2-byte length and that many value bytes.
 * parse consumes one field from the front of the caller's list, so repeated calls walk through a
 * buffer; parseAll collects fields until parse fails and leaves any leftover bytes in the list.
 */
package app.device;

import com.blankj.utilcode.util.ConvertUtils;

import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * TLV协议解析
 */
public class TlvFrame {

    public byte[] type;
    public int length;
    public byte[] value;

    public TlvFrame(byte[] type, int length, byte[] value) {
        this.type = type;
        this.length = length;
        this.value = value;
    }

    // 生成一组tlv数据
    public static String encodeField(String type, String value) {
        // The length is the byte count of the hex value, so "0A0B0C" gives 3.
        int length = ConvertUtils.hexString2Bytes(value).length;
        return type + StringUtils2.toHexPadded(length, 2) + value;
    }

    public static TlvFrame parse(List<Byte> bytes) {
        if (bytes == null || bytes.isEmpty()) return null;
        if (bytes.size() < 4) return null;
        byte[] type = {bytes.remove(0), bytes.remove(0)};
        byte[] len = {bytes.remove(0), bytes.remove(0)};
        int length = StringUtils2.bytesToInt(len);
        // The type and length bytes are already removed when this check fails, so a field that
        // does not fit still consumes 4 bytes.
        if (length < 0 || length > bytes.size()) return null;
        byte[] value = new byte[length];
        for (int i = 0; i < length; i++) {
            value[i] = bytes.remove(0);
        }
        return new TlvFrame(type, length, value);
    }

    public static List<TlvFrame> parseAll(List<Byte> bytes) {
        List<TlvFrame> frameList = new ArrayList<>();
        TlvFrame oneFrame;
        while (true) {
            oneFrame = TlvFrame.parse(bytes);
            if (oneFrame == null) break;
            frameList.add(oneFrame);
        }
        return frameList;
    }

}
