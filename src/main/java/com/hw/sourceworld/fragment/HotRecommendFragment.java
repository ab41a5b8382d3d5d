/*
 * Shows a vertical list of hot recommendations and opens a book or cartoon detail screen when an
 * item is tapped. The base recycler fragment asks this class for the layout, adapter, data list
 * and layout manager, and calls onLoad to fetch a page through RecommendPresenter in the
 * HOT_RECOMMEND category. The adapter is built over the list that getDatas returns, so both always
 * refer to one list instance. Item taps come back through IRecommendClickListener.onClick, with
 * the tapped RecommendInfo stored as the view's tag.
 */
package com.hw.sourceworld.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.adapter.RecommendAdapter;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.common.base.fragment.BaseRecyclerViewFragment;
import com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.presenter.RecommendPresenter;
import com.hw.sourceworld.presenter.contract.RecommendContract;
import com.hw.sourceworld.recommend.RecommendInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐
 */

public class HotRecommendFragment extends BaseRecyclerViewFragment<RecommendInfo, RecommendContract.Presenter> implements RecommendAdapter.IRecommendClickListener{

    private RecommendAdapter mAdapter;
    private List<RecommendInfo> mDatas;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (LayoutRecyclerviewBinding)binding;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onLoad(int tag) {
        // The tag from the base class is passed through together with the base class's current
        // page counter, and HOT_RECOMMEND picks the category to load.
        mPresenter.loadRecommend(tag,mPage,MainConstant.HOT_RECOMMEND);
    }

    @Override
    public BaseAdapter getAdapter() {
        // Built once, so every call returns the same adapter and the click listener is registered
        // only one time.
        if(mAdapter == null){
            mAdapter = new RecommendAdapter(getDatas());
            mAdapter.setIRecommendClickListener(this);
        }
        return mAdapter;
    }

    @Override
    public List<RecommendInfo> getDatas() {
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    @Override
    protected RecommendContract.Presenter bindPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onClick(View v) {
        // The adapter is expected to put the item's RecommendInfo in the view tag; any other tag
        // makes this cast fail.
        RecommendInfo recommendInfo = (RecommendInfo)v.getTag();
        int booktype = recommendInfo.getBook_type();
        // Only the book and cartoon types open a screen; any other type opens nothing, but the
        // analytics event below is still sent.
        if(booktype==MainConstant.TYPE_BOOK) {
            // The book id is turned into a string by concatenation, so the detail screen reads
            // "bookid" as a String extra.
            startActivity(new Intent("android.intent.action.sw_bookdetails").putExtra("bookid", ""+recommendInfo.getBook_id()));
        }else if(booktype==MainConstant.TYPE_CARTOON){
            startActivity(new Intent("android.intent.action.sw_cartoon_detail").putExtra("bookid", ""+recommendInfo.getBook_id()));
        }
        MobclickAgent.onEvent(getActivity(), "um_event_hot_click");
    }
}
