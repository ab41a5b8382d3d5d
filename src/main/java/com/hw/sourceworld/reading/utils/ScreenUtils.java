/*
 * Converts dp and sp to pixels and looks up system bar heights, all from the resources of the
 * context held by LibConfig.
 */
package com.hw.sourceworld.reading.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.hw.sourceworld.lib.LibConfig;

/**
 * 工具---屏幕尺寸与单位换算(阅读模块)
 */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        // The int cast truncates: 10 dp at density 2.75 is 27.5 px, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static DisplayMetrics getDisplayMetrics() {
        return LibConfig.getContext().getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources resources = LibConfig.getContext().getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the height is then
        // reported as 0 instead of throwing.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
