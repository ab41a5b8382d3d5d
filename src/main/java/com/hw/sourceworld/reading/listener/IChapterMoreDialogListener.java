/*
 * Dialog callback receiving a ChapterBuyMoreData and a boolean isBuy flag.
 */
package com.hw.sourceworld.reading.listener;

import com.hw.sourceworld.reading.data.ChapterBuyMoreData;

public interface IChapterMoreDialogListener {
    void onCallBack(ChapterBuyMoreData buyInfo, boolean isBuy);
}
