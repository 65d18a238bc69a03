/*
 * Accumulates sign words into one string, hashes it into signValue, and hands out the first 16
 * characters of that value as a key; callers append in a fixed order, then call encodeSign or
 * decodeSign.
 */
package app.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import app.config.ApiConfig;
import app.session.SessionStore;
import app.util.DeviceUtils;

public class SignBuilder
{
    public String signBuffer = ""; //words
    public String signValue = ""; //as encryption key

    public SignBuilder appendRaw(String words)
    {
        // String concatenation turns a null word into the text "null".
        signBuffer += words;
        return this;
    }

    public SignBuilder appendDeviceId() {
        String imei = DeviceUtils.getImei(Utils.getApp());
        imei = TextUtils.isEmpty(imei)?"0": imei;
        signBuffer += imei;
        return this;
    }

    public SignBuilder appendPowerKey()
    {
        signBuffer += SessionStore.getLoginData().getPowerkey();
        return this;
    }

    public SignBuilder appendEncrypted(String word)
    {
        signBuffer += ApiConfig.Hasher.hash(word);
        return this;
    }

    public SignBuilder appendPlatform()
    {
        signBuffer += "Android";
        return this;
    }

    public SignBuilder appendUserId()
    {
        signBuffer += SessionStore.getLoginData().getUserid();
        return this;
    }

    public String getSignKey() {
        // Example: a 32-character signValue yields its first 16 characters; an empty or shorter
        // value yields "", so a hash must run first.
        return TextUtils.isEmpty(signValue) || signValue.length() < 16? "": signValue.substring(0, 16);
    }

    public String encodeSign() {
        // encodeSign and decodeSign use different hashes but both overwrite signValue, so the
        // later call decides getSignKey.
        signValue = ApiConfig.Hasher.signHash(signBuffer);
        return signValue;
    }

    public String decodeSign() {
        signValue = ApiConfig.Hasher.hash(signBuffer);
        return signValue;
    }
}
