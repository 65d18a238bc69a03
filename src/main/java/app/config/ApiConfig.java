/*
 * Gathers the app's process-wide settings and helpers as static nested classes. The server base
 * URL comes from a system property. scheduleRetry reconnects the MQTT link on a background thread,
 * and the link then follows the default vehicle's topics through DeviceSync. Logging out restarts
 * the app from its launcher. The remaining classes are stateless codecs, form checks and ride
 * formatters that the screens call directly.
 */
package app.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.bean.h5type43.Device_driving_behavior_list;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.h5type612001.CarTypeBean;
import com.minerix.base.bean.mqtt.MqttAccountBean;
import com.minerix.base.R;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.device.DeviceMessageHub;
import app.session.SessionStore;
import app.timer.CountDownHelper;
import app.timer.ThreadUtils;
import app.util.DateUtils;
import app.util.StringHelper;
import app.widget.TitleBarHolder;
import mqtt.MqttManager;

/**
 * The app's settings and the shared helpers its parts use: the server address, the request
 * protocol's cipher, codec and hashes, the MQTT link that follows the default vehicle, and small
 * form and ride-figure helpers.
 */
public class ApiConfig {

    /**
     * The one setting that points the app at its server: a system property holding the base URL.
     * Both services (the account one and the device one) answer under it.
     */
    public static final String SERVER_URL_PROPERTY = "app.server.url";
    /**
     * This value is used when the property is unset, and getDefaultBaseUrl adds a trailing slash
     * to either value when it lacks one.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18080/";

    /**
     * Keeps the MQTT link up: see {@link #scheduleRetry(long)}.
     */
    public static final ApiConfig instance = new ApiConfig();

    /**
     * One shared countdown helper with no fields, so each button's countdown is independent of the
     * others.
     */
    public static final SmsCountdownTimer countdownTimer = new SmsCountdownTimer();

    /**
     * An instance for callers that use removeDevice; the class's other methods are static.
     */
    public static final DefaultDeviceNotifier deviceManager = new DefaultDeviceNotifier();

    /**
     * A main-thread handler, so a pending reconnect can be found and cancelled by removeCallbacks.
     */
    public final Handler handler = ThreadUtils.getMainHandler();

    /**
     * One fixed Runnable, so removeCallbacks can match it. The connect itself runs off the main
     * thread.
     */
    public final Runnable reconnect = () -> ThreadUtils.executeInBackground(ApiConfig::connectMqtt);

    /**
     * Connects to the broker of the stored MQTT account after the delay and subscribes to the
     * server's topics and the default vehicle's; a newer call replaces a pending one. Without a
     * stored account (logged out) nothing is connected.
     */
    public void scheduleRetry(long delayMillis) {
        // Drops any reconnect still waiting, so repeated calls leave only the latest delay pending
        // instead of connecting several times.
        handler.removeCallbacks(reconnect);
        handler.postDelayed(reconnect, delayMillis);
    }

    public static void connectMqtt() {
        MqttAccountBean account = SessionStore.getMqttAccount();
        // With no stored account or no broker address, nothing is connected and nothing is retried
        // from here.
        if (account == null || TextUtils.isEmpty(account.getMqtt_ip())) {
            return;
        }
        MqttManager mqtt = MqttManager.getInstance();
        int result = mqtt.connect(account.getMqtt_ip(), account.getMqtt_port(), account.getMqtt_clientid(),
                account.getMqtt_username(), account.getMqtt_password());
        // -1 is a link that is already up with these settings; any other failure has scheduled
        // its own retry or lacks a setting.
        if (result != 0) {
            return;
        }
        // The server-wide topics are subscribed first, then the default vehicle's. A null default
        // vehicle leaves only the server topics subscribed.
        mqtt.subscribe(DeviceMessageHub.DeviceUrlBuilder.getServerSubscribeUrls());
        DeviceSync.attach(SessionStore.ControlDevices.getDefaultDevice());
    }

