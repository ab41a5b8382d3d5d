/*
 * Binds chapter rows for a book's chapter list: the name, a VIP or free tag, and a name color that
 * shows whether the chapter was bought. Row taps are passed, with the row position, to the
 * optional IReadClickListener.
 */
package com.hw.sourceworld.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.databinding.ItemChapterListInfoBinding;
import com.hw.sourceworld.reading.listener.IReadClickListener;
import com.hw.sourceworld.reading.utils.BookFileUtils;

import java.util.List;

public class BookCategoryAdapter extends BaseAdapter<BookChapterInfo>{

    private IReadClickListener mCategoryClickListener;

    public void setCategoryClickListener(IReadClickListener mCategoryClickListener) {
        this.mCategoryClickListener = mCategoryClickListener;
    }

    public BookCategoryAdapter(List<BookChapterInfo> datas) {
        super(datas);
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, final BookChapterInfo data) {
        super.onBindViewData(binding,data);
        final ItemChapterListInfoBinding bind = (ItemChapterListInfoBinding) binding;
        // The row view carries its chapter as a tag, so a click handler can read it back from the
        // view.
        bind.listviewItem.setTag(data);
        bind.tvItemChapterName.setText(data.getChapter_name());
        // VIP chapters get a blue "VIP" tag; all others get a grey "免费" tag.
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
        super.onBindViewHolder(holder,position);
        final ItemChapterListInfoBinding bind = (ItemChapterListInfoBinding) holder.getBinding();
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        bind.listviewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCategoryClickListener!=null){
                    mCategoryClickListener.itemClick(bind.listviewItem,position);
                }
            }
        });
        // Book and chapter ids are passed as strings. Bought chapters are drawn in #333333, others
        // in the lighter #777777.
        if(BookFileUtils.isChapterBuy(String.valueOf(getData(position).getBook_id()),String.valueOf(getData(position).getChapter_id()))){
            bind.tvItemChapterName.setTextColor(Color.parseColor("#333333"));
        }else{
            bind.tvItemChapterName.setTextColor(Color.parseColor("#777777"));
        }

    }

    @Override
    public int getInflateId() {
        return R.layout.item_chapter_list_info;
    }
}
