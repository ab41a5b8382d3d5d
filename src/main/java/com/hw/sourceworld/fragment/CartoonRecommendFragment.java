/*
 * Shows the cartoon recommendation list, built like the novel list but loading the
 * CARTOON_RECOMMEND category from RecommendPresenter. Entries feed a lazily created
 * RecommendAdapter with a linear layout, and a click opens a novel or cartoon details screen
 * according to the entry's own book type, not according to this tab.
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

import java.util.ArrayList;
import java.util.List;

public class CartoonRecommendFragment extends BaseRecyclerViewFragment<RecommendInfo, RecommendContract.Presenter> implements RecommendAdapter.IRecommendClickListener  {

    private LayoutRecyclerviewBinding mBinding;
    private List<RecommendInfo> mDatas;
    private RecommendAdapter mAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (LayoutRecyclerviewBinding) binding;
    }

    @Override
    public void onLoad(int tag) {
        // The tag comes from the base class and is forwarded unchanged with the current page.
        mPresenter.loadRecommend(tag, mPage, MainConstant.CARTOON_RECOMMEND);
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null){
            // Built once and bound to the same list getDatas returns, with this fragment as click
            // listener.
            mAdapter = new RecommendAdapter(this.getDatas());
            mAdapter.setIRecommendClickListener(this);
        }
        return mAdapter;
    }

    @Override
    public List<RecommendInfo> getDatas() {
        if (mDatas == null){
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
    public void onClick(View view) {
        // Example: an entry with book_type equal to TYPE_CARTOON and book_id 42 starts the cartoon
        // detail action with extra bookid "42"; any other type does nothing.
        RecommendInfo recommendInfo = (RecommendInfo)view.getTag();
        int booktype = recommendInfo.getBook_type();
        if(booktype == MainConstant.TYPE_BOOK){
            startActivity(new Intent("android.intent.action.sw_bookdetails")
                    .putExtra("bookid", ""+recommendInfo.getBook_id()));
        }else if(booktype == MainConstant.TYPE_CARTOON){
            startActivity(new Intent("android.intent.action.sw_cartoon_detail")
                    .putExtra("bookid", ""+recommendInfo.getBook_id()));
        }
    }
}
