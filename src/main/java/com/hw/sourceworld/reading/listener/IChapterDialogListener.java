/*
 * Dialog callback receiving a ChapterBuyInfo and a boolean isBuy flag.
 */
package com.hw.sourceworld.reading.listener;

import com.hw.sourceworld.reading.data.ChapterBuyInfo;

public interface IChapterDialogListener {
    void onCallBack(ChapterBuyInfo buyInfo, boolean isBuy);
}
