/*
 * Turns touches and explicit requests into page turns for the reader. onSizeChanged records the
 * size, builds the centre menu area and the animation for the current PageMode, then has
 * PageLoader prepare for that size. onTouchEvent forwards drags to the animation object. The
 * animation asks back through mPageAnimListener whether a previous or next page exists: that
 * listener tells the TouchListener first and then lets PageLoader move. onDraw and computeScroll
 * delegate to the same animation, and PageLoader paints page content into the animation's next
 * bitmap through drawNextPage and drawCurPage.
 */
package com.hw.sourceworld.reading.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.view.animation.CoverPageAnim;
import com.hw.sourceworld.reading.view.animation.HorizonPageAnim;
import com.hw.sourceworld.reading.view.animation.NonePageAnim;
import com.hw.sourceworld.reading.view.animation.ScrollPageAnim;
import com.hw.sourceworld.reading.view.animation.SimulationPageAnim;
import com.hw.sourceworld.reading.view.animation.SlidePageAnim;
import com.hw.sourceworld.reading.view.ui.ChapterBuyPageView;

/**
 * 阅读页面的View：页面内容由{@link PageLoader}画到翻页动画的Bitmap上，本View负责触摸和翻页动画。
 */
public class PageView extends View {

    /**
     * Zero until onSizeChanged runs; setPageMode and getPageLoader read zero as not yet measured.
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    /**
     * Touch-down position. Each move is compared against it to decide whether the gesture has
     * become a drag.
     */
    private int mStartX = 0;
    private int mStartY = 0;
    /**
     * Cleared on every ACTION_DOWN and set once movement passes mTouchSlop. A gesture that ends
     * with it still false is handled as a tap.
     */
    private boolean isMove = false;
    /**
     * Decided once per gesture at ACTION_DOWN; while false, the gesture's move, up and cancel
     * events are dropped.
     */
    private boolean canTouch = true;
    // 点击此区域唤出菜单
    private RectF mCenterRect = null;
    private int mTouchSlop;

    /**
     * Kept even before measurement, so onSizeChanged can build the matching animation once the
     * size is known.
     */
    private PageMode mPageMode = PageMode.SIMULATION;
    /**
     * Null until the view has a nonzero size, and replaced by a fresh instance on every
     * setPageMode call after that.
     */
    private HorizonPageAnim mPageAnim;
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private ChapterBuyListener mChapterBuyListener;

    /**
     * Called by the animation when a turn starts or is abandoned. The TouchListener is notified
     * first, then PageLoader's return value decides whether the turn goes ahead.
     */
    private HorizonPageAnim.OnPageChangeListener mPageAnimListener = new HorizonPageAnim.OnPageChangeListener() {
        @Override
        public boolean hasPrev() {
            if (mTouchListener != null) {
                mTouchListener.prePage();
            }
            // mPageLoader must already exist through getPageLoader when a turn starts, because it
            // is used here without a null check.
            return mPageLoader.prev();
        }

        @Override
        public boolean hasNext() {
            if (mTouchListener != null) {
                mTouchListener.nextPage();
            }
            return mPageLoader.next();
        }

        @Override
        public void pageCancel() {
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
            mPageLoader.pageCancel();
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // The middle three fifths of the width and the middle third of the height, with integer
        // division done before RectF gets the values; for example 1080x1920 gives (216, 640) to
        // (864, 1280).
        mCenterRect = new RectF(w / 5, h / 3, w * 4 / 5, h * 2 / 3);
        // Rebuilds the animation at the new size, which also applies a mode that was requested
        // before the first measurement.
        setPageMode(mPageMode);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    /**
     * 设置翻页动画(PageLoader调用)
     */
    void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
        // Before measurement only the mode is stored; onSizeChanged calls back here once width and
        // height are nonzero.
        if (mViewWidth == 0 || mViewHeight == 0) return;
        switch (pageMode) {
            case COVER:
                mPageAnim = new CoverPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case SLIDE:
                mPageAnim = new SlidePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case NONE:
                mPageAnim = new NonePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case SCROLL:
                mPageAnim = new ScrollPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            // SIMULATION, and any mode not listed above, gets SimulationPageAnim.
            default:
                mPageAnim = new SimulationPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageAnim != null) {
            mPageAnim.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (mPageAnim != null) {
            mPageAnim.scrollAnim();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call's result is ignored. Returning true on every path keeps the rest of the
        // gesture coming to this view.
        super.onTouchEvent(event);
        if (mPageAnim == null) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                // With no TouchListener set, every gesture is accepted.
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                if (canTouch) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) break;
                if (!isMove) {
                    // Once the gesture counts as a drag it stays one, even if the finger returns
                    // near the start.
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                }
                mPageAnim.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canTouch) break;
                // For a tap, the purchase-page controls are checked first and then the centre
                // area. A tap on any of them is consumed and never reaches the animation.
                if (!isMove) {
                    // 购买页面上的订阅按钮和自动订阅勾选框
                    ChapterBuyPageView buyPageView = ChapterBuyPageView.getInstance();
                    if (!buyPageView.isBuy() && mChapterBuyListener != null) {
                        if (buyPageView.getRecFBuy().contains(x, y)) {
                            mChapterBuyListener.chapterBuy();
                            break;
                        }
                        if (buyPageView.getRecFCheckBox().contains(x, y)) {
                            mChapterBuyListener.setCheckBox();
                            break;
                        }
                    }
                    if (mCenterRect.contains(x, y)) {
                        if (mTouchListener != null) {
                            mTouchListener.center();
                        }
                        break;
                    }
                }
                // Drags, and taps outside the special areas, go to the animation, which decides
                // whether and which way to turn.
                mPageAnim.onTouchEvent(event);
                break;
        }
        return true;
    }

