/* Stand-in for the backend server: the request protocol as the app writes it. A request is a
 * form POST (pid, type, word, and for a login address, IP, bindsource); word is
 * Base64(HEX(AES/ECB(json))) with the app's parameter key, and each JSON value is Base64 of its
 * text. The answer is {type, status, errcode, return, msg, data}; a signed request gets data as
 * Base64(AES/CBC(json)) keyed with the first 16 characters of its CheckKey, an unsigned one gets
 * data as it is. */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Protocol {

    /** The key the app encrypts its parameters with. */
    public static final String PARAMS_KEY = "YOUR_AES_KEY_16B";

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request as the server read it. */
    public static final class Request {
        /** "alluser" or "apph5". */
        public final String family;
        public final String version;
        public final String type;
        /** The form fields as sent (pid, type, word, address, IP, bindsource). */
        public final Map<String, String> form;
        /** The parameters inside word, decoded. */
        public final Map<String, String> params;

        Request(String family, String version, String type, Map<String, String> form, Map<String, String> params) {
            this.family = family;
            this.version = version;
            this.type = type;
            this.form = form;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String checkKey() {
            return param("CheckKey");
        }

        /**
         * The account whose userid and powerkey the request carries, when its CheckKey is the
         * given one; else null.
         */
        public State.Account account(State state, String expectedCheckKey) {
            State.Account account = state.accountById(param("userid"));
            if (account == null || !account.powerkey.equals(param("powerkey"))
                    || !expectedCheckKey.equals(checkKey())) {
                return null;
            }
            return account;
        }

        /**
         * The account that signed the request the common way: SHA-256 of userid, powerkey, the
         * given raw values, IMEI, "Android" and Tp.
         */
        public State.Account user(State state, String... raws) {
            StringBuilder sign = new StringBuilder().append(param("userid")).append(param("powerkey"));
            for (String raw : raws) {
                sign.append(raw);
            }
            sign.append(param("IMEI")).append("Android").append(param("Tp"));
            return account(state, sha256(sign.toString()));
        }

        @Override
        public String toString() {
            return family + "/v" + version + "/" + type + " " + params;
        }
    }

    /** An answer: status "True" with data, or "False" with an error code and message. */
    public static final class Reply {
        public final boolean ok;
        public final String errcode;
        public final String msg;
        public final Object data;

        private Reply(boolean ok, String errcode, String msg, Object data) {
            this.ok = ok;
            this.errcode = errcode;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(true, "0", "", data);
        }

        public static Reply fail(String errcode, String msg) {
            return new Reply(false, errcode, msg, "");
        }

        /** The userid, powerkey or sign doesn't match a held account. */
        public static Reply tokenInvalid() {
            return fail("9001", "Please log in again");
        }
    }

    /**
     * One page of the items, by the request's page (from 1) and quantity: {page, quantity, total,
     * <listName>: the page's items}.
     */
    public static JsonObject page(Request request, List<?> items, String listName) {
        int page = Math.max(1, Integer.parseInt(request.param("page")));
        int quantity = Math.max(1, Integer.parseInt(request.param("quantity")));
        int from = Math.min(items.size(), (page - 1) * quantity);
        JsonObject answer = new JsonObject();
        answer.addProperty("page", String.valueOf(page));
        answer.addProperty("quantity", String.valueOf(quantity));
        answer.addProperty("total", String.valueOf(items.size()));
        answer.add(listName, GSON.toJsonTree(items.subList(from, Math.min(items.size(), from + quantity))));
        return answer;
    }

    /** Reads the form body of a request to {@code /api/<family>/v<version>/<type>}. */
    public static Request decode(String family, String version, String type, String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        Map<String, String> params = new HashMap<>();
        String word = form.get("word");
        if (word != null && !word.isEmpty()) {
            String hex = new String(Base64.getDecoder().decode(word), StandardCharsets.UTF_8);
            String json = new String(aes(Cipher.DECRYPT_MODE, hexToBytes(hex), PARAMS_KEY, false), StandardCharsets.UTF_8);
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                params.put(e.getKey(), new String(Base64.getDecoder().decode(e.getValue().getAsString()), StandardCharsets.UTF_8));
            }
        }
        return new Request(family, version, type, form, params);
    }

    /** The answer's JSON text for the request. */
    public static String encode(Request request, Reply reply) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", request.type);
        answer.addProperty("status", reply.ok ? "True" : "False");
        answer.addProperty("errcode", reply.errcode);
        answer.addProperty("return", "");
        answer.addProperty("msg", reply.msg);
        String key = request.checkKey();
        if (reply.ok && key != null && key.length() >= 16) {
            byte[] plain = GSON.toJson(reply.data).getBytes(StandardCharsets.UTF_8);
            answer.addProperty("data", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, plain, key.substring(0, 16), true)));
        } else {
            answer.add("data", GSON.toJsonTree(reply.data));
        }
        return GSON.toJson(answer);
    }

    /** AES with PKCS5 padding: ECB, or CBC with the key as IV. */
    static byte[] aes(int mode, byte[] data, String key, boolean cbc) throws Exception {
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance(cbc ? "AES/CBC/PKCS5Padding" : "AES/ECB/PKCS5Padding");
        if (cbc) {
            cipher.init(mode, spec, new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8)));
        } else {
            cipher.init(mode, spec);
        }
        return cipher.doFinal(data);
    }

    static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String md5(byte[] bytes) {
        return digest("MD5", bytes);
    }

    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String sha256(String text) {
        return digest("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
