/*
 * Binds book search results to rows. Each book name is wrapped by matcherSearchText around the
 * first occurrence of the current keyword, then parsed with Html.fromHtml so the match shows in
 * colour. setKeyword must run before rows are bound, because String.indexOf throws on a null
 * keyword. Row clicks go to the listener registered with setSearchClickListener, along with the
 * row position.
 */
package com.hw.sourceworld.adapter;

import android.databinding.ViewDataBinding;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.databinding.ItemSearchBinding;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.reading.listener.IReadClickListener;

import java.util.List;

/**
 * Rows show CommonBookInfo items; the book name has the current keyword highlighted, and row
 * clicks go to the listener set through setSearchClickListener.
 */
public class SearchAdapter extends BaseAdapter<CommonBookInfo> {

    private String keyword;
    private IReadClickListener mSearchClickListener;

    public void setSearchClickListener(IReadClickListener searchClickListener) {
        mSearchClickListener = searchClickListener;
    }

    public SearchAdapter(List<CommonBookInfo> list) {
        super(list);
    }

    @Override
    public int getInflateId() {
        return R.layout.item_search;
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, CommonBookInfo data) {
        super.onBindViewData(binding, data);
        ItemSearchBinding searchBinding = (ItemSearchBinding) binding;
        // Stores the row's book on the clickable view, so a listener receiving that view can read
        // the book back with getTag.
        searchBinding.lyContent.setTag(data);
        // The colour argument is passed but not used by matcherSearchText, so the highlight colour
        // comes only from the markup it builds.
        searchBinding.tvBookname.setText(Html.fromHtml(matcherSearchText(R.color.colorPrimary,data.getBook_name(),keyword)));
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, final int position) {
        super.onBindViewHolder(holder, position);

        ItemSearchBinding binding = (ItemSearchBinding) holder.getBinding();
        binding.lyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSearchClickListener!=null){
                    // The position is the one captured when this row was bound; a null listener
                    // simply ignores the click.
                    mSearchClickListener.itemClick(v,position);
                }
            }
        });
    }
    /**
     * 用font颜色标签包裹content中第一次出现的text
     *
     * @param color   未使用，颜色固定为#f96650
     * @param content the text
     * @param text    the str need to match
     * @return html string
     */
    public static String matcherSearchText(int color, String content ,String text) {

        SpannableStringBuilder str = new SpannableStringBuilder(content);
        // Only the first match is wrapped. For content "Sea World Sea" and text "Sea", i is 0 and
        // only the leading "Sea" gets the tag; an empty text matches at 0 and wraps nothing.
        int i = str.toString().indexOf(text);

        if (i == -1) {
            return str.toString();
        }
        // The closing tag is inserted first so that index i still points at the match start.
        // Inserting the opening tag first would shift the end position by the tag's length.
        str.insert(i + text.length(), "</font>");
        str.insert(i, "<font color='#f96650'>");
        return str.toString();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
