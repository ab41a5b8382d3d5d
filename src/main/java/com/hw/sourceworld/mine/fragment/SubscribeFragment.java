/*
 * Shows a paged list of consumption records in a vertical RecyclerView and opens a detail screen
 * when a record is tapped. newInstance stores the record type in the arguments, onInit copies it
 * into mType, and onLoad passes mType with the base class's mPage to
 * ConsumePresenter.getConsumeRecord. getAdapter and getDatas each create their object only once
 * and share one list, so the adapter shows whatever ends up in mDatas.
 */
package com.hw.sourceworld.mine.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.common.base.fragment.BaseRecyclerViewFragment;
import com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.adapter.ConsumeAdapter;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.presenter.ConsumePresenter;
import com.hw.sourceworld.mine.presenter.contract.ConsumeContract;

import java.util.ArrayList;
import java.util.List;

public class SubscribeFragment extends BaseRecyclerViewFragment<Consume, ConsumeContract.Presenter> implements ConsumeContract.View, ConsumeAdapter.ItemConsumeClickListenter {


    /**
     * These two strings are the type values sent with each record request and put into the detail
     * intent; mType starts as TYPE_SUBSCRIBE.
     */
    public static final String TYPE_SUBSCRIBE = "0";
    public static final String TYPE_REWARD = "1";

    private ConsumeAdapter mAdppter;
    private List<Consume> mDatas;
    private LayoutRecyclerviewBinding mBinding;
    private String mType = TYPE_SUBSCRIBE;   // 创建是为订阅消费，否者为打赏消费

    public static SubscribeFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The type is read from the arguments, so the fragment is expected to be created through
        // newInstance, which is what puts the "type" entry there.
        mType = getArguments().getString("type");
    }

    @Override
    public void onLoad(int tag) {
        mPresenter.getConsumeRecord(tag, mType, mPage);
    }

    @Override
    protected ConsumeContract.Presenter bindPresenter() {
        return new ConsumePresenter();
    }

    @Override
    public BaseAdapter getAdapter() {
        // Built once, so the click listener is set a single time and the adapter keeps the same
        // list that getDatas returns.
        if (mAdppter == null) {
            mAdppter = new ConsumeAdapter(getDatas());
            mAdppter.setListenter(this);
        }
        return mAdppter;
    }

    @Override
    public List<Consume> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        // The cast holds because getLayoutResId returns layout_recyclerview, whose generated
        // binding class is LayoutRecyclerviewBinding.
        mBinding = (LayoutRecyclerviewBinding) binding;
    }

    @Override
    public void onClick(String bookid, String type) {
        // The detail screen is reached through an implicit action string, so an activity must
        // declare this action or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.sourceworld_mine_consume_detail");
        intent.putExtra("bookid", bookid);
        // The detail screen gets this fragment's mType, not the type argument passed in by the
        // adapter's callback.
        intent.putExtra("type", mType);
        startActivity(intent);
    }
}
