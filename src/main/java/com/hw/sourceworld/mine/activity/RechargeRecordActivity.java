/*
 * Shows a paged list of RechargeRecordInfo items under the title "充值记录", built on the shared
 * recycler-view activity base. The base calls onLoad with a load state, and that state is passed
 * to the presenter together with the inherited page counter mPage. getDatas lazily creates one
 * list, and getAdapter lazily wraps that same list, so the adapter and the data accessor share one
 * instance. Unlike the message list, this activity registers no item click listener with its
 * adapter.
 */
package com.hw.sourceworld.mine.activity;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseRecyclerViewActivity;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.adapter.RechargeRecordAdapter;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;
import com.hw.sourceworld.mine.databinding.ActivityRechargeRecordBinding;
import com.hw.sourceworld.mine.presenter.RechargeRecordPresenter;
import com.hw.sourceworld.mine.presenter.contract.RechargeRecordContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseRecyclerViewActivity<RechargeRecordInfo,RechargeRecordContract.Presenter> implements RechargeRecordContract.View {
    private ActivityRechargeRecordBinding mBinding;
    private RechargeRecordAdapter mAdapter;
    private List<RechargeRecordInfo> mDatas;

    @Override
    protected RechargeRecordContract.Presenter bindPresenter() {
        return new RechargeRecordPresenter();
    }


    @Override
    public void onLoad(int state) {
        // mPage is only read here; the base class owns the paging state.
        mPresenter.getRechargeRecord(state,mPage);
    }

    @Override
    protected void onInitEvents() {
        // The base setup runs first. mBinding must already have been set by initBinding, or the
        // title-bar lines below would hit a null binding.
        super.onInitEvents();
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.tvBooktitle.setText("充值记录");
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            // Calling getDatas() creates the list if needed, so the adapter and getDatas hold the
            // same list.
            mAdapter = new RechargeRecordAdapter(getDatas());
        }
        return mAdapter;
    }

    @Override
    public List<RechargeRecordInfo> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A fresh vertical linear manager is built on every call.
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityRechargeRecordBinding) binding;
    }
}
