/*
 * Typed reads and writes on one private SharedPreferences file, whose name comes from KindConfig
 * or falls back to KindSharedFile when that name is null or empty. Writes use apply, so they
 * return before the disk write finishes. get and put pick the typed accessor from a value's
 * runtime class, and putObject and getObject layer Gson JSON strings on top of put and getString.
 */
package cn.com.calvera.android.kindframe.file;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.core.gson.GsonUtil;

/**
 * 描述: SharedPreferences工具，文件名取KindConfig.getSharedFileName()
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        String name = KindConfig.getSharedFileName();
        // The file is looked up on every call, so a changed KindConfig name takes effect on the
        // next read or write.
        return context.getSharedPreferences(name == null || name.isEmpty() ? "KindSharedFile" : name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    /**
     * 按默认值的类型读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T def) {
        SharedPreferences sp = prefs(context);
        // The default value chooses the accessor: get(ctx, k, 5L) reads a long. A stored value of
        // another type makes the platform accessor throw ClassCastException.
        if (def instanceof Boolean) return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
        if (def instanceof Integer) return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
        if (def instanceof Long) return (T) Long.valueOf(sp.getLong(key, (Long) def));
        if (def instanceof Float) return (T) Float.valueOf(sp.getFloat(key, (Float) def));
        // Every other default, including null and Double, is read as a String; a non-String
        // default is converted with toString first.
        return (T) sp.getString(key, def == null ? null : def.toString());
    }

    /**
     * 按值的类型写入
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Checks run in the order Boolean, Integer, Long, Float; null removes the key, and any
        // other object is stored through toString.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        editor.apply();
    }

    /**
     * 对象以json保存，null清除
     */
    public static void putObject(Context context, String key, Object value) {
        put(context, key, value == null ? null : GsonUtil.toJson(value));
    }

    public static <T> T getObject(Context context, String key, Class<T> cls) {
        String json = prefs(context).getString(key, null);
        // A missing or empty string gives null instead of being passed to Gson.
        return json == null || json.isEmpty() ? null : GsonUtil.fromJson(json, cls);
    }
}
