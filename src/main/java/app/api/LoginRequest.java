/*
 * Login request, type 30 and version 2, that reuses ApiRequest parsing but adds a branch: a body
 * with an index_URL field skips data decryption and push setup. Otherwise the decrypted
 * LoginDataBean is saved to SessionStore and push registration may start, then onSuccess2 keeps
 * calling queryCarTypes on a background thread. The static JSON helpers reparse the full string on
 * each call and throw on non-object input.
 */
package app.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.minerix.app.xiaomi.NorthYiMiPushMessageReceiver;
import com.minerix.base.bean.LoginDataBean;

import app.session.SessionStore;
import app.lifecycle.FeatureSwitch;
import app.timer.ThreadUtils;
import countdown.Countdown;

import java.lang.reflect.Type;

/**登录*/
public abstract class LoginRequest extends ApiRequest<LoginDataBean>
{

    /**
     * Logs the offending text before rethrowing, so the JsonSyntaxException still reaches the
     * caller.
     */
    public static JsonElement parseJson(String json)
    {
        try {
            return JsonParser.parseString(json);
        }
        catch (JsonSyntaxException e) {
            LogUtils.e("bad json:" + json);
            throw e;
        }
    }

    public static <T> T getJsonField(String jsonString, String key, Class<T> classOfT) {
        JsonElement jsonElement = parseJson(jsonString);
        if (jsonElement.isJsonObject()) {
            JsonElement value = jsonElement.getAsJsonObject().get(key);
            return new GsonBuilder().disableHtmlEscaping().create().fromJson(value, classOfT);
        }
        else {
            throw new IllegalStateException("Not a JSON Object: " + jsonString);
        }
    }

    public static boolean hasJsonField(String jsonString, String key)
    {
         JsonElement jsonElement = parseJson(jsonString);
         if (jsonElement.isJsonObject()) {
             return jsonElement.getAsJsonObject().has(key);
         }
         else {
             throw new IllegalStateException("Not a JSON Object: " + jsonString);
         }
    }

    @Override
    public void parseResponseData() {
        // a response carrying index_URL is not parsed any further
        String bodyString = getBody();
        // getBody() is parsed again here. In the index_URL case data and message stay unset, so
        // onSuccess2 still runs but the success toast sees an empty message and shows nothing.
        if (hasJsonField(bodyString, "index_URL")) {
            String url = getJsonField(bodyString, "index_URL", String.class);
        }
        else {
            super.parseResponseData();
            initPushAfterLogin();
        }
    }

    @Override public String getVersion() { return "2"; }
    @Override public String getTypeCode() { return "30"; }

    @Override
    public Type getDataType() { return LoginDataBean.class; }

    @Override
    public void parseResponse(String responseText)
    {
        // Throws IllegalStateException before any base parsing if the body is JSON but not an
        // object.
        String result = getJsonField(responseText, "return", String.class);

        super.parseResponse(responseText);

    }

    @Override
    public void onSuccess2() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Countdown is given 5 and a condition that holds when queryCarTypes returns a
                // response whose status is exactly True.
                new Countdown(5) {
                    @Override
                    public boolean isSatisfied() {
                        return ServerApi.queryCarTypes().isTrue();
                    }
                }.retry();
            }
        });

    }

    public final void initPushAfterLogin()
    {
        LoginDataBean dataBean = getData();
        // Data is saved before the null check, so a null bean is passed on too; SignBuilder and
        // RequestParams read userid and powerkey from SessionStore.getLoginData() for later
        // requests.
        SessionStore.saveLoginData(dataBean);
        ServerApi.syncMqttAccount(5);

        if (dataBean == null
            || TextUtils.isEmpty(dataBean.getPowerkey())
            || !FeatureSwitch.isPushSupported()) {
            return;
        }

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                NorthYiMiPushMessageReceiver.registerPush();
            }
        });
    }

}
