/*
 * Vertical page turn: drawMove draws the current page and its neighbour as one strip shifted by
 * the same offset, so the two slide up or down together.
 */
package com.hw.sourceworld.reading.view.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 上下滑动翻页：两页一起上下平移
 */
public class ScrollPageAnim extends HorizonPageAnim {

    public ScrollPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        isVertical = true;
    }

    @Override
    public void drawMove(Canvas canvas) {
        float offset = getOffset();
        if (mDirection == Direction.NEXT) {
            canvas.drawBitmap(mCurBitmap, 0, offset, null);
            // The next page sits one screen height below the current page, so it fills the space
            // the current page leaves behind.
            canvas.drawBitmap(mNextBitmap, 0, mScreenHeight + offset, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, offset - mScreenHeight, null);
            canvas.drawBitmap(mCurBitmap, 0, offset, null);
        }
    }
}
