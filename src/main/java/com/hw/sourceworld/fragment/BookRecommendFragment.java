/*
 * Shows the novel recommendation list in a vertical RecyclerView, asking RecommendPresenter for
 * entries of the BOOK_RECOMMEND category and opening a details screen when an entry is clicked.
 * The adapter is created lazily over the list from getDatas and registers this fragment as its
 * click listener.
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

public class BookRecommendFragment extends BaseRecyclerViewFragment<RecommendInfo, RecommendContract.Presenter> implements RecommendAdapter.IRecommendClickListener{

    private LayoutRecyclerviewBinding mBinding;
    private List<RecommendInfo> mDatas;
    private RecommendAdapter mAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (LayoutRecyclerviewBinding)binding;
    }


    @Override
    public void onLoad(int tag) {
        // Passes the base class's current page together with the category constant; the cartoon
        // tab uses the same presenter with a different constant.
        mPresenter.loadRecommend(tag, mPage, MainConstant.BOOK_RECOMMEND);
    }


    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null){
            // The adapter is handed the very list instance getDatas keeps, so changes made to that
            // list are what the adapter reads.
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecommendContract.Presenter bindPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void onClick(View view) {
        // The clicked view carries its RecommendInfo as tag; the book id goes out as a string
        // extra, and a type matching neither constant opens nothing.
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