    /**
     * 翻到上一页(无拖动)
     */
    boolean autoPrevPage() {
        // Starts the turn from x = 0 at mid-height. Returns false if there is no animation yet or
        // the animation does not turn.
        return mPageAnim != null && mPageAnim.turnPage(false, 0, mViewHeight / 2);
    }

    /**
     * 翻到下一页(无拖动)
     */
    boolean autoNextPage() {
        // Mirrors autoPrevPage but starts from the right edge, x = mViewWidth.
        return mPageAnim != null && mPageAnim.turnPage(true, mViewWidth, mViewHeight / 2);
    }

    /**
     * 翻页时：交换页面并把新页面画上
     */
    void drawNextPage() {
        // The order matters: changePage swaps the bitmaps first, so the new content is drawn into
        // the freshly freed next bitmap.
        mPageAnim.changePage();
        mPageLoader.drawPage(mPageAnim.getNextBitmap());
    }

    /**
     * 重画当前显示的页面
     *
     * @param isUpdate 只是刷新(电量、时间)，翻页动画进行中时不画
     */
    public void drawCurPage(boolean isUpdate) {
        if (mPageAnim == null || mPageLoader == null) return;
        // A plain refresh during a running turn is skipped, so it does not repaint the bitmap the
        // animation is using.
        if (isUpdate && mPageAnim.isRunning()) return;
        mPageLoader.drawPage(mPageAnim.getNextBitmap());
        invalidate();
    }

    public PageLoader getPageLoader(BookData book) {
        // The loader is created once. Later calls return the same instance and ignore the book
        // argument.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, book);
            // If the view is already measured, the loader is sized now; otherwise onSizeChanged
            // does it later.
            if (mViewWidth != 0 && mViewHeight != 0) {
                mPageLoader.prepareDisplay(mViewWidth, mViewHeight);
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setChapterBuyListener(ChapterBuyListener chapterBuyListener) {
        mChapterBuyListener = chapterBuyListener;
    }

    /**
     * onTouch gates each gesture at ACTION_DOWN, and center reports a tap on the centre area.
     * prePage, nextPage and cancel fire just before PageLoader's matching calls.
     */
    public interface TouchListener {
        /**
         * @return false 本次触摸不处理(如刚收起菜单)
         */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    /**
     * Called only for taps, and only while ChapterBuyPageView reports that the chapter is not
     * bought.
     */
    public interface ChapterBuyListener {
        void chapterBuy();

        void setCheckBox();
    }
}
