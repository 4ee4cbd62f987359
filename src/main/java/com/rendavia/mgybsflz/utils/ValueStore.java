/*
 * Stores single values in one private SharedPreferences file and picks the typed setter or getter
 * from the runtime class of the value or the default. Integer, Boolean, Float and Long keep their
 * types, and everything else is kept as its toString text.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单键值存储（SharedPreferences），按值的类型存取：下载路径、搜索历史、当前分享来源等
 */
public class ValueStore {

    private static final String FILE_NAME = "value_store";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Double such as 2.5 is stored as the string "2.5". A null value removes the key,
            // because the platform treats a null string put as a removal.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes the file in the background.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有该键时返回默认值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // The default must match the stored type: an Integer default for a key saved as a string
        // makes the read throw ClassCastException.
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
