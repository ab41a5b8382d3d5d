/*
 * Lists a book's chapters, showing each name with a VIP or free tag and colouring the name by
 * selection and purchase state. onBindViewData fills in the text from the chapter item, and
 * onBindViewHolder adds the click handler and the name colour for that position. Clicks go to the
 * listener set through setCategoryClickListener. setChapter only records which row is selected, so
 * the caller must refresh the list to see the change.
 */
package com.hw.sourceworld.reading.view.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.view.View;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.databinding.ItemChapterListInfoBinding;
import com.hw.sourceworld.reading.listener.IReadClickListener;
import com.hw.sourceworld.reading.utils.BookFileUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter<BookChapterInfo> {

    /**
     * Row index drawn in the selected colour; starts at 0, so the first chapter is highlighted
     * until setChapter is called.
     */
    private int currentSelected = 0;
    /**
     * Stays null until set; clicks on a row do nothing while it is null.
     */
    private IReadClickListener mCategoryClickListener;

    public CategoryAdapter(List<BookChapterInfo> datas) {
        super(datas);
    }

    public void setCategoryClickListener(IReadClickListener categoryClickListener) {
        mCategoryClickListener = categoryClickListener;
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, BookChapterInfo data) {
        super.onBindViewData(binding, data);
        ItemChapterListInfoBinding bind = (ItemChapterListInfoBinding) binding;
        // The chapter is stored as the row view's tag, so whoever receives that view in itemClick
        // can read the chapter back from it.
        bind.listviewItem.setTag(data);
        bind.tvItemChapterName.setText(data.getChapter_name());
        if (data.isVip()) {
            bind.tvItemChapterTips.setText("VIP");
            bind.tvItemChapterTips.setTextColor(Color.parseColor("#61b0ff"));
        } else {
            bind.tvItemChapterTips.setText("免费");
            bind.tvItemChapterTips.setTextColor(Color.parseColor("#616161"));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ItemChapterListInfoBinding bind = (ItemChapterListInfoBinding) holder.getBinding();

        // Each bind replaces the row's handler, so a click reports the position from the most
        // recent bind of that row.
        bind.listviewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCategoryClickListener != null) {
                    mCategoryClickListener.itemClick(bind.listviewItem, position);
                }
            }
        });

        // Selection is checked first: a selected chapter that was also bought shows the blue
        // colour, not the dark bought colour. Only unselected rows need the purchase lookup, which
        // takes the book and chapter ids as strings.
        if (currentSelected == position) {
            bind.tvItemChapterName.setTextColor(Color.parseColor("#61b0ff"));
        } else if (BookFileUtils.isChapterBuy(String.valueOf(getData(position).getBook_id()),
                String.valueOf(getData(position).getChapter_id()))) {
            bind.tvItemChapterName.setTextColor(Color.parseColor("#333333"));
        } else {
            bind.tvItemChapterName.setTextColor(Color.parseColor("#777777"));
        }

    }

    @Override
    public int getInflateId() {
        return R.layout.item_chapter_list_info;
    }

    /**
     * Stores the index without notifying the adapter, so visible rows keep their old colours until
     * the list is refreshed.
     */
    public void setChapter(int pos) {
        currentSelected = pos;
    }
}
