/*
 * Collects request parameters, each value Base64-encoded on insert, and turns the whole map into
 * one string: JSON without HTML escaping, AES-encrypted with getAesKey(), then Base64-encoded. An
 * empty map gives an empty string at every stage.
 */
package app.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;

import app.config.ApiConfig;
import app.session.SessionStore;
import app.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**for encrypted param */
public class RequestParams {

    /**
     * A HashMap, so a repeated key keeps only the last value and JSON key order does not follow
     * insertion order.
     */
    public Map<String, String> params = new HashMap<>();

    public String toJson2()
    {
        if (params.entrySet().size() <= 0) {
            return "";
        }

        return new GsonBuilder().disableHtmlEscaping().create().toJson(params, Map.class);
    }


    public static String encryptValue(String originalValue) {
        return ApiConfig.AesCipher.encrypt(originalValue, getAesKey());
    }

    @NonNull
    public static String getAesKey() {
        if (ApiConfig.BuildFlags.isDebug()) {
        }
        return "YOUR_AES_KEY_16B";
    }

    //encode -----
    //param(json) -> encrypt -> encode

    public String toEncodedString()
    {
        String json = toJson2();
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        return ApiConfig.Base64Codec.encode(encryptValue(json));
    }

    //setter

    public RequestParams put(String key, String realValue)
    {
        // Stored values are already encoded, so toJson2 serializes encoded text rather than the
        // caller's value.
        String encodedValue = ApiConfig.Base64Codec.encodeValue(realValue);
        params.put(key, encodedValue);

        return this;
    }

    public RequestParams putCheckKey(String signature)
    {
        return put("CheckKey", signature);
    }

    public RequestParams putImei() {
        String imei = DeviceUtils.getImei(Utils.getApp());
        // An empty IMEI is sent as "0", the same fallback SignBuilder.appendDeviceId uses, keeping
        // signed and sent values aligned.
        put("IMEI", TextUtils.isEmpty(imei)? "0" : imei);
        return this;
    }

    public RequestParams putUserId() {
        // Requires SessionStore.getLoginData() to be non-null; putPowerKey has the same
        // precondition.
        put("userid", SessionStore.getLoginData().getUserid());
        return this;
    }

    public RequestParams putLoginId(String loginId) {
        put("Login_id", loginId);
        return this;
    }

    public RequestParams putPowerKey() {
        put("powerkey", SessionStore.getLoginData().getPowerkey());
        return this;
    }

    public RequestParams putDevsn(String devsn) {
        put("devsn", devsn);
        return this;
    }

    public RequestParams putSystemType() {
        put("systemtype", "Android");
        return this;
    }

    public RequestParams putTp(String tp) {
        put("Tp", tp);
        return this;
    }

}
