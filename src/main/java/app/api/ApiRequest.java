/*
 * Base for signed API calls: the constructor asks the subclass for a type code, signature words
 * and parameters, and packs the parameters into one encrypted word header. When the transport
 * reports success, onSuccess wraps the body in a fresh Response2 and parseResponse branches on its
 * status. True decrypts data with a key cut from the signature made during construction, maps it
 * to getDataType(), then runs onSuccess2 and a toast. False sets the message, shows a toast and
 * calls onTokenInvalid or onError.
 */
package app.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.config.ApiConfig;
import app.session.SessionStore;
import app.util.JsonUtils;
import http.BaseRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.Map;

/**已加密*/
public abstract class ApiRequest<Data> extends BaseRequest
{
    /**
     * Built once in the constructor; its signValue, set when buildParams calls encodeSign, later
     * supplies the response decryption key.
     */
    public final SignBuilder signBuilder;
    public final RequestParams paramsBuilder;


    //services

    public String baseUrl = ApiConfig.BuildFlags.getDefaultBaseUrl();
    public String apiPath = "api/alluser/";

    public Data data;
    public String message;
    public String encryptedResponse; // encoded response data

    //used when sign
    public String userToken = null;

    /**
     * Null until onSuccess runs with isSuccessful2() true, so isTrue and isFalse return false
     * before then.
     */
    public Response2 response;

    //constructor
    public ApiRequest()
    {
        // A null type code becomes "", so it never matches "10" and still appears as the type
        // header.
        String typeCode = getTypeCode();
        typeCode = TextUtils.isEmpty(typeCode)? "": typeCode;

        // Every type code except "10" fetches the server time string as userToken before the hooks
        // run, so buildSign and buildParams can read it through getUserToken().
        if (!TextUtils.equals(typeCode, "10")) {
            userToken = SessionStore.getServerTimeString();
        }

        headers.put("pid", "9601232");
        headers.put("type", typeCode);

        // Sign words are gathered before params because buildParams receives this builder;
        // LatestPointRequest ends with its encodeSign() as CheckKey, which also sets the
        // decryption key.
        signBuilder = new SignBuilder();
        buildSign(signBuilder);

        paramsBuilder = new RequestParams();
        buildParams(signBuilder, paramsBuilder);

        // The whole param map is JSON-encoded, encrypted and Base64-encoded into this one header;
        // an empty map yields an empty word.
        headers.put("word", paramsBuilder.toEncodedString());
    }

    //execute

    public boolean needsDecrypt() { return true; }
    public String preprocessRequest(String dataString) { return dataString; }
    public String transformResponse(String dataString) { return dataString; }
    public boolean shouldShowSuccessToast() { return true; }
    public boolean shouldShowFailToast() { return true; }
    public void onSuccess2() {} // called after the response data has been parsed
    public void onError() {}
    public final void onTokenInvalid() {} // errcode 9001 / 9002

    //override

    @Override
    public void onSuccess() {
        if (!isSuccessful2()) {
            return;
        }

        // A fresh Response2 replaces any earlier one; an empty body leaves its status null, so
        // isTrue and isFalse both return false and no hook runs.
        response = new Response2();

        String body = getBody();
        if (!TextUtils.isEmpty(body)) {
            parseResponse(body);
        }
    }

    @Override public String getUrl() {
        // Example: with the default path, version "1" and type "32", the URL is baseUrl +
        // "api/alluser/v1/32"; useDefaultEndpoint only changes base and path, so calling it after
        // construction leaves signing and headers as built.
        return getBaseUrl() + getApiPath() + "v" + getVersion() + "/" + getTypeCode();
    }

    @Override public Map<String, String> getParams() { return headers; /*just use headers map*/ }

    public abstract String getTypeCode();
    public abstract Type getDataType();
    public String getVersion() { return "1"; }

    public abstract void buildSign(SignBuilder builder);
    public abstract void buildParams(SignBuilder signBuilder, RequestParams paramsBuilder);

    /* switch to the h5 service */
    public void useDefaultEndpoint() { setBaseUrl(ApiConfig.BuildFlags.getH5BaseUrl()); setApiPath("api/apph5/"); }

    /*** getter and setters ***/

    public RequestParams getParams2() { return paramsBuilder; }

    public String getEncryptedResponse() { return encryptedResponse; }
    public Data getData() { return data; }
    public String getMessage() { return message; }

    public final String getUserToken() { return userToken; }
    public final String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public final String getApiPath() { return apiPath; }
    public void setApiPath(String apiPath) { this.apiPath = apiPath; }


    /*** inner function ***/