    /**
     * Logged out: the task is cleared and the app starts again from its launcher screen.
     */
    public static void afterLogout(Activity activity) {
        // The launch intent is looked up while the activity is still alive. If none is found, the
        // activities are finished and nothing is started.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ActivityUtils.finishAllActivities();
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the launcher screen in a fresh task, so Back cannot
            // return to a logged-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    public static class BuildFlags {

        public static String getDefaultBaseUrl() {
            String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
            // A property value without a trailing slash gets one appended, and a value that
            // already ends with one is kept as it is.
            return url.endsWith("/") ? url : url + "/";
        }

        /** The device and business service ("api/apph5/"). */
        public static String getH5BaseUrl() {
            // Returns exactly getDefaultBaseUrl, so changing the property moves this service and
            // the web pages together.
            return getDefaultBaseUrl();
        }

        /** The web pages the H5 screens open. */
        public static String getBaseUrl() {
            return getDefaultBaseUrl();
        }

        public static boolean isDebug() {
            return AppUtils.isAppDebug();
        }

        /**
         * The result is boxed but never null, because it is the negation of isDebug.
         */
        public static Boolean isReleaseBuild() {
            return !isDebug();
        }

        /**
         * True exactly in debug builds, since it negates isReleaseBuild.
         */
        public static boolean isTestServer() {
            return !isReleaseBuild();
        }

        /** The plain light bar: white with a black title. */
        public static void applyTitleBarStyle(TitleBarHolder titleBar) {
            titleBar.container.setBackgroundColor(Color.WHITE);
            titleBar.titleText.setTextColor(Color.BLACK);
        }
    }

    /**
     * AES with a 16, 24 or 32 character key: without an IV in ECB mode, with one (16 characters)
     * in CBC mode; PKCS5 padding, UTF-8 text. The cipher text is written as upper-case hex.
     */
    public static class AesCipher {

