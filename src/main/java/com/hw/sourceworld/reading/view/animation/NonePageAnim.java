/*
 * Turns pages with no transition. Both drawing paths paint one full page at the origin: the
 * current page if the turn was cancelled, or the next page otherwise.
 */
package com.hw.sourceworld.reading.view.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * Page turning without animation: shows the current or next page directly.
 */
public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    /**
     * Left empty because there is no motion to run; the drawing methods show the final page at
     * once.
     */
    @Override
    public void startAnim() {

    }

    @Override
    public void drawStatic(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }
}
