/*
 * Shows and hides the status and navigation bars by adding or removing bits in the decor view's
 * system UI visibility, leaving all other bits as they were. The hide methods set layout flags
 * together with the hide flags, while each show method clears only part of what its hide method
 * set.
 */
package com.hw.sourceworld.reading.utils;

import android.app.Activity;
import android.view.View;

/**
 * 工具---状态栏与导航栏的显示隐藏
 * <p>
 * Stable：布局延伸到栏下方且不随栏的显隐变化；UnStable：栏临时显示并覆盖在布局上。
 */
public class SystemBarUtils {

    /**
     * LAYOUT_STABLE keeps the content insets as if the bars were shown, so the layout does not
     * jump when they appear or disappear.
     */
    private static final int STATUS_BAR_LAYOUT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    private static final int NAV_BAR_LAYOUT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    public static void hideStableStatusBar(Activity activity) {
        setFlag(activity, STATUS_BAR_LAYOUT | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        // Only the fullscreen bit is cleared, so the layout flags stay and the status bar is drawn
        // over content that still reaches under it.
        clearFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        // With IMMERSIVE_STICKY, an edge swipe shows the bars only for a short time, and they hide
        // again without changing these flags.
        setFlag(activity, NAV_BAR_LAYOUT | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showStableNavBar(Activity activity) {
        // Unlike showUnStableNavBar, this also clears LAYOUT_HIDE_NAVIGATION, so content stops
        // reaching under the navigation bar; LAYOUT_STABLE stays set.
        clearFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showUnStableNavBar(Activity activity) {
        clearFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void setFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        // The OR adds bits to the current visibility, and clearFlag below masks them out, so the
        // two calls can be combined freely.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    private static void clearFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
