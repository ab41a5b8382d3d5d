package com.hw.sourceworld.reading.view.page;

/**
 * 翻页效果
 */
public enum  PageMode {
    // 仿真pageMode
    SIMULATION,
    // 覆盖翻页
    COVER,
    // 滑动翻页
    SLIDE,
    // 无
    NONE,
    // 上下滑动
    SCROLL
}
