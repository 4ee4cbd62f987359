/*
 * Wraps one private SharedPreferences file with typed getters and setters that default to false, 0
 * or "0". putObject and getObject store a Java-serialized object as a Base64 string and read it
 * back. Every setter uses apply, so a value can be read at once while the file is written in the
 * background. Objects and plain values share the same keys, so one overwrites the other.
 */
package com.rendavia.mgybsflz.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地缓存（SharedPreferences）：开关、账号、用户信息等；对象须可序列化
 */
public class CacheUtils {

    private static final String FILE_NAME = "cache_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * 没存过的键读作"0"（调用方以"0"表示没有保存的值）
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 对象序列化后存为字符串
     */
    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // The stream is closed before toByteArray so that its buffered data is flushed into
            // bos; without this the bytes could be cut short.
            oos.close();
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // A non-serializable object fails here, and nothing is stored.
            e.printStackTrace();
        }
    }

    /**
     * 读取putObject存的对象，没有或无法读取时为null
     */
    public static Object getObject(Context context, String key) {
        // The default here is "", not the "0" that getString uses, so a missing key returns null.
        String data = getSp(context).getString(key, "");
        if (data.length() == 0) {
            return null;
        }
        try {
            // If the saved class has changed, or the text is not Base64 of a serialized object,
            // reading throws and null is returned.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
