/*
 * Builds and checks hex-string frames for a 2.4G link, where each frame ends in a two-byte CRC16
 * written as four hex characters. FrameEncoder sends 0D frames with a fixed key in clear, and it
 * encrypts A1–A6 commands by rotating them left and then adding the secret key byte by byte.
 * FrameDecoder reverses this for incoming frames by subtracting the key and rotating right, and it
 * also accepts clear frames that start with 007374 and two fixed 0E/F5 frames. Both sides read
 * their keys, serial and count from SessionStore.ControlKeyHelper.counterLock, so those values
 * must be set before any call. Both also take the rotation amount from calcHexChecksumMod7 over
 * the serial, the key and the CRC.
 */
package com.minerix.base.tjj24g;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.base.bean.DeviceDataBean;

import app.util.StringHelper;
import app.util.StringUtils2;
import app.util.ByteUtils;
import app.session.SessionStore;

/**
 * desc   : 2.4g 协议处理 (加密/解密.还有其他的判断 )
 */
public class STProtocolUtil {

    @Keep
    public static final String FUNCTION_ID_8888 = "8888";
    @Keep
    public static final String FUNCTION_ID_0D = "0D";
    @Keep
    public static final String FUNCTION_ID_00 = "00";
    @Keep
    public static final String FUNCTION_ID_0E = "0E";

    @Keep
    public static final String FUNCTION_ID_A1 = "A1";
    @Keep
    public static final String FUNCTION_ID_A2 = "A2";
    @Keep
    public static final String FUNCTION_ID_A3 = "A3";
    @Keep
    public static final String FUNCTION_ID_A4 = "A4";
    @Keep
    public static final String FUNCTION_ID_A5 = "A5";
    @Keep
    public static final String FUNCTION_ID_A6 = "A6";
    @Keep
    public static final String FUNCTION_ID_B1 = "B1";
    @Keep
    public static final String FUNCTION_ID_B2 = "B2";
    @Keep
    public static final String FUNCTION_ID_B3 = "B3";
    @Keep
    public static final String FUNCTION_ID_B4 = "B4";
    @Keep
    public static final String FUNCTION_ID_B5 = "B5";
    @Keep
    public static final String FUNCTION_ID_B6 = "B6";
    @Keep
    public static final String FUNCTION_ID_C1 = "C1";
    @Keep
    public static final String FUNCTION_ID_C2 = "C2";
    @Keep
    public static final String FUNCTION_ID_C3 = "C3";
    @Keep
    public static final String FUNCTION_ID_C4 = "C4";
    @Keep
    public static final String FUNCTION_ID_C5 = "C5";
    @Keep
    public static final String FUNCTION_ID_C6 = "C6";
    @Keep
    public static final String FUNCTION_ID_F5 = "F5";

    /**
     * Reduces hex data to an index from 0 to 6: it adds every byte as unsigned, keeps only the low
     * four bits of the sum (0–15), then takes that modulo 7. Example: bytes 0x10 and 0x0D sum to
     * 0x1D = 29, the low nibble is 13, and 13 % 7 = 6.
     */
    static public int calcHexChecksumMod7(String hexStringData) {
        byte[] bytes = ConvertUtils.hexString2Bytes(hexStringData);
        int sum = 0;
        // Without the 0xff mask, a byte such as 0xF0 would add -16 instead of 240.
        for (byte b : bytes) {
            //有符号取无符号
            sum += b & 0xff;
        }
        sum = sum & 0xf;//保留取低4位
        sum %= 0x7;
        return sum;
    }

    /**
     * Gives the same value as calcHexChecksumMod7. Encoder and decoder use it as the number of
     * bytes to rotate, so both must pass the same serial + key + CRC string to agree.
     */
    static public int getIndexFromHex(String hexStringData) {
        return calcHexChecksumMod7(hexStringData);
    }

    /**
     * Static decoders for received frames. They keep no state of their own, but decryptPayload and
     * isValidBean read the current serial and key on every call.
     */
    public static class FrameDecoder {