    public static boolean equalsIgnoreCase(String a, String b)
    {
        // Null and empty strings stay as they are and match only themselves through
        // TextUtils.equals; otherwise both are upper-cased, so "true" equals "True".
        a = TextUtils.isEmpty(a)?a: a.toUpperCase();
        b = TextUtils.isEmpty(b)?b: b.toUpperCase();
        return TextUtils.equals(a, b);
    }

    public static <T> T parseField(JsonObject jsonObject, String key, Class<T> classOfT) {
        JsonElement element = jsonObject.get(key);
        return new GsonBuilder().disableHtmlEscaping().create().fromJson(element, classOfT);
    }

    /**
     * Precondition: the key must exist, since get returns null for a missing key and getAsString
     * then throws NullPointerException.
     */
    public final String getStringField(JsonObject jsonObject, String key) { return jsonObject.get(key).getAsString(); }

    public boolean isFalse() {
        if (response == null) {
            return false;
        }
        return equalsIgnoreCase(response.getStatus(), "False");
    }

    public boolean isTrue() {
        if (response == null) {
            return false;
        }
        // Case-sensitive, unlike isFalse and parseResponse: a status of "true" runs the success
        // branch but isTrue() still returns false.
        return TextUtils.equals(response.getStatus(), "True");
    }

    /**
     * Decrypts response.data if needed, keeps an encoded copy of it
     * and parses it into the data object.
     */
    public void parseResponseData()
    {
        // msg must be a JSON string or null; Gson maps numbers and objects to other types, which
        // this cast rejects with ClassCastException.
        message = (String)response.getMsg();

        //step to decrypt
        JsonElement data = response.getData();

        if (needsDecrypt())
        {
            // The key is the first 16 characters of the signValue set when buildParams called
            // encodeSign, and fills both key arguments; data must be a Base64 string here.
            String key = signBuilder.getSignKey();
            String base64s_decrypted = ApiConfig.AesCipher.decrypt(ApiConfig.Base64Codec.decode(data.getAsString()), key, key);
            data = JsonParser.parseString(base64s_decrypted);
        }

        // Re-serialized with HTML escaping off, so characters like < and & stay literal before the
        // Base64 copy is made.
        String dataJsonText = new GsonBuilder().disableHtmlEscaping().create().toJson(data);

        preprocessRequest(dataJsonText);

        encryptedResponse = ApiConfig.Base64Codec.encodeText(dataJsonText);

        dataJsonText = transformResponse(encryptedResponse);

        response.setData(JsonParser.parseString(dataJsonText));
        this.data = JsonUtils.fromJson(response.getData(), getDataType());
    }

    public void parseResponse(String responseText)
    {
        // The body must be a JSON object with type, status, errcode and return present, since each
        // is read through getStringField.
        JsonObject jsonObject = JsonParser.parseString(responseText).getAsJsonObject();

        response.setType(getStringField(jsonObject, "type"));

        response.setStatus(getStringField(jsonObject, "status"));
        response.setErrorCode(getStringField(jsonObject, "errcode"));
        response.setReturnValue(getStringField(jsonObject, "return")); // 请注意这里没有判断 return null

        response.setMsg(parseField(jsonObject, "msg", Object.class));

        response.setData(jsonObject.get("data"));

        // Hook order matters: data and message are parsed first so onSuccess2 sees them and the
        // toast has a message. A status other than True or False runs no hook.
        if (equalsIgnoreCase(response.getStatus(), "True")) {
            parseResponseData();
            onSuccess2();
            showSuccessToast();
        }
        else if (equalsIgnoreCase(response.getStatus(), "False")) {
            message = (String)response.getMsg();
            showFailToast();

            if (TextUtils.equals("9001", response.getErrorCode())
                || TextUtils.equals("9002", response.getErrorCode())) {
                onTokenInvalid();
            }
            else {
                onError();
            }

        }
    }

    public final void showSuccessToast()
    {
        if (!shouldShowSuccessToast()) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(message)) {
                Observable.just(true)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe((ignored) -> ToastUtils.showShort(message));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFailToast()
    {
        if (!shouldShowFailToast()) {
            return;
        }

        if (isFalse() && !TextUtils.isEmpty(message)) {
            Observable.just(true)
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe((ignored) -> ToastUtils.showShort(message));
        }
    }

    /**
     * Inner, non-static class, so each instance is tied to its request; type and return values
     * reach setters but are not kept.
     */
    public class Response2
    {
        public String status;
        public String errorCode;
        public Object msg;
        public JsonElement data;

        public Response2() {}

        public JsonElement getData() { return data; }

        public String getErrorCode() { return errorCode; }

        public Object getMsg() { return msg; }

        public String getStatus() { return status; }

        public void setData(JsonElement data) { this.data = data; }

        public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

        public void setMsg(Object msg) { this.msg = msg; }

        public void setStatus(String status) { this.status = status; }

        public void setReturnValue(String returnValue) {}

        public void setType(String type) {}
    }
}
