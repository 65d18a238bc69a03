/*
 * Stores and reads values in shared preferences through SPStaticUtils under string keys, in two
 * formats: Java-serialized objects encoded as Base64 text, and JSON text through JsonUtils. The
 * getters return the caller's fallback when the key is empty or when deserializing or JSON parsing
 * fails, so a key must be read back in the same format it was written in.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.SPStaticUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;

/**
 * 缓存对象到sp文件中的助手类
 */
public class SpObjectUtils {
    public static <T extends Object>T getObject(String key, T firstMode) {
        String objBase64 = SPStaticUtils.getString(key, "");
        if (TextUtils.isEmpty(objBase64)) {
            return firstMode;
        }
        byte[] mobileBytes = Base64.decode(objBase64, Base64.DEFAULT);
        T model = null;
        ObjectInputStream objectInputStream = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked because T is erased, so a stored object of another class fails
            // with a ClassCastException where the caller uses the result, not here.
            model = (T)objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A read or class-loading failure leaves model null, and a stored null lands here too;
        // both give firstMode.
        if (model == null) {
            model = firstMode;
        }
        return model;
    }

    public static <T>T getObjectOfType(String key, Type tType, T firstMode) {
        String objBase64 = SPStaticUtils.getString(key);
        if (!TextUtils.isEmpty(objBase64)) {
            try {
                // Any parse exception is swallowed, and firstMode is returned below.
                return JsonUtils.fromJson(objBase64, tType);
            } catch (Exception e) {
            }
        }
        return firstMode;
    }

    public static void removeValue(String key) {
        SPStaticUtils.remove(key, true);
    }

    public static void putObject(String key, Object model) {
        // A null model is skipped, which leaves any earlier value under the key in place rather
        // than removing it.
        if (model == null) {
            return;
        }

        ByteArrayOutputStream out = null;
        ObjectOutputStream oout = null;
        try {
            out = new ByteArrayOutputStream();
            oout = new ObjectOutputStream(out);
            oout.writeObject(model);
            SPStaticUtils.put(key, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT), true);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oout != null) {
                    oout.flush();
                    oout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public static void putJson(String key, Object o) {
        if (o == null) {
            return;
        }
        // String values are skipped entirely, so putJson never stores a plain string.
        if (o instanceof String) {
            return;
        }
        SPStaticUtils.put(key, JsonUtils.toJson(o), true);
    }
}
