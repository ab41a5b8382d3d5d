/*
 * Detects a MIUI system by reading the ro.miui.ui.version.name property through reflection on the
 * hidden SystemProperties class, falling back to the build manufacturer when the property is empty
 * or any step of the lookup throws.
 */
package com.hw.sourceworld.common.widgets;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 系统判断
 */
public class OSHelper {

    /**
     * MIUI 有系统属性 ro.miui.ui.version.name
     */
    public static boolean isMiui() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name");
            if (name != null && !name.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
