/*
 * Reads one value from the SDK's private preferences file, choosing the typed getter by the
 * runtime type of the default.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的 SharedPreferences
 */
public class SPUtils {
    /**
     * The crash handler's keys are kept in this file; the example and the tests write them here
     * directly.
     */
    public static final String FILE_NAME = "xx_sdk_data";

    /**
     * 按默认值的类型读取，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // An int literal default autoboxes to Integer and takes this branch.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, including a String or null, ends up here. A default of another type,
        // such as a Double, fails this cast with ClassCastException, and a stored value of a
        // different type makes the typed getter throw.
        return sp.getString(key, (String) defaultObject);
    }
}
