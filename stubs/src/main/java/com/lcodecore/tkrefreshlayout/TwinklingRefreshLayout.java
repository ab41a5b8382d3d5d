/*
 * Imitates the library's pull-to-refresh layout only as far as the app needs: vertical drags over
 * its single list child open a header or bottom view and fire the listener's onRefresh or
 * onLoadMore, and every height change is applied at once, without the library's animations.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout, not served by any
 * registry), with the members this app calls. It holds one list child: a pull down while the list
 * is at its top opens the header and, once pulled past the header height, calls onRefresh; a pull
 * up at the list's end does the same with the bottom view and onLoadMore. With auto load more on,
 * scrolling a RecyclerView child to its end also calls onLoadMore. finishRefreshing and
 * finishLoadmore close the header or bottom view again.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mListener;
    private boolean mAutoLoadMore;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    private final int mTouchSlop;

    private float mDownY;
    // 1 while the header is pulled down, -1 while the bottom view is pulled up, 0 otherwise
    private int mPull;
    private float mPullHeight;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header and bottom heights here are fixed dp values and attrs is never read, unlike
        // the library, which can also take these heights from XML attributes.
        float density = getResources().getDisplayMetrics().density;
        mHeadHeight = 60 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 50 * density;
        mMaxBottomHeight = 100 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View list = getListView();
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        addView(headerView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView.getView());
        }
        mBottomView = bottomView;
        addView(bottomView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    setHeaderHeight(0);
                    mHeaderView.reset();
                }
            });
        }
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
            // The bottom view snaps shut here as soon as onFinish returns, whereas the library
            // animates its height back to zero.
            setBottomHeight(0);
            mBottomView.reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return mPull != 0 || startPull(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    startPull(ev.getY());
                } else {
                    pull(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an end the list has
     * reached.
     */
    private boolean startPull(float y) {
        View list = getListView();
        float dy = y - mDownY;
        if (list == null || mRefreshing || mLoadingMore) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && mHeaderView != null && !list.canScrollVertically(-1)) {
            mPull = 1;
        } else if (dy < -mTouchSlop && mEnableLoadmore && mBottomView != null && !list.canScrollVertically(1)) {
            mPull = -1;
        } else {
            return false;
        }
        mDownY = y;
        mPullHeight = 0;
        return true;
    }

    private void pull(float dy) {
        if (mPull == 1) {
            mPullHeight = Math.max(0, Math.min(dy / 2, mMaxHeadHeight));
            setHeaderHeight(mPullHeight);
            mHeaderView.onPullingDown(mPullHeight / mHeadHeight, mMaxHeadHeight, mHeadHeight);
        } else if (mPull == -1) {
            mPullHeight = Math.max(0, Math.min(-dy / 2, mMaxBottomHeight));
            setBottomHeight(mPullHeight);
            mBottomView.onPullingUp(mPullHeight / mBottomHeight, mMaxBottomHeight, mBottomHeight);
        }
    }

    private void release() {
        if (mPull == 1) {
            if (mPullHeight >= mHeadHeight) {
                mRefreshing = true;
                setHeaderHeight(mHeadHeight);
                mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
                if (mListener != null) {
                    mListener.onRefresh(this);
                }
            } else {
                mHeaderView.onPullReleasing(0, mMaxHeadHeight, mHeadHeight);
                setHeaderHeight(0);
            }
        } else if (mPull == -1) {
            if (mPullHeight >= mBottomHeight) {
                startLoadMore();
            } else {
                mBottomView.onPullReleasing(0, mMaxBottomHeight, mBottomHeight);
                setBottomHeight(0);
            }
        }
        mPull = 0;
    }

    private void startLoadMore() {
        if (mLoadingMore || mRefreshing || !mEnableLoadmore || mBottomView == null) {
            return;
        }
        mLoadingMore = true;
        setBottomHeight(mBottomHeight);
        mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private void setHeaderHeight(float height) {
        setPullHeight(mHeaderView.getView(), height, height);
    }

    private void setBottomHeight(float height) {
        setPullHeight(mBottomView.getView(), height, -height);
    }

    /** Opens the header or bottom view to the height and moves the list by as much. */
    private void setPullHeight(View pulled, float height, float listTranslation) {
        pulled.getLayoutParams().height = (int) height;
        pulled.requestLayout();
        View list = getListView();
        if (list != null) {
            list.setTranslationY(listTranslation);
        }
    }

    private View getListView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeaderView == null || child != mHeaderView.getView())
                    && (mBottomView == null || child != mBottomView.getView())) {
                return child;
            }
        }
        return null;
    }
}
