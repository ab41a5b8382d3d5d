/*
 * Reads the system brightness settings and sets a brightness for a single activity window, mapping
 * the 0–255 scale onto the window's 0–1 range.
 */
package com.hw.sourceworld.reading.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 工具---屏幕亮度(取值与系统一致：0~255)
 */
public class BrightnessUtils {

    /**
     * 系统是否开启了自动亮度
     */
    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            // If the mode setting is missing, it is treated as manual brightness.
            return false;
        }
    }

    /**
     * 系统当前亮度
     */
    public static int getScreenBrightness(Activity activity) {
        // Falls back to 255, full brightness, when no value is stored.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 设置当前Activity的亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 0–255 and then scaled: 128 gives about 0.502, 300 gives 1.0 and
        // -5 gives 0. Only this window is affected, not the system setting.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
