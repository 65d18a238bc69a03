/*
 * Static JSON conversion through one shared Gson, for objects, typed values and lists.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through one Gson that leaves HTML characters unescaped, as the requests are built.
 */
public final class JsonUtils {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Parses a JSON array with the array class of its items, e.g. Item[].class; null gives an
     * empty list.
     */
    public static <T> List<T> parseList(String json, Class<T[]> arrayType) {
        // Gson gives null for null or empty input, which becomes a new empty list. Copying into an
        // ArrayList makes the result modifiable.
        T[] items = gson.fromJson(json, arrayType);
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }
}
