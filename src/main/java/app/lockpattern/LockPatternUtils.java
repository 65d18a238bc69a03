/*
 * Lock-pattern helpers: hashPattern digests the ordered cell indices with SHA-1, verifyPattern
 * compares that digest with a stored one, and isInCircle hit-tests a point.
 */
package app.lockpattern;

import com.star.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtils {


    // 判断图形是否在圆里面
    public static boolean isInCircle(float targetX, float targetY, float radius, float viewX, float viewY, float offset) {
        // Example: target (10, 10), view (7, 6), offset 0 gives 3 and 4, distance 5, which is not
        // below radius 5, so the result is false.
        float x = targetX - viewX + offset;
        float y = targetY - viewY + offset;
        return Math.sqrt(x * x + y * y) < radius;
    }

    // 验证手势是否正确
    public static boolean verifyPattern(List<LockPatternView.Cell> pattern, byte[] savedPattern) {
        // Null on either side fails; otherwise the fresh digest must match the saved bytes
        // exactly.
        if (pattern == null || savedPattern == null)
            return false;

        return Arrays.equals(savedPattern, hashPattern(pattern));
    }

    // 获取byte数组
    // byte[] 最终返回编码格式
    public static byte[] hashPattern(List<LockPatternView.Cell> pattern) {

        if (pattern == null)
            return null;

        final int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // One byte per cell in drawing order, so pattern 0,4,8 hashes differently from 8,4,0.
            res[i] = (byte) (cell.getIndex());
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            return messageDigest.digest(res);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }
}
