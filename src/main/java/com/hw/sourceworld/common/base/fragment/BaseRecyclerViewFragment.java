/*
 * List fragment that shows pages fetched by its presenter in a RecyclerView inside a
 * TwinklingRefreshLayout. onInit looks up both views, onInitEvents installs the pull and bottom
 * indicator views and the refresh listener, and processLogic starts the first load. The presenter
 * answers through show, refresh or loadMore, chosen by the request flag, and then calls complete.
 * On failure it calls showErrorMsg and showError instead. getDatas() is the list that these
 * methods replace or extend before the adapter is told about it.
 */
package com.hw.sourceworld.common.base.fragment;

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
 * <p>Description: MVP模式 列表FRAGMENT基类</p>
 */
public abstract class BaseRecyclerViewFragment<D extends BaseEntity, T extends BaseRecyclerViewContract.Presenter> extends BaseMVPFragment<T>
        implements BaseRecyclerViewContract.View<D>, IRecyclerView {

    public RecyclerView mRecyclerView;
    public TwinklingRefreshLayout mRefreshLayout;
    /**
     * Set when a pull-refresh starts and read by refresh to work out how long the indicator has
     * already been visible.
     */
    private long refreshMillis;

    protected PullRefreshView headerView;
    protected ButtomRefreshView loadingView;


    /**
     * Page sent with each load. It starts at 1, is reset to 1 on refresh and is increased before a
     * load more, and decreased again when that load more fails.
     */
    protected int mPage = 1;

    private Toast mToast;

    @Override
    public abstract BaseAdapter getAdapter();

    public abstract List<D> getDatas();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    protected void processLogic() {
        super.processLogic();
        //获取数据
        onLoad(HTTP_REQUEST_DEFAULT);
    }


    @Override
    protected void onInit() {
        super.onInit();
        // The layout bound to mBinding needs both ids, because onInitEvents and the result methods
        // use these fields without null checks.
        mRefreshLayout = mBinding.getRoot().findViewById(R.id.refresh);
        mRecyclerView = mBinding.getRoot().findViewById(R.id.recyclerview);
    }

    @Override
    protected void onInitEvents() {


        headerView = new PullRefreshView(getContext());
        mRefreshLayout.setHeaderView(headerView);
        loadingView = new ButtomRefreshView(getContext());
        mRefreshLayout.setBottomView(loadingView);

        initListener();
    }


    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshMillis = System.currentTimeMillis();
                mPage = 1;
                //刷新
                onLoad(HTTP_REQUEST_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPage++;
                //加载
                onLoad(HTTP_REQUEST_LOAD_MORE);
            }
        });
    }

    @Override
    public void show(List<D> datas) {
        // A first load or a retry replaces whatever the list held; the adapter and layout manager
        // are attached only here and in refresh, after data has arrived.
        if (getDatas().size() > 0) {
            getDatas().clear();
        }

        getDatas().addAll(datas);

        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setLayoutManager(getLayoutManager());
    }

    @Override
    public void refresh(List<D> datas) {
        // 刷新动画至少显示1秒
        long refreshTime = System.currentTimeMillis() - refreshMillis;
        // Example: data arriving 300 ms after the pull finishes the indicator another 700 ms
        // later, while data arriving at 1200 ms finishes it at once. new Handler() uses the
        // calling thread's looper, which is the main thread when the presenter's subscriber calls
        // in.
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

        getDatas().clear();
        getDatas().addAll(datas);

        getAdapter().notifyDataSetChanged();
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setLayoutManager(getLayoutManager());

    }

    @Override
    public void loadMore(List<D> datas) {
        getDatas().addAll(datas);
        getAdapter().notifyDataSetChanged();

        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showErrorMsg(String errorMsg, int flag) {
        // HTTP_REQUEST_DEFAULT has no case because a first load starts no indicator; the other two
        // stop theirs after a fixed one-second delay on the main looper.
        switch (flag) {
            case HTTP_REQUEST_REFRESH:
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefreshing();
                    }
                }, 1000);
                break;
            case HTTP_REQUEST_LOAD_MORE:
                // the failed page is asked for again by the next load more
                mPage--;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishLoadmore();
                    }
                }, 1000);
                break;
        }

        // The toast is posted to the UI thread, so callers may be on any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void showError() {
        // Shows the failure layout, whose retry button reloads from page 1.
        showLoadFail(true);
    }

    @Override
    public void complete() {
        showLoadFail(false);
        // Runs after every successful load, so the empty-state layout follows the list size: a
        // refresh that returns nothing shows it and a non-empty one hides it.
        if (getDatas().size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
    }

    public void showNoData(boolean isShow) {
        LinearLayout noData =  mBinding.getRoot().findViewById(R.id.ly_no_data);
        // The null checks let layouts without the empty-state or failure views still use this base
        // class.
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
                tv_load.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry goes back to page 1 with the default flag, so its result
                        // replaces the list through show.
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
        // One Toast is reused, so a new message replaces the text of the one on screen instead of
        // queueing behind it.
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
