/*
 * Singleton helper that lets an activity window paint its own status bar background and lay its
 * content out beneath the bar, then sets that bar's color. The platform applies setStatusBarColor
 * only after translucent status is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
 * setActivityWindowStyle comes first.
 */
package com.hw.sourceworld.common.widgets;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式 (API 21 起)
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class StatusBarManager {

    private static final StatusBarManager sInstance = new StatusBarManager();

    private StatusBarManager() {
    }

    public static StatusBarManager getInstance() {
        return sInstance;
    }

    /**
     * 内容延伸到状态栏下面, 状态栏的颜色由 setStatusBar 决定
     */
    public void setActivityWindowStyle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs into the current flags so other visibility bits survive; LAYOUT_FULLSCREEN puts
        // content under the status bar and LAYOUT_STABLE keeps the insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void setStatusBar(Window window, int color) {
        window.setStatusBarColor(color);
    }
}
