/*
 * Binds bookshelf rows and switches them between a normal mode and a delete mode. In normal mode a
 * row tap goes to the listener; in delete mode it toggles the row's checkbox. The checkbox
 * listener then stores the tick in that row's BookshelfData and tells the listener. Long taps are
 * always passed on. The checkbox listener is removed while the tick is restored in onBindViewData
 * and attached again in onBindViewHolder.
 */
package com.hw.sourceworld.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CompoundButton;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.databinding.ItemBookshelfBinding;
import com.hw.sourceworld.lib.utils.ImageLoader;

import java.util.List;

public class BookshelfAdapter extends BaseAdapter<BookshelfData> {

    /**
     * False until setShowDelete is called; read on every bind and every row tap.
     */
    private boolean isShowDelete;

    public interface IBookshelfClickListener {
        void onClick(View v);

        void onLongClick(View v);

        void onCheckedChanged(CompoundButton v, boolean isChecked);
    }

    private IBookshelfClickListener mIBookshelfClickListener;

    public void setIBookshelfClickListener(IBookshelfClickListener mIBookshelfClickListener) {
        this.mIBookshelfClickListener = mIBookshelfClickListener;
    }

    public BookshelfAdapter(List<BookshelfData> datas) {
        super(datas);
    }

    @Override
    protected int getVariableId() {
        return BR.bookshelfdata;
    }

    @Override
    public int getInflateId() {
        return R.layout.item_bookshelf;
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        final ItemBookshelfBinding bind = (ItemBookshelfBinding) holder.getBinding();
        bind.fyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowDelete) {
                    //点击item后，单选框随之选中，实现全部联动效果
                    bind.cbDelete.performClick();
                } else {
                    if (mIBookshelfClickListener != null) {
                        mIBookshelfClickListener.onClick(v);
                    }
                }
            }
        });
        bind.fyMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mIBookshelfClickListener != null) {
                    mIBookshelfClickListener.onLongClick(v);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        // Attached after super.onBindViewHolder returns, so it is in place again once the row's
        // data has been bound.
        bind.cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The book keeps its tick, so a recycled row shows the tick of the book it shows.
                ((BookshelfData) buttonView.getTag()).setSelected(isChecked);
                if (mIBookshelfClickListener != null) {
                    mIBookshelfClickListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, BookshelfData data) {
        super.onBindViewData(binding, data);
        ItemBookshelfBinding bind = (ItemBookshelfBinding) binding;
        // Both the row and its checkbox carry the book; the checkbox listener reads it back
        // through getTag.
        bind.fyMain.setTag(data);
        bind.cbDelete.setTag(data);
        ImageLoader.loadBookCover(data.getCover_url(), bind.ivCover);
        // For example, chapter index 3 of 120 shows "读至3/120".
        bind.tvProgress.setText("读至" + data.getCindex() + "/" + data.getChapter_count());
        bind.stvBookType.setText(data.getBookType());
        if (isShowDelete) {
            bind.cbDelete.setVisibility(View.VISIBLE);
        } else {
            bind.cbDelete.setVisibility(View.GONE);
        }
        // Set with no listener attached: the row's previous listener must not hear it.
        bind.cbDelete.setOnCheckedChangeListener(null);
        bind.cbDelete.setChecked(data.isSelected());
    }

    /**
     * A null argument throws on unboxing. Every mode starts with no book ticked, as the listener's
     * selection does. notifyDataSetChanged rebinds every row so the checkboxes appear or hide
     * together.
     */
    public void setShowDelete(Boolean showDelete) {
        isShowDelete = showDelete;
        // Clears every book's tick, whether its row is on screen or not.
        for (int i = 0; i < getItemCount(); i++) {
            getData(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

}
