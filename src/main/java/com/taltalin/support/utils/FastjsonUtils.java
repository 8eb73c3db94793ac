package com.taltalin.support.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON reading on fastjson.
 */
public class FastjsonUtils {

    /**
     * The value of key as text: strings as they are, objects, arrays and numbers as their JSON text;
     * null when the key is absent or the text is no JSON object.
     */
    public static String getKeyResult(String json, String key) {
        try {
            Object value = JSON.parseObject(json).get(key);
            if (value == null || value instanceof String)
                return (String) value;
            return JSON.toJSONString(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseToObjectList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * null when the text is absent or cannot be parsed.
     */
    public static <T> T parseToObjectBean(String json, Class<T> clazz) {
        try {
            return JSONObject.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