        /**
         * Sorts a received hex frame into one of three kinds. It returns null for frames shorter
         * than six characters or with a bad CRC. Marker frames and the two fixed frames are in
         * clear and are finished here; every other frame goes to decryptPayload, which builds its
         * own bean.
         */
        static public DeviceDataBean parseFrame(String frame) {
            DeviceDataBean dataBean = null;
            if (frame.length() < 6) return null;
            // The last four hex characters are the CRC16, so this is exactly the part the CRC
            // covers.
            String dataWithoutCrc16 = frame.substring(0, frame.length() - 4);
            String functionId = frame.substring(0, 2);
            // In this branch functionId is always 00, because the frame starts with 007374.
            if (StringHelper.equalsIgnoreCase(frame.substring(0, 6), "007374")) {// 扫描到了特征码
                if (!isCrcValid(frame))
                    return null;

                dataBean = new DeviceDataBean();
                dataBean.setFunctionId(functionId);
                dataBean.setDataFirst3Bytes("007374");
                //bytesToLong
                byte[] bytes = ConvertUtils.hexString2Bytes(frame.substring(6, frame.length() - 4));
                // The bytes after the marker are packed big-endian, with the first byte at bit 40.
                // Six bytes 01 02 03 04 05 06 give 0x010203040506, while fewer bytes stay
                // left-aligned, so AA BB CC DD gives 0xAABBCCDD0000. The 0xFFL mask stops a byte
                // such as 0x80 from sign-extending into higher bits.
                long x = 0;
                for (int i = 0; i < bytes.length; i++) {
                    //避免int异常
                    x |= ((0xFFL & bytes[i]) << ((5 - i) * 8));
                }
                dataBean.setDeviceSn(x);
                dataBean.setDataWithoutCrc16(dataWithoutCrc16);
            } else if (StringHelper.equalsIgnoreCase(dataWithoutCrc16, "0E9999999999999999")
                    || StringHelper.equalsIgnoreCase(dataWithoutCrc16, "F59999999999999999")) {// 未扫描到特征码
                if (!isCrcValid(frame))
                    return null;
                dataBean = new DeviceDataBean();
                dataBean.setFunctionId(functionId);
                dataBean.setDataWithoutCrc16(dataWithoutCrc16);

            } else {
                // Any other frame is treated as encrypted, and its CRC is checked against the
                // decrypted bytes, not the received ones.
                return decryptPayload(frame);
            }

            // Only the two clear branches reach this line.
            dataBean.setRawData(frame);
            return dataBean;
        }

        /**
         * Returns null when no serial is stored, when the decrypted CRC fails, or when isValidBean
         * rejects the function ID. It also returns null when the payload's hex length differs from
         * the key's, because the bean is then never created.
         */
        static public DeviceDataBean decryptPayload(String frameDataString) {
            String dataWithoutCrc16 = frameDataString.substring(0, frameDataString.length() - 4);
            String deviceStr = SessionStore.ControlKeyHelper.counterLock.getDeviceSnHex();
            if (TextUtils.isEmpty(deviceStr)) return null;

            String secretKey = SessionStore.ControlKeyHelper.counterLock.getSecretKey();

            //接收加密数据帧解密
            String orgCrc16 = frameDataString.substring(frameDataString.length() - 4);

            DeviceDataBean dataBean = null;
            // 根据长度判断
            if (dataWithoutCrc16.length() == secretKey.length()) {
                byte[] encryptData = ConvertUtils.hexString2Bytes(dataWithoutCrc16);
                byte[] secretByte = ConvertUtils.hexString2Bytes(secretKey);
                byte[] data = new byte[encryptData.length];
                for (int i = 0; i < encryptData.length; i++) {
                    // Subtraction wraps modulo 256 through the byte cast, which undoes the
                    // encoder's addition. Example: a received 0x05 with key byte 0x10 gives 0xF5.
                    data[i] = (byte) (encryptData[i] - (secretByte[i]));
                }
                String dataHexString = ConvertUtils.bytes2HexString(data);
                int indexCount = getIndexFromHex(deviceStr + secretKey + orgCrc16);
                // 向右循环移动
                int moveRightLen = dataHexString.length() - indexCount * 2;
                // Rotating right by indexCount bytes moves the last indexCount*2 hex characters to
                // the front, which reverses encryptCommand's left rotation. Example: AABBCCDD with
                // index 1 gives moveRightLen 6 and DDAABBCC; with index 0 the string is unchanged.
                String reverseHexString = dataHexString.substring(moveRightLen) + dataHexString.substring(0, moveRightLen);
                // Plaintext layout: two hex characters of function ID, then the next eight, then
                // four more that go through StringUtils2.toSnLast4Bytes and Integer.parseInt.
                String functionId = reverseHexString.substring(0, 2);
                String dataFirst3Bytes = reverseHexString.substring(2, 10);
                String hoteCode = reverseHexString.substring(10, 14);
                String snLast4Bytes = StringUtils2.toSnLast4Bytes(hoteCode);

                dataBean = new DeviceDataBean(functionId, dataFirst3Bytes, Integer.parseInt(snLast4Bytes), orgCrc16);
                // Raw data is the plaintext plus the received CRC, so isCrcValid checks the CRC
                // over the unrotated plaintext, the same bytes encryptCommand summed.
                dataBean.setRawData(reverseHexString + orgCrc16);
                if (!isCrcValid(dataBean.getRawData()))
                    return null;
                if (!isValidBean(dataBean)) return null;
            }

            return dataBean;
        }
    }

