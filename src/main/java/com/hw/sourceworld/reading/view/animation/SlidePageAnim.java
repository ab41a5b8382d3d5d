/*
 * Horizontal slide turn: drawMove draws the current page and its neighbour side by side with the
 * same offset, so both move left or right together.
 */
package com.hw.sourceworld.reading.view.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 滑动翻页：两页一起左右平移
 */
public class SlidePageAnim extends HorizonPageAnim {

    public SlidePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMove(Canvas canvas) {
        float offset = getOffset();
        if (mDirection == Direction.NEXT) {
            canvas.drawBitmap(mCurBitmap, offset, 0, null);
            canvas.drawBitmap(mNextBitmap, mScreenWidth + offset, 0, null);
        } else {
            // When going back, the previous page sits one screen width to the left of the current
            // page.
            canvas.drawBitmap(mNextBitmap, offset - mScreenWidth, 0, null);
            canvas.drawBitmap(mCurBitmap, offset, 0, null);
        }
    }
}
