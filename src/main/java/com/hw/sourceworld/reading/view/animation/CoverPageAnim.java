/*
 * Draws a cover-style turn. The page moving with the finger slides over or off the page beneath
 * it, and a 30 px gradient shadow marks the moving edge. Positions come from getOffset in the base
 * class.
 */
package com.hw.sourceworld.reading.view.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页：上层页面随手指移动，露出(或盖住)下层页面
 */
public class CoverPageAnim extends HorizonPageAnim {
    /**
     * The gradient fades from partly transparent black to fully transparent, from left to right.
     */
    private GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public CoverPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMove(Canvas canvas) {
        float offset = getOffset();
        float edge;
        if (mDirection == Direction.NEXT) {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, offset, 0, null);
            // For a forward turn, the offset lies in [-width, 0]. With width 1080 and offset -300,
            // the top page is drawn at x = -300 and its right edge, where the shadow starts, is at
            // 780.
            edge = mScreenWidth + offset;
        } else {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, offset - mScreenWidth, 0, null);
            // For a backward turn, the offset lies in [0, width]. With offset 300, the incoming
            // page is drawn at x = -780 and its right edge is at 300.
            edge = offset;
        }
        // The shadow always lies just right of the moving edge and covers the full screen height.
        mShadow.setBounds((int) edge, 0, (int) edge + 30, mScreenHeight);
        mShadow.draw(canvas);
    }
}