    /**
     * Static builders for outgoing frames. Clear 0D frames carry the CRC of their own bytes, while
     * encrypted frames carry the CRC of the plaintext, which the receiver can check only after
     * decrypting.
     */
    public static class FrameEncoder {

        /**
         * Returns an empty string for any function ID other than 0D and A1–A6. hasRequestCount
         * only matters on the A-series path.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        static public String encodeCommand(String functionId, boolean hasRequestCount) {
            String frameStr = "";
            // 固定功能直接使用固定密钥
            if (StringHelper.equalsIgnoreCase(functionId, FUNCTION_ID_0D))
                return encodeWith0DKey(functionId);
            else    //自定义功能加密处理
                if (StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_A1)
                        || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_A2)
                        || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_A3)
                        || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_A4)
                        || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_A5)
                        || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_A6))
                    return encryptCommand(functionId, hasRequestCount);
            return frameStr;
        }

        /**
         * Builds an A-series frame, or returns an empty string when no serial is stored. When
         * hasRequestCount is false, 0xFFFF is sent in place of the stored send count.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        static public String encryptCommand(String functionId, boolean hasRequestCount) {
            String sendCount = StringUtils2.int2HexString((hasRequestCount ? SessionStore.ControlKeyHelper.counterLock.getSendCount() : 0xFFFF), 2);
            String deviceStr = SessionStore.ControlKeyHelper.counterLock.getDeviceSnHex();
            if (TextUtils.isEmpty(deviceStr)) return "";

            String secretKey = SessionStore.ControlKeyHelper.counterLock.getSecretKey();

            //发送指令帧加密数据的处理
            //按顺序组成「功能ID + 设备SN(屏蔽S/N前4位数值)+发送次数低16位」
            String dataMonoKey = functionId + deviceStr.substring(4) + sendCount;
            // The plaintext is the function ID, the serial without its first four hex characters,
            // and the count. The CRC is taken over these bytes before any rotation or encryption.
            byte[] bytes = ConvertUtils.hexString2Bytes(dataMonoKey);
            //CRC 16 校验和
            String orgCrc16 = ConvertUtils.bytes2HexString(ByteUtils.crc16(bytes, 0, bytes.length));

            // 对「终端SN + 秘钥 + 原始帧中 CRC16 校验和」叠加求和，取低4位模7
            int first = getIndexFromHex(deviceStr + secretKey + orgCrc16);
            // 向左循环移动
            int moveRightLen = first * 2;
            // Left rotation by the index in bytes moves the first index*2 hex characters to the
            // end, so AABBCCDD with index 1 becomes BBCCDDAA.
            String reverseHexString = dataMonoKey.substring(moveRightLen) + dataMonoKey.substring(0, moveRightLen);

            String encryptDataString = "";
            // The key must have the same hex length as the plaintext; if the lengths differ,
            // encryptDataString stays empty and the frame is only the CRC.
            if (reverseHexString.length() == secretKey.length()) {
                byte[] reverseHexStringBytes = ConvertUtils.hexString2Bytes(reverseHexString); // 功能ID+设备SN(屏蔽S/N前4位数值)+发送次数16位
                byte[] secretByte = ConvertUtils.hexString2Bytes(secretKey);
                byte[] data = new byte[reverseHexStringBytes.length];
                for (int i = 0; i < reverseHexStringBytes.length; i++) {
                    // Addition wraps modulo 256, so 0xF5 + 0x10 gives 0x05, and decryptPayload
                    // subtracts the same key byte.
                    data[i] = (byte) (reverseHexStringBytes[i] + (secretByte[i]));
                }
                encryptDataString = ConvertUtils.bytes2HexString(data);// 组成加密后数据
            }

            String frameDataString = encryptDataString + orgCrc16;
            return frameDataString;
        }
        /**
         * 0D frames skip rotation and encryption: the function ID is followed by the separate 0D
         * key in clear, then the CRC.
         */
        static public String encodeWith0DKey(String functionId) {
            return appendCrc16(functionId, SessionStore.ControlKeyHelper.counterLock.get0DSecretKey());
        }

