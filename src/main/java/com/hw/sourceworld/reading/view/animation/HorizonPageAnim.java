/*
 * Drives a page turn from touch input or from direct calls. onTouchEvent and turnPage record a
 * start point and a direction, ask the listener whether a page exists that way, and hand the
 * remaining travel to a Scroller. scrollAnim then feeds the scroller's position back in as the
 * touch point until finishAnim ends the turn. While isRunning is set, subclasses draw from the two
 * bitmaps and getOffset; otherwise drawStatic shows a single bitmap. A cancelled turn swaps the
 * bitmaps back and calls pageCancel.
 */
package com.hw.sourceworld.reading.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 翻页动画基类
 * <p>
 * mCurBitmap 是翻页前显示的页面，mNextBitmap 是翻到的页面。翻页开始时两者交换，
 * 新页面画到 mNextBitmap 上；翻页取消时动画结束后再换回来，静止时总是显示 mNextBitmap。
 * 子类根据手指相对按下点的位移(dx/dy)绘制移动过程。
 */
public abstract class HorizonPageAnim {

    public interface OnPageChangeListener {
        /** 翻到上一页，没有上一页时返回false */
        boolean hasPrev();

        /** 翻到下一页，没有下一页时返回false */
        boolean hasNext();

        /** 翻页取消，恢复到原来的页面 */
        void pageCancel();
    }

    public enum Direction {
        NONE, NEXT, PRE
    }

    /**
     * Time in milliseconds for a full screen of travel; shorter travel gets a proportionally
     * shorter time.
     */
    private static final int ANIM_DURATION = 400;

    protected View mView;
    protected Scroller mScroller;
    protected OnPageChangeListener mListener;
    /**
     * Stays NONE until a drag passes the slop or turnPage picks a side, and goes back to NONE when
     * turnPage finds no page.
     */
    protected Direction mDirection = Direction.NONE;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected float mStartX;
    protected float mStartY;
    protected float mTouchX;
    protected float mTouchY;
    //上下方向翻页
    protected boolean isVertical = false;
    protected boolean isRunning = false;
    /**
     * True when the last movement went against the turn direction. It decides whether startAnim
     * heads back to the start and whether finishAnim swaps the bitmaps back.
     */
    protected boolean isCancel = false;
    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;

