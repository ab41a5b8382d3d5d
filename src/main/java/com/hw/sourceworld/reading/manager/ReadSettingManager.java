/*
 * Persists the reader's display and reading preferences through the shared SharedPreUtils
 * instance, with one preference key per setting. Each setter writes a value under its key, and
 * each getter reads it back, passing the value to use when nothing has been saved yet. Enum
 * settings are stored by ordinal and rebuilt by indexing the enum's values() array. The auto-buy
 * preference is kept per book by appending the book id to its key. Callers reach all of this
 * through a lazily created, process-wide singleton.
 */
package com.hw.sourceworld.reading.manager;

import com.hw.sourceworld.reading.utils.ScreenUtils;
import com.hw.sourceworld.reading.utils.SharedPreUtils;
import com.hw.sourceworld.reading.view.page.PageMode;
import com.hw.sourceworld.reading.view.page.PageStyle;

public class ReadSettingManager {
    public static final String SHARED_READ_BG = "shared_read_bg";
    public static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    public static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    public static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    public static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";
    public static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    public static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";
    public static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    public static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    public static final String SIMPLIFIED_CHINESE_CHARACTER = "simplified_chinese_character";
    public static final String BUY_FLAG = "buy_flag";
    public static final String SCREEN_DIRECTION = "screen_direction";
    public static final int NORMAL = 0;
    public static final int AUTOBUY = 1;
    public static final int NOAUTOBUY = 2;
    /**
     * volatile, so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ReadSettingManager sInstance;
    private SharedPreUtils sharedPreUtils;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) sInstance = new ReadSettingManager();
            }
        }
        return sInstance;
    }

    private ReadSettingManager() {
        sharedPreUtils = SharedPreUtils.getInstance();
    }

    /**
     * 保存阅读背景
     */
    public void setPageStyle(PageStyle pageStyle) {
        // Stores the ordinal, so PageStyle constants must keep their order for a saved background
        // to restore the same style. A null style throws NullPointerException here.
        sharedPreUtils.putInt(SHARED_READ_BG, pageStyle.ordinal());
    }

    /**
     * 保存亮度
     */
    public void setBrightness(int progress) {
        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS, progress);
    }

    /**
     * 保存是否自动亮度
     */
    public void setAutoBrightness(boolean isAutoBrightness) {
        sharedPreUtils.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAutoBrightness);
    }

    /**
     * 保存是否是默认文字大小
     * @param isDefaultTextSize true：默认字体大小
     *                          false：用户自定义字体大小
     */
    public void setDefaultTextSize(boolean isDefaultTextSize) {
        sharedPreUtils.putBoolean(SHARED_READ_IS_TEXT_DEFAULT, isDefaultTextSize);
    }

    /**
     * 保存字体大小
     */
    public void setTextSize(int textSize) {
        sharedPreUtils.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    /**
     * 保存阅读模式
     */
    public void setPageMode(PageMode pageMode) {
        sharedPreUtils.putInt(SHARED_READ_PAGE_MODE, pageMode.ordinal());
    }

    /**
     * 保存夜间模式
     */
    public void setNightMode(boolean isNightMode) {
        sharedPreUtils.putBoolean(SHARED_READ_NIGHT_MODE, isNightMode);
    }

    /**
     * 获取亮度
     * <p>
     * 默认值 40
     */
    public int getBrightness() {
        // 40 is returned only while no brightness has been saved.
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS, 40);
    }

    /**
     * 获取是否自动亮度
     */
    public boolean isBrightnessAuto() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, true);
    }

    /**
     * 获取文字大小
     * <p>
     * 默认大小  18 --> 转换成像素 spToPx
     */
    public int getTextSize() {
        // The fallback is 18 sp converted to pixels. A saved size shares that unit only when
        // setTextSize is also given pixels.
        return sharedPreUtils.getInt(SHARED_READ_TEXT_SIZE, ScreenUtils.spToPx(18));
    }

    /**
     * 是否是默认文字大小
     */
    public boolean isDefaultTextSize() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_TEXT_DEFAULT, false);
    }

    /**
     * 获取阅读模式
     * <p>
     * 默认仿真模式
     */
    public PageMode getPageMode() {
        // The stored number indexes PageMode.values() directly: a saved 0 restores the first
        // constant, and a number at or past values().length throws ArrayIndexOutOfBoundsException.
        // PageMode constants therefore must not be reordered or removed. When nothing is saved,
        // SIMULATION's own ordinal is the fallback.
        int pageMode = sharedPreUtils.getInt(SHARED_READ_PAGE_MODE, PageMode.SIMULATION.ordinal());
        return PageMode.values()[pageMode];
    }

    /**
     * 获取阅读背景
     * <p>
     * 默认背景 BG_0
     */
    public PageStyle getPageStyle() {
        // Same ordinal lookup as getPageMode, against PageStyle.values(), with BG_0's ordinal as
        // the fallback.
        int bgStyle = sharedPreUtils.getInt(SHARED_READ_BG, PageStyle.BG_0.ordinal());
        return PageStyle.values()[bgStyle];
    }

    /**
     * 是否是夜间模式
     */
    public boolean isNightMode() {
        return sharedPreUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    /**
     * 设置音量键翻页使能
     */
    public void setVolumeTurnPage(boolean canVolumeTurnPage) {
        sharedPreUtils.putBoolean(SHARED_READ_VOLUME_TURN_PAGE, canVolumeTurnPage);
    }

    /**
     * 是否开启音量键翻页
     */
    public boolean isVolumeTurnPage() {
        return sharedPreUtils.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }

    /**
     * 设置全屏
     */
    public void setFullScreen(boolean canFullScreen) {
        sharedPreUtils.putBoolean(SHARED_READ_FULL_SCREEN, canFullScreen);
    }

    /**
     * 是否是全屏
     */
    public boolean isFullScreen() {
        return sharedPreUtils.getBoolean(SHARED_READ_FULL_SCREEN, false);
    }


    /**
     * 是否是简体，默认简体
     */
    public boolean isSimpleText() {
        return sharedPreUtils.getBoolean(SIMPLIFIED_CHINESE_CHARACTER, true);
    }

    /**
     * 保存字体
     *
     * @param isSimplifiedChinese {@code true}: 简体，{@code false}: 繁体
     */
    public void setTypeface(boolean isSimplifiedChinese) {
        sharedPreUtils.putBoolean(SIMPLIFIED_CHINESE_CHARACTER, isSimplifiedChinese);
    }

    /**
     * 保存是否自动购买
     */
    public void setIsAutoBuy(boolean isAutoBuy, String bookId) {
        // The key is the prefix with the book id appended, so book "123" is stored under
        // "buy_flag123" and each book keeps its own setting. A null id gives the key
        // "buy_flagnull".
        sharedPreUtils.putBoolean(BUY_FLAG + bookId, isAutoBuy);
    }

    /**
     * 获取是否自动购买
     */
    public boolean isAutoBuy(String bookId) {
        // Reads the same per-book key that setIsAutoBuy writes, falling back to true, so a book
        // that was never set counts as auto-buy.
        return sharedPreUtils.getBoolean(BUY_FLAG + bookId, true);
    }

    /**
     * 屏幕是否是竖屏
     */
    public boolean isVerticalScreen() {
        return sharedPreUtils.getBoolean(SCREEN_DIRECTION, true);
    }

    /**
     * 设置屏幕是否是竖屏
     */
    public void setScreenDirection(boolean isVerticalScreen) {
        sharedPreUtils.putBoolean(SCREEN_DIRECTION, isVerticalScreen);
    }

}
