package com.garlavo.zhuangxiuge.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 工具类（Gson）
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";

    /**
     * Only fields marked @Expose are read and written, as in every bean; plain fields such as
     * EvaluateWorkerInfo's local scores stay out of the JSON.
     */
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private JsonUtils() {
    }

    /**
     * 取 JSON 对象中一个键的值
     *
     * @return a string value as it is, a number or boolean as its text, an object or array as its
     * JSON text; "" when the text is no JSON object, the key is absent or its value is null
     */
    public static String getJsonValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonObject()) {
                return "";
            }
            JsonElement value = ((JsonObject) root).get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            if (value.isJsonPrimitive()) {
                return value.getAsString();
            }
            return value.toString();
        } catch (JsonParseException e) {
            Log.w(TAG, "getJsonValue: " + e.getMessage());
            return "";
        }
    }

    /**
     * @return the bean, or null when json is empty, "null" or not of the bean's shape
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            Log.w(TAG, "fromJson " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the beans of a JSON array; an empty list when json is empty, "null" or no array
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonArray()) {
                return list;
            }
            for (JsonElement item : (JsonArray) root) {
                list.add(gson.fromJson(item, cls));
            }
        } catch (JsonParseException e) {
            Log.w(TAG, "fromJsonArray " + cls.getSimpleName() + ": " + e.getMessage());
        }
        return list;
    }

    public static String toJson(Object bean) {
        return gson.toJson(bean);
    }
}
