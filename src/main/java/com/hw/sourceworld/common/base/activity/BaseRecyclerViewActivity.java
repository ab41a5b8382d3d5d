/*
 * Gives list screens one paged RecyclerView flow on top of BaseMvpActivity: onInit finds the
 * refresh layout and list, onInitEvents installs header and footer views and the refresh and
 * load-more listeners, and processLogic starts the first load. Each load calls onLoad with a flag;
 * the answer comes back through show, refresh or loadMore, or through showErrorMsg on failure, and
 * complete switches the no-data and load-fail placeholders. Subclasses supply the data list,
 * adapter and layout manager.
 */
package com.hw.sourceworld.common.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.sourceworld.common.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.common.base.entity.BaseEntity;
import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.common.list.IRecyclerView;
import com.hw.sourceworld.common.widgets.ui.ButtomRefreshView;
import com.hw.sourceworld.common.widgets.ui.PullRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * Load flags: 1 = initial load, 2 = pull-to-refresh, 3 = load more.
 */
public abstract class BaseRecyclerViewActivity<D extends BaseEntity, T extends BaseRecyclerViewContract.Presenter>
        extends BaseMvpActivity<T> implements BaseRecyclerViewContract.View<D>, IRecyclerView {

    public TwinklingRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    /**
     * Current page for paging. A refresh sets it back to 1 and each load-more advances it before
     * the request; a failed load-more takes it back.
     */
    protected int mPage = 1;

    protected ButtomRefreshView loadingView;
    protected PullRefreshView headerView;
    private long refreshMillis;
    private Toast mToast;

    @Override
    protected void processLogic() {
        super.processLogic();
        onLoad(HTTP_REQUEST_DEFAULT);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The layout must contain views with ids refresh and recyclerview; otherwise these fields
        // are null and onInitEvents fails on mRefreshLayout.
        mRefreshLayout = mBinding.getRoot().findViewById(R.id.refresh);
        mRecyclerView = mBinding.getRoot().findViewById(R.id.recyclerview);
    }

    @Override
    protected void onInitEvents() {
        headerView = new PullRefreshView(this);
        mRefreshLayout.setHeaderView(headerView);
        loadingView = new ButtomRefreshView(this);
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setAutoLoadMore(true);
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Start time of the pull, read by refresh to hold the header for at least one
                // second.
                refreshMillis = System.currentTimeMillis();
                mPage = 1;
                onLoad(HTTP_REQUEST_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // mPage advances before the request; showErrorMsg takes it back if it fails.
                mPage++;
                onLoad(HTTP_REQUEST_LOAD_MORE);
            }
        });
    }


    @Override
    public void show(List<D> datas) {
        // show replaces the whole list and sets the adapter and layout manager again on every
        // call, so it suits a first load rather than paging.
        if (getDatas().size() > 0) {
            getDatas().clear();
        }
        getDatas().addAll(datas);
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setLayoutManager(getLayoutManager());
    }

    @Override
    public void refresh(List<D> datas) {
        // keep the refresh header visible for at least one second
        long refreshTime = System.currentTimeMillis() - refreshMillis;
        if (refreshTime < 1000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.finishRefreshing();
                }
            }, 1000 - refreshTime);
        } else {
            mRefreshLayout.finishRefreshing();
        }
        // An empty refresh keeps the old items on screen rather than clearing them.
        if (datas.size() > 0) {
            getDatas().clear();
            getDatas().addAll(datas);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore(List<D> datas) {
        // Items are appended at the end; the footer is closed even when the page is empty.
        getDatas().addAll(datas);
        getAdapter().notifyDataSetChanged();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showErrorMsg(String errorMsg, int flag) {
        // Flags 2 and 3 close the header or footer after a fixed 1 s delay; flag 1 has nothing to
        // close. The handler posts to the main thread, so callers may be on any thread.
        switch (flag) {
            case HTTP_REQUEST_REFRESH:
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefreshing();
                    }
                }, 1000);
                break;
            // Example: loading page 3 fails, mPage goes back to 2, and the next load-more asks for
            // page 3 again.
            case HTTP_REQUEST_LOAD_MORE:
                // the failed page is asked for again by the next load-more
                mPage--;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishLoadmore();
                    }
                }, 1000);
                break;
        }
        // The toast is shown for every flag, including 1, on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void showError() {
            showLoadFail(true);
    }

    @Override
    public void complete() {
        // The failure view is hidden and the no-data placeholder is shown exactly when getDatas is
        // empty.
        showLoadFail(false);
        if (getDatas().size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
    }

    /**
     * 显示无数据的占位图
     *
     * @param isShow
     */
    public void showNoData(boolean isShow) {

        LinearLayout noData = mBinding.getRoot().findViewById(R.id.ly_no_data);
        if (noData != null) {
            if (isShow) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
        }
    }

    public void showLoadFail(boolean isShow) {

        LinearLayout loadFail = mBinding.getRoot().findViewById(R.id.ly_load_fail);
        TextView tv_load = mBinding.getRoot().findViewById(R.id.tv_load);
        if (loadFail != null && tv_load != null) {
            if (isShow) {
                loadFail.setVisibility(View.VISIBLE);
                // A new listener replaces the old one each time the view is shown, so repeated
                // failures do not stack retries.
                tv_load.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying from the failure view reloads with flag 1, from the first
                        // page.
                        mPage = 1;
                        onLoad(HTTP_REQUEST_DEFAULT);
                    }
                });
            } else {
                loadFail.setVisibility(View.GONE);
            }
        }
    }

    public void showToast(String text) {
        // One Toast is reused, so a new message replaces the text of the current one instead of
        // queueing another.
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * Must return the same mutable list the adapter reads: show, refresh and loadMore change it in
     * place and then only notify the adapter.
     */
    public abstract List<D> getDatas();

    @Override
    public abstract BaseAdapter getAdapter();

    public abstract RecyclerView.LayoutManager getLayoutManager();
}
