/*
 * Thin static wrappers around one private SharedPreferences file; every value is read and written
 * by key. Each write uses commit. commit writes to disk on the calling thread before returning,
 * and its result tells whether the write succeeded.
 */
package com.hw.sourceworld.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，所有值存在同一个私有文件里
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "sourceworld_preferences";

    private PreferencesUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // Looked up on every call; the framework caches the instance per file name, so later
        // lookups are cheap.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static boolean putString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key returns null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException, so each key
        // must always keep one type.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * 0 when the key is missing.
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key returns false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean delete(Context context, String key) {
        // Removing a key that does not exist still commits, and returns whether that write
        // succeeded.
        return getPreferences(context).edit().remove(key).commit();
    }
}
