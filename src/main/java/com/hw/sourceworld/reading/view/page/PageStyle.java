/*
 * Pairs each page background with a font colour and a background colour resource. PageLoader reads
 * them through the getters and uses NIGHT in place of any day style while night mode is on.
 */
package com.hw.sourceworld.reading.view.page;

import com.hw.sourceworld.reading.R;

/**
 * 页面背景样式
 * <p>
 * BG_0~BG_4 依次对应设置弹窗中的 read_bg_1~read_bg_5，按序号保存，NIGHT 必须排在最后。
 */
public enum PageStyle {
    BG_0(R.color.read_page_day_font, R.color.read_bg_1),
    /**
     * PageLoader paints BG_1 with the paper drawable, so its background colour is not used to fill
     * the page.
     */
    BG_1(R.color.read_page_day_font, R.color.read_bg_2),
    BG_2(R.color.read_page_day_font, R.color.read_bg_3),
    BG_3(R.color.read_page_day_font, R.color.read_bg_4),
    BG_4(R.color.read_page_day_font, R.color.read_bg_5),
    NIGHT(R.color.read_page_night_font, R.color.read_page_night_bg);

    private int fontColor;
    private int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
