/*
 * Data-binding RecyclerView adapter over a list, with one optional header view placed at position
 * 0 ahead of the rows. onCreateViewHolder wraps the header in a holder with no binding and
 * inflates getInflateId() for every other row. onBindViewHolder then puts the item into that
 * binding through hook methods that subclasses override. While a header is set, every
 * position-based method shifts by one, so getItemCount, getItemViewType and getData must agree on
 * that offset.
 */
package com.hw.sourceworld.common.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.common.list.IRecyclerViewAdapterEvent;

import java.util.List;

/**
 * <p>Description: ADAPTER 基类</p>
 */
public abstract class BaseAdapter<D> extends RecyclerView.Adapter<BaseAdapter.RecyclerVH> {

    private IRecyclerViewAdapterEvent event;

    public BaseAdapter(Context context, List<D> datas) {
        mDatas = datas;
    }

    public BaseAdapter(List<D> datas){
        mDatas = datas;
    }
    /*---------------------------------添加headerview-----------------------------------*/
    public static final int TYPE_HEADER = 1;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private List<D> mDatas;
    public static final int HEADVIEW = -1;

    /**
     * Maps an adapter position to a list index: with a header, position 3 reads mDatas.get(2);
     * without one it reads mDatas.get(3).
     */
    public D getData(int position){
        if (mHeaderView != null){
            return mDatas.get(position - 1);
        }else {
            return mDatas.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerVH holder = null;
        // The header holder gets no binding, which is why onBindViewHolder returns before touching
        // it; the HEADVIEW tag marks the view as the header.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            mHeaderView.setTag(HEADVIEW);
            holder= new RecyclerVH(mHeaderView);
            return holder;
        }
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getInflateId(), parent, false);
        holder = new RecyclerVH(dataBinding.getRoot());
        holder.setBinding(dataBinding);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == TYPE_HEADER){
           return;
        }
        D data = getData(position);
        ViewDataBinding binding = holder.getBinding();
        // Integer.MIN_VALUE is the default meaning no variable, so the item and the event are
        // bound only when a subclass overrides the matching id.
        if (getVariableId() != Integer.MIN_VALUE) {
            binding.setVariable(getVariableId(), data);
        }
        onBindViewData(binding, data);
        if (event != null && getVariableEventId() != Integer.MIN_VALUE) {
            holder.getBinding().setVariable(getVariableEventId(), event);
        }
        // Applies the variables now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        binding.executePendingBindings();

    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Adding or removing the header shifts every position and the count, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * Holder for both kinds of row; binding stays null for the header holder because only normal
     * rows call setBinding.
     */
    public static class RecyclerVH extends RecyclerView.ViewHolder{
        private ViewDataBinding binding;

        public RecyclerVH(View itemView) {
            super(itemView);
           if(itemView.getTag() ==null ||  ((int)itemView.getTag()!=HEADVIEW)){
           }
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
    /**
     * Layout inflated with data binding for every normal row.
     */
    public abstract int getInflateId();

    //获取VariableId
    protected int getVariableId() {
        return Integer.MIN_VALUE;
    }

    protected int getVariableEventId() {
        return Integer.MIN_VALUE;
    }

    /**
     * Hook run after the item variable is set and before the event variable and
     * executePendingBindings.
     */
    protected void onBindViewData(ViewDataBinding binding, D data) {

    }

    public void setEvent(IRecyclerViewAdapterEvent event) {
        this.event = event;
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 even when a header is set; five items with a header give 6.
        return mDatas == null?0:mHeaderView == null? mDatas.size() : mDatas .size()+1;
    }
}
