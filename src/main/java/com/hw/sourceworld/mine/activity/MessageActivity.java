/*
 * Shows a paged list of Message items under the title "我的信息", built on the shared recycler-view
 * activity base. The base class drives loading through onLoad, which forwards the load tag and the
 * inherited page counter mPage to the presenter. getAdapter and getDatas each create their object
 * lazily, and the adapter wraps the very list that getDatas returns. A tapped item reports back
 * through onClick(int), which fires an implicit intent carrying that item's id.
 */
package com.hw.sourceworld.mine.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseRecyclerViewActivity;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.adapter.MessageAdapter;
import com.hw.sourceworld.mine.data.Message;
import com.hw.sourceworld.mine.databinding.ActivityMessageBinding;
import com.hw.sourceworld.mine.presenter.MessagePresenter;
import com.hw.sourceworld.mine.presenter.contract.MessageContract;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseRecyclerViewActivity<Message, MessageContract.Presenter> implements MessageContract.View, MessageAdapter.ItemConsumeClickListenter {
    private ActivityMessageBinding mBinding;
    private MessageAdapter mAdapter;
    private List<Message> mDatas;

    @Override
    protected MessageContract.Presenter bindPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onInitEvents() {
        // The base setup runs first. mBinding is assigned only in initBinding, so that method must
        // already have run or the title-bar lines below would hit a null binding.
        super.onInitEvents();
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.tvBooktitle.setText("我的信息");
    }

    @Override
    public void onLoad(int tag) {
        // mPage is not declared in this class; it is inherited, so the paging state lives in the
        // base class and is only read here.
        mPresenter.getMessageList(tag,mPage);
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            // Passing getDatas() rather than mDatas makes sure the list exists first, and the
            // adapter and getDatas then share that same list instance.
            mAdapter = new MessageAdapter(getDatas());
            // Registers this activity so that item taps arrive in onClick(int).
            mAdapter.setListenter(this);
        }
        return mAdapter;
    }

    @Override
    public List<Message> getDatas() {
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
        return R.layout.activity_message;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityMessageBinding) binding;
    }

    @Override
    public void onClick(int fid) {
        Intent intent = new Intent("android.intent.action.sw_bookcomment_detail");
        // The id travels as a String extra, for example fid 42 becomes "42".
        intent.putExtra("fid", fid+"");
        startActivity(intent);
    }
}
