/*
 * Binds each Consume purchase record into an item_consume_record row through data binding, loads
 * its book cover, and forwards taps on the row to an optional listener with the book id and book
 * type. onBindViewData stores the row's binding in mBinding, and onBindViewHolder then attaches
 * the click handler through that same field, so the two steps share it.
 */
package com.hw.sourceworld.mine.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.databinding.ItemConsumeRecordBinding;

import java.util.List;

public class ConsumeAdapter extends BaseAdapter<Consume> {
    private ItemConsumeClickListenter listenter;
    /**
     * Holds the binding last passed to onBindViewData; onBindViewHolder reads it after the super
     * call, so by then it must point at the row being bound.
     */
    private ItemConsumeRecordBinding mBinding;
    public ItemConsumeClickListenter getListenter() {
        return listenter;
    }

    public void setListenter(ItemConsumeClickListenter listenter) {
        this.listenter = listenter;
    }
    public ConsumeAdapter(List<Consume> datas) {
        super(datas);
    }

    @Override
    public int getInflateId() {
        return R.layout.item_consume_record;
    }

    @Override
    protected int getVariableId() {
        return BR.consume;
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, Consume data) {
        super.onBindViewData(binding, data);
        mBinding =(ItemConsumeRecordBinding) binding;
        // The cover is loaded on every bind, so a recycled row shows the cover of the record now
        // at its position.
        ImageLoader.loadBookCover(data.getCover_url(),mBinding.ivBookCover);
    }

    @Override
    public void onBindViewHolder(final RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        final Consume data = getData(position);
        mBinding.lyConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenter != null){
                    listenter.onClick(data.getBook_id(),data.getBook_type());
                }
            }
        });
    }

    /**
     * Receives the tapped record's book id and book type; it is a separate type from the detail
     * adapter's listener of the same name.
     */
    public interface ItemConsumeClickListenter {
        void onClick(String bookId,String type);
    }

}
