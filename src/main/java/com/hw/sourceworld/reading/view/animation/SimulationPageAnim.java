/*
 * Page-curl turn made only with clipping and mirroring. drawMove picks which bitmap turns and
 * which lies underneath, then drawFold splits the screen at a vertical fold line into three areas:
 * the still-flat front, the page exposed beneath, and the folded-over back. The back is the
 * turning page mirrored about the fold and tinted with BACK_COLOR. Two gradient shadows hug the
 * fold, one on each side.
 */
package com.hw.sourceworld.reading.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 仿真翻页：翻起的页面沿一条竖直折线向左折过去，折过去的部分显示页面背面(镜像并蒙一层纸色)
 */
public class SimulationPageAnim extends HorizonPageAnim {
    /**
     * Translucent paper tint laid over the mirrored back so it reads as the reverse side of the
     * sheet.
     */
    private static final int BACK_COLOR = 0xccf0ebe0;
    private GradientDrawable mFoldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x00000000, 0x55000000});
    private GradientDrawable mUnderShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x55000000, 0x00000000});

    public SimulationPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMove(Canvas canvas) {
        float offset = getOffset();
        if (mDirection == Direction.NEXT) {
            // 当前页从右边翻起，折线从 w 移到 0
            drawFold(canvas, mCurBitmap, mNextBitmap, mScreenWidth + offset);
        } else {
            // 上一页从左边翻回来，折线从 0 移到 w
            drawFold(canvas, mNextBitmap, mCurBitmap, offset);
        }
    }

    /**
     * @param turning 被翻的页面
     * @param under   下面的页面
     * @param fold    折线的x坐标，折过去的页边在 2*fold-w
     */
    private void drawFold(Canvas canvas, Bitmap turning, Bitmap under, float fold) {
        // Mirroring about the fold moves x = w to 2*fold - w, the folded edge. For example, w =
        // 1080 and fold = 800 give edge 520, so the front shows 0..520, the back 520..800 and the
        // page beneath 800..1080. Once fold drops below w/2 the edge clamps to 0 and no front
        // remains.
        float edge = Math.max(0, 2 * fold - mScreenWidth);
        // 正面
        canvas.save();
        canvas.clipRect(0, 0, edge, mScreenHeight);
        canvas.drawBitmap(turning, 0, 0, null);
        canvas.restore();
        // 下层页面
        canvas.save();
        canvas.clipRect(fold, 0, mScreenWidth, mScreenHeight);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();
        mUnderShadow.setBounds((int) fold, 0, (int) fold + 40, mScreenHeight);
        mUnderShadow.draw(canvas);
        // 背面：以折线为轴的镜像
        canvas.save();
        canvas.clipRect(edge, 0, fold, mScreenHeight);
        // Flipping x about the fold maps x to 2*fold - x, so the part of the page right of the
        // fold lands reflected inside the clip.
        canvas.scale(-1, 1, fold, 0);
        canvas.drawBitmap(turning, 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.clipRect(edge, 0, fold, mScreenHeight);
        canvas.drawColor(BACK_COLOR);
        canvas.restore();
        mFoldShadow.setBounds((int) fold - 30, 0, (int) fold, mScreenHeight);
        mFoldShadow.draw(canvas);
    }
}
