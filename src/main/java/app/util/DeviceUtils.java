/*
 * Two identifiers: a phone id that falls back from the IMEI to the Android ID, and a hash of the
 * app's signing certificate.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;

public final class DeviceUtils {

    /**
     * The phone's IMEI where the app may read it, else its Android ID; "" when neither is known.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Without READ_PHONE_STATE, the IMEI is not tried at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getImei exists from Android 8. On Android 10 and later it throws
                // SecurityException for ordinary apps even with the permission; that exception is
                // caught and the code falls through to the Android ID.
                String imei = tm == null ? null : tm.getImei();
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
            } catch (SecurityException ignored) {
            }
        }
        // A null result from Settings.Secure becomes "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Upper-case MD5 hex (32 characters) of the app's signing certificate, or of its package name
     * when the package has no signature.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("PackageManagerGetSignatures")
    public static String getAppHash(Context context) {
        // The package name bytes are the fallback, used when the lookup fails or returns no
        // signatures.
        byte[] data = context.getPackageName().getBytes(StandardCharsets.UTF_8);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed, even when there are several.
                data = signatures[0].toByteArray();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return EncryptUtils.encryptMD5ToString(data);
    }
}
