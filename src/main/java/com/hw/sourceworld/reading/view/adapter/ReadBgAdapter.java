/*
 * Shows a list of reading background drawables and puts a check mark on the chosen one. Each bind
 * paints the drawable and hides the mark. onBindViewHolder then shows the mark only on the row at
 * currentChecked. setBgChecked changes that index and rebinds every row.
 */
package com.hw.sourceworld.reading.view.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.databinding.ItemReadBgBinding;

import java.util.List;

public class ReadBgAdapter extends BaseAdapter<Drawable> {

    private ItemReadBgBinding bind;
    /**
     * Defaults to 0, so the first background starts checked.
     */
    private int currentChecked;

    public ReadBgAdapter(List<Drawable> datas) {
        super(datas);
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, Drawable data) {
        super.onBindViewData(binding, data);
        bind = (ItemReadBgBinding) binding;
        bind.bgView.setBackgroundDrawable(data);
        // Hiding the mark first matters because rows are reused; otherwise a recycled row could
        // keep an old check.
        bind.ivChecked.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        bind = (ItemReadBgBinding) holder.getBinding();
        if (currentChecked == position) {
            bind.ivChecked.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getInflateId() {
        return R.layout.item_read_bg;
    }

    public void setBgChecked(int pos) {
        currentChecked = pos;
        // A full refresh is needed so the previously checked row also rebinds and loses its mark.
        notifyDataSetChanged();
    }
}
