/*
 * Binds recommendation rows: cover, author icon, a novel or cartoon tag and a finish status. The
 * tab background color cycles through the book_tab string array by position. Row taps go to an
 * optional IRecommendClickListener with the tapped view, whose tag is the row's RecommendInfo.
 */
package com.hw.sourceworld.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.view.View;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.databinding.ItemRecommendBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.recommend.RecommendInfo;

import java.util.List;

public class RecommendAdapter extends BaseAdapter<RecommendInfo> {

    public interface IRecommendClickListener {
        void onClick(View v);
    }

    private IRecommendClickListener mIRecommendClickListener;

    public void setIRecommendClickListener(IRecommendClickListener mIRecommendClickListener) {
        this.mIRecommendClickListener = mIRecommendClickListener;
    }

    public RecommendAdapter(List<RecommendInfo> datas) {
        super(datas);
    }

    @Override
    public int getInflateId() {
        return R.layout.item_recommend;
    }

    @Override
    protected int getVariableId() {
        return BR.recommendInfo;
    }

    /**
     * Read once when the adapter is built, so LibConfig's context must be available then. Each
     * entry must be a color string that Color.parseColor accepts.
     */
    private String[] tabColors = LibConfig.getContext().getResources().getStringArray(R.array.book_tab);

    @Override
    public void onBindViewHolder(RecyclerVH holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ItemRecommendBinding bind = (ItemRecommendBinding) holder.getBinding();
        // The index wraps: with 4 colors, position 5 uses index 1. An empty array makes the modulo
        // throw.
        bind.stvTab.setSolid(Color.parseColor(getTabColor(position % tabColors.length)));

        bind.fyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIRecommendClickListener != null)
                    mIRecommendClickListener.onClick(v);
            }
        });
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, RecommendInfo data) {
        super.onBindViewData(binding, data);
        ItemRecommendBinding bind = (ItemRecommendBinding) binding;
        // Tagged so the view handed to the click listener carries the book it shows.
        bind.fyMain.setTag(data);
        ImageLoader.loadBookCover(data.getCover_url(), bind.ivCover);
        ImageLoader.loadAuthor(data.getAuthor_head(), bind.ivIcon);
        // Book types other than these two leave the tab's icon, text and color as this view last
        // had them.
        if (data.getBook_type() == MainConstant.TYPE_BOOK) {
            bind.tvTab.setCompoundDrawablesWithIntrinsicBounds(LibConfig.getContext().getResources().getDrawable(R.mipmap.tab_book), null, null, null);
            bind.tvTab.setText("小说");
            bind.tvTab.setTextColor(Color.parseColor("#ffb902"));
        } else if (data.getBook_type() == MainConstant.TYPE_CARTOON) {
            bind.tvTab.setCompoundDrawablesWithIntrinsicBounds(LibConfig.getContext().getResources().getDrawable(R.mipmap.tab_cartoon), null, null, null);
            bind.tvTab.setText("漫画");
            bind.tvTab.setTextColor(Color.parseColor("#ca54ec"));
        }
        bind.stvStatus.setText(data.getfinishStatus());
    }

    private String getTabColor(int colorIndex) {
        // No bounds check; callers pass an index already reduced modulo the array length.
        return tabColors[colorIndex];
    }

}