    /**
     * Records whether the current gesture passed the touch slop; if it is still false at
     * ACTION_UP, the gesture counts as a tap.
     */
    private boolean isMove = false;
    /**
     * Set when the listener has no page in the chosen direction; the rest of the gesture is then
     * ignored until the next ACTION_DOWN.
     */
    private boolean noNext = false;
    private int mTouchSlop;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        mScreenWidth = w;
        mScreenHeight = h;
        mView = view;
        mListener = listener;
        mScroller = new Scroller(view.getContext(), new LinearInterpolator());
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // RGB_565 uses two bytes per pixel and has no alpha, so a 1080×1920 page takes about 4 MB.
        // w and h must be positive, or createBitmap throws.
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    }

    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ends any running animation first, so the new gesture starts from a settled page.
                abortAnim();
                mStartX = x;
                mStartY = y;
                setTouchPoint(x, y);
                mDirection = Direction.NONE;
                isMove = false;
                noNext = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (noNext) break;
                if (!isMove) {
                    // The move is ignored only while both axes stay under the slop. With slop 24
                    // and start x 500, a move to x 470 (30 px) starts the drag.
                    if (Math.abs(x - mStartX) < mTouchSlop && Math.abs(y - mStartY) < mTouchSlop) break;
                    isMove = true;
                    float delta = isVertical ? y - mStartY : x - mStartX;
                    // Only the main axis decides: a positive delta means PRE. A delta of exactly
                    // 0, as with a purely vertical move in horizontal mode, gives NEXT.
                    mDirection = delta > 0 ? Direction.PRE : Direction.NEXT;
                    if (!(mDirection == Direction.NEXT ? mListener.hasNext() : mListener.hasPrev())) {
                        noNext = true;
                        break;
                    }
                    // This is set before the first invalidate, so draw switches to drawMove from
                    // the first frame.
                    isRunning = true;
                }
                // 手指往回移动即视为取消翻页
                float step = isVertical ? y - mTouchY : x - mTouchX;
                if (step != 0) {
                    // On the first counted move, the touch point is still the start point, so the
                    // step equals the delta and isCancel starts false. A zero step keeps the
                    // previous value.
                    isCancel = mDirection == Direction.NEXT ? step > 0 : step < 0;
                }
                setTouchPoint(x, y);
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For a tap, the screen width is halved with integer division, so at 1080 a tap at
                // x ≥ 540 turns forward. The boolean that turnPage returns is not used here.
                if (!isMove) {
                    // 点击：右半边下一页，左半边上一页
                    turnPage(x >= mScreenWidth / 2, x, y);
                } else if (!noNext) {
                    // When noNext is set, the release does nothing and the page stays as it is.
                    startRunning();
                }
                break;
        }
    }

    /**
     * 不经拖动直接翻一页(点击或按键)
     */
    public boolean turnPage(boolean next, float x, float y) {
        // A tap during an animation completes the earlier turn before a new one starts.
        abortAnim();
        mDirection = next ? Direction.NEXT : Direction.PRE;
        if (!(next ? mListener.hasNext() : mListener.hasPrev())) {
            // On this early return, isRunning stays false, so nothing is animated.
            mDirection = Direction.NONE;
            return false;
        }
        isCancel = false;
        mStartX = x;
        mStartY = y;
        // The touch point equals the start point, so the distance moved is 0 and the animation
        // covers the full size.
        setTouchPoint(x, y);
        startRunning();
        return true;
    }

    private void startRunning() {
        isRunning = true;
        startAnim();
        // 没有启动滚动(如无动画)时直接结束
        if (mScroller.isFinished()) {
            finishAnim();
        }
        mView.invalidate();
    }

    /**
     * 从当前位置滚动到翻页完成(或取消时回到按下点)的位置
     */
    public void startAnim() {
        int size = isVertical ? mScreenHeight : mScreenWidth;
        float moved = isVertical ? mTouchY - mStartY : mTouchX - mStartX;
        // The target is the final offset from the start point: -size for NEXT, +size for PRE, or 0
        // to go back on cancel.
        float target = isCancel ? 0 : (mDirection == Direction.NEXT ? -size : size);
        int distance = (int) (target - moved);
        // Integer arithmetic: width 1080, NEXT, moved -300 gives distance -780 and 400·780/1080 =
        // 288 ms; cancelled, it gives distance 300 and 111 ms. A size of 0 would divide by zero.
        int duration = ANIM_DURATION * Math.abs(distance) / size;
        if (isVertical) {
            // The scroll starts at the current touch point and moves by target minus moved, so it
            // ends exactly at the start point plus the target.
            mScroller.startScroll((int) mTouchX, (int) mTouchY, 0, distance, duration);
        } else {
            mScroller.startScroll((int) mTouchX, (int) mTouchY, distance, 0, duration);
        }
    }

    public void scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            // The scroller's position becomes the touch point, so getOffset and drawMove follow
            // the animation the same way they follow a finger.
            setTouchPoint(mScroller.getCurrX(), mScroller.getCurrY());
            if (mScroller.isFinished()) {
                finishAnim();
            }
            mView.postInvalidate();
        }
    }

    public void abortAnim() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            // Jumping to the final position makes an interrupted animation end as if it had run to
            // completion, whether forward or back.
            setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
        }
        if (isRunning) {
            finishAnim();
        }
    }

    private void finishAnim() {
        isRunning = false;
        if (isCancel) {
            // Swapping back restores the original page into mNextBitmap, which drawStatic then
            // shows, since isCancel is cleared on the next line.
            changePage();
            isCancel = false;
            mListener.pageCancel();
        }
    }

    /**
     * 翻页开始时交换两张页面
     */
    public void changePage() {
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    public void drawStatic(Canvas canvas) {
        // mCurBitmap is shown only while isCancel is still set and no animation is running.
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    public abstract void drawMove(Canvas canvas);

    public boolean isRunning() {
        return isRunning;
    }

    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    protected void setTouchPoint(float x, float y) {
        mTouchX = x;
        mTouchY = y;
    }

    /**
     * 相对按下点的位移，下一页方向限定在[-size,0]，上一页方向限定在[0,size]
     */
    protected float getOffset() {
        int size = isVertical ? mScreenHeight : mScreenWidth;
        float offset = isVertical ? mTouchY - mStartY : mTouchX - mStartX;
        if (mDirection == Direction.NEXT) {
            // For NEXT, the offset is held in [-size, 0]: with width 1080, +50 becomes 0 and -1200
            // becomes -1080. For PRE, it is held in [0, size].
            return Math.max(-size, Math.min(0, offset));
        }
        return Math.max(0, Math.min(size, offset));
    }
}
