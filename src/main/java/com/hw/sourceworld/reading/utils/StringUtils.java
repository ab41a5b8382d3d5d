/*
 * Resolves a string resource through the context held by LibConfig.
 */
package com.hw.sourceworld.reading.utils;

import com.hw.sourceworld.lib.LibConfig;

/**
 * 工具---字符串资源
 */
public class StringUtils {

    public static String getString(int resId) {
        return LibConfig.getContext().getString(resId);
    }
}
