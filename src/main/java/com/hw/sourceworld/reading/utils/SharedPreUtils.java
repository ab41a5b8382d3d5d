/*
 * Lazily creates one shared wrapper around the private read_setting preferences file, opened
 * through the LibConfig context, and offers int and boolean reads and writes.
 */
package com.hw.sourceworld.reading.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hw.sourceworld.lib.LibConfig;

/**
 * 工具---阅读设置的SharedPreferences
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "read_setting";
    private static SharedPreUtils sInstance;
    private SharedPreferences sharedReadable;

    private SharedPreUtils() {
        sharedReadable = LibConfig.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized makes sure two threads asking at the same time still get the same single
     * instance.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but the new value is visible to getInt straight
        // away.
        sharedReadable.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sharedReadable.getInt(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sharedReadable.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sharedReadable.getBoolean(key, def);
    }
}