        /**
         * Concatenates the two hex strings, converts them to bytes, and appends the CRC16 of those
         * bytes as hex.
         */
        static public String appendCrc16(String functionId, String stateKey) {
            String dataEncryptCrc16 = functionId + stateKey;
            byte[] bytes = ConvertUtils.hexString2Bytes(dataEncryptCrc16);
            String x = ConvertUtils.bytes2HexString(ByteUtils.crc16(bytes, 0, bytes.length));
            dataEncryptCrc16 += x;
            return dataEncryptCrc16;
        }

    }

    /**
     * 根据crc16 校验
     */
    static public boolean isCrcValid(String datal) {
        // Treats the last two bytes as the checksum: the CRC16 of all the earlier bytes is
        // formatted as hex and compared to the final four characters.
        byte[] bytes = ConvertUtils.hexString2Bytes(datal);
        String data = ConvertUtils.bytes2HexString(ByteUtils.crc16(bytes, 0, bytes.length - 2));
        if (datal.length() < 4) return false;
        String total = datal.substring(datal.length() - 4);
        if (StringHelper.equalsIgnoreCase(data, total)) {
            return true;
        }
        return false;
    }

    /**
     * sn 校验
     */
    static public boolean isValidBean(DeviceDataBean bean) {
        // Only B1–B6 and C1–C6 frames can pass, so decrypted frames with any other ID are dropped
        // by decryptPayload.
        String functionId = bean.getFunctionId();
        if (StringHelper.equalsIgnoreCase(functionId, FUNCTION_ID_B1)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_B2)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_B3)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_B4)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_B5)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_B6)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_C1)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_C2)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_C3)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_C4)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_C5)
                || StringHelper.equalsIgnoreCase(functionId, STProtocolUtil.FUNCTION_ID_C6)) {
            String snlast4 = bean.getSnLast4Bytes();
            String sn = SessionStore.ControlKeyHelper.counterLock.getDeviceSnHex();
            if (TextUtils.isEmpty(snlast4)) return false;
            if (TextUtils.isEmpty(sn)) return false;
            // 取到sn的后4个字节
            sn = sn.substring(sn.length() - 8);
            // The stored serial must have at least eight hex characters, and its last eight (four
            // bytes) must equal the bean's snLast4Bytes.
            if (StringHelper.equalsIgnoreCase(snlast4, sn)) {
                return true;
            }
            return false;
        }

        // 其他功能帧直接判定无效
        return false;
    }
}