        public static String encrypt(String text, String key) {
            // Throws on a null text. decrypt takes raw cipher bytes, so this hex string must be
            // turned back into bytes first.
            return ConvertUtils.bytes2HexString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key, null));
        }

        public static String encrypt(String text, String key, String iv) {
            return ConvertUtils.bytes2HexString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key, iv));
        }

        public static String decrypt(byte[] data, String key, String iv) {
            return new String(run(Cipher.DECRYPT_MODE, data, key, iv), StandardCharsets.UTF_8);
        }

        public static byte[] run(int mode, byte[] data, String key, String iv) {
            try {
                // The key's UTF-8 byte count, not its character count, must be 16, 24 or 32. A
                // 16-character ASCII key gives AES-128, but non-ASCII characters take several
                // bytes each.
                SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher cipher;
                if (iv == null) {
                    cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(mode, keySpec);
                } else {
                    cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // The IV is also measured in UTF-8 bytes and must come to 16.
                    cipher.init(mode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
                }
                return cipher.doFinal(data);
            } catch (Exception e) {
                // Any failure, such as a bad key length, wrong padding on decrypt or a missing
                // algorithm, surfaces as this unchecked exception with the cause attached.
                throw new IllegalStateException("AES failed", e);
            }
        }
    }

    /**
     * Standard Base64 without line breaks over UTF-8 text.
     */
    public static class Base64Codec {

        public static String encode(String text) {
            return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }

        public static byte[] decode(String text) {
            return Base64.decode(text, Base64.DEFAULT);
        }

        /** Each request parameter's value; null stays null and is left out of the JSON. */
        public static String encodeValue(String value) {
            return value == null ? null : encode(value);
        }

        /**
         * JSON text with every character outside ASCII written as a \\uXXXX escape, so it reads
         * back as the same JSON.
         */
        public static String encodeText(String json) {
            StringBuilder sb = new StringBuilder(json.length());
            for (char c : json.toCharArray()) {
                // Characters below 0x80 are copied unchanged.
                if (c < 0x80) {
                    sb.append(c);
                } else {
                    sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }
    }

    /**
     * Lower-case hex digests of the UTF-8 text: MD5 for passwords and plain signs, SHA-256 for the
     * request signs.
     */
    public static class Hasher {

        public static String hash(String text) {
            // Null is hashed as empty text instead of failing. Locale.US keeps the lower-casing
            // independent of the phone's language.
            return EncryptUtils.encryptMD5ToString(text == null ? "" : text).toLowerCase(Locale.US);
        }

        public static String signHash(String text) {
            // Uses the same null handling and casing as hash, with SHA-256 giving 64 hex digits
            // instead of MD5's 32.
            return EncryptUtils.encryptSHA256ToString(text == null ? "" : text).toLowerCase(Locale.US);
        }
    }

    public static class NetInfo {

        /** The phone's IPv4 address on its current network. */
        public static String getIp() {
            return NetworkUtils.getIPAddress(true);
        }

        /** The phone's hardware address. */
        public static String getAddress() {
            return com.blankj.utilcode.util.DeviceUtils.getMacAddress();
        }
    }

    /**
     * The MQTT topics of a vehicle: the default one is always followed, another one only while a
     * screen shows it.
     */
    public static class DeviceSync {

        public static void attach(H5Type61ControlDevName device) {
            // A null vehicle is ignored here and in detach, so callers may pass an unset default.
            if (device != null) {
                MqttManager.getInstance().subscribe(DeviceMessageHub.DeviceUrlBuilder.getSubscribeUrls(device));
            }
        }

        public static void detach(H5Type61ControlDevName device) {
            if (device != null) {
                MqttManager.getInstance().unsubscribe(DeviceMessageHub.DeviceUrlBuilder.getSubscribeUrls(device));
            }
        }

        /**
         * The default vehicle changed from before to after: the MQTT link leaves the old one's
         * topics and follows the new one's.
         */
        public static void syncDevice(H5Type61ControlDevName before, H5Type61ControlDevName after) {
            String beforeSn = SessionStore.ControlDevices.getDeviceSn(before);
            String afterSn = SessionStore.ControlDevices.getDeviceSn(after);
            // Serial numbers decide, not object identity. The same vehicle reloaded as a new
            // object, or two null serials, changes nothing.
            if (TextUtils.equals(beforeSn, afterSn)) {
                return;
            }
            // The old topics are left before the new ones are joined. A null on either side only
            // skips that half.
            detach(before);
            attach(after);
        }
    }

    public static class DeviceStore {

        /** Called once the default vehicle was switched from before to after. */
        public static void saveDevice(H5Type61ControlDevName before, H5Type61ControlDevName after) {
            // The switch only moves the MQTT subscriptions, through syncDevice.
            DeviceSync.syncDevice(before, after);
        }
    }

    public static class DefaultDeviceNotifier {

        public static void notifyDefaultDeviceChanged(H5Type61ControlDevName before, H5Type61ControlDevName after) {
            DeviceSync.syncDevice(before, after);
        }

        /** The default vehicle was unbound: its topics are left. */
        public static void onDefaultDeviceUnbound(H5Type61ControlDevName device) {
            DeviceSync.detach(device);
        }

        /**
         * An instance route to the same unsubscribe as onDefaultDeviceUnbound.
         */
        public void removeDevice(H5Type61ControlDevName device) {
            onDefaultDeviceUnbound(device);
        }
    }

    /**
     * Counts down on the button that asked for an SMS code: it is disabled and shows the seconds
     * left, then gets its text back.
     */
    public static class SmsCountdownTimer {

        public static final int SECONDS = 60;

        public void startCountdown(final TextView view) {
            // Posted, so the current text is read and the button disabled on the main thread even
            // when this is called from another thread.
            view.post(() -> {
                // Captured before the first tick overwrites it, so onFinish can put the original
                // label back.
                final CharSequence text = view.getText();
                view.setEnabled(false);
                // Counts SECONDS in one-second steps. Each view change below is posted to the
                // view, so it runs on the main thread whatever thread the timer calls back on.
                new ThreadUtils.CountDownTimer(SECONDS, 0, 1000, new CountDownHelper.CountDownCallback() {
                    @Override
                    public void onTick(int window) {
                        // Shows the value the timer hands over followed by s, so 42 gives "42s".
                        view.post(() -> view.setText(window + "s"));
                    }

                    @Override
                    public void onFinish() {
                        view.post(() -> {
                            view.setText(text);
                            // The button is re-enabled only here, so it cannot be tapped again
                            // while counting.
                            view.setEnabled(true);
                        });
                    }
                }).start();
            });
        }
    }

    /**
     * The log-out button: after the user confirms, the stored login is cleared and the app asks
     * for a login again.
     */
    public static class ConfirmAction {

        public static void open(final Activity activity) {
            // The cancel button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.str_logout_confirm)
                    .setNegativeButton(R.string.string_cancel, null)
                    .setPositiveButton(R.string.string_logout, (dialog, which) -> {
                        // The session is cleared before the restart, so the launcher screen finds
                        // no stored login.
                        SessionStore.logout();
                        afterLogout(activity);
                    })
                    .show();
        }
    }

    /**
     * Form checks that tell the user what is wrong by showing the field's hint.
     */
    public static class PhoneValidator extends StringHelper.PhoneValidator {

        public static boolean validatePhone(EditText field) {
            // Surrounding spaces are trimmed before isMobileNumber sees the number; the field
            // itself keeps them.
            return check(field, isMobileNumber(field.getText().toString().trim()));
        }

        /** A password of 6 to 16 letters and digits. */
        public static boolean validatePassword(EditText field) {
            // The text is not trimmed. "abc123" passes, while "abc12" (five characters) and "abc
            // 123" (a space) fail, and so does a leading or trailing space.
            return check(field, field.getText().toString().matches("[A-Za-z0-9]{6,16}"));
        }

        public static boolean isValid(EditText passwordField) {
            return validatePassword(passwordField);
        }

        public static boolean check(EditText field, boolean valid) {
            // The hint doubles as the error text, so a field with no hint fails without any
            // message.
            if (!valid && !TextUtils.isEmpty(field.getHint())) {
                ToastUtils.showShort(field.getHint());
            }
            return valid;
        }
    }

    /**
     * The eye button beside a password field: each tap shows or hides the password.
     */
    public static class PasswordToggle {

        public PasswordToggle(final ImageView eye, final EditText field) {
            eye.setOnClickListener(v -> {
                // Selected means visible: HideReturns shows the characters, and
                // PasswordTransformation masks them.
                eye.setSelected(!eye.isSelected());
                field.setTransformationMethod(eye.isSelected()
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end after the field switches to the new
                // transformation.
                field.setSelection(field.getText().length());
            });
        }
    }

    /**
     * Ride figures as the screens show them: a distance as {value, unit}, durations, speeds and
     * the car model of a type id.
     */
    public static class RideFormatter {

        /** Kilometres as {value, unit}: under 1 km in whole metres, else in km with one decimal. */
        public static String[] formatDistance(double km) {
            if (km < 1) {
                // Metres are rounded to whole numbers, so 0.4567 gives {"457", "m"}. Rounding
                // happens after the under-1 test, so 0.9999 gives {"1000", "m"}.
                return new String[]{String.valueOf(Math.round(km * 1000)), "m"};
            }
            // allowMetres is false here, so formatDistanceWithUnit never calls back into this
            // method; 12.34 gives {"12.3", "km"}.
            return formatDistanceWithUnit(km, false);
        }

        /** A ride's distance, given in metres. */
        public static String[] formatDistance(Device_driving_behavior_list ride) {
            // ddbi_distance is metres as text, so "850" gives 0.85 km and then {"850", "m"}. Null
            // or non-numeric text makes parseDouble throw.
            return formatDistance(Double.parseDouble(ride.getDdbi_distance()) / 1000D);
        }

        /** Kilometres with one decimal; with allowMetres a distance under 1 km is given in metres. */
        public static String[] formatDistanceWithUnit(double km, boolean allowMetres) {
            // With allowMetres, a short distance goes to formatDistance, whose km < 1 branch
            // returns without coming back here, so the two methods never loop.
            if (allowMetres && km < 1) {
                return formatDistance(km);
            }
            // Locale.US keeps the decimal point a dot whatever the phone's language.
            return new String[]{String.format(Locale.US, "%.1f", km), "km"};
        }

        /** A duration in seconds, e.g. "3725" gives "01:02:05". */
        public static String formatDuration(String seconds) {
            // Empty or null gives 0, and a fractional value is cut toward zero, so "3725.9" is
            // formatted as 3725 seconds.
            return DateUtils.formatDuration(TextUtils.isEmpty(seconds) ? 0 : (long) Double.parseDouble(seconds));
        }

        /** A ride's average speed with one decimal. */
        public static String formatSpeed(Device_driving_behavior_list ride) {
            // Empty or null shows "--". Otherwise "12.345" gives "12.3", and text that is not a
            // number throws.
            return TextUtils.isEmpty(ride.getDdbi_average_speed()) ? "--"
                    : String.format(Locale.US, "%.1f", Double.parseDouble(ride.getDdbi_average_speed()));
        }

        /** The car model name of a type id, from the stored car types; unknown ids give "". */
        public static String formatGctiId(String gctiId) {
            // A linear search: null entries are skipped and the first matching id wins.
            for (CarTypeBean type : SessionStore.getCarTypeList()) {
                if (type != null && TextUtils.equals(type.getGcti_id(), gctiId)) {
                    return type.getGcti_name();
                }
            }
            return "";
        }

        public static String format(String gctiId) {
            return formatGctiId(gctiId);
        }
    }
}
