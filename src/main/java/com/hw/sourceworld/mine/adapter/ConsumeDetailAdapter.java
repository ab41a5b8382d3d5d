/*
 * Binds Consume entries into item_consume_detail rows. It shows either the chapter name or the
 * book name, chosen by a type string fixed at construction, and tints the price inside a formatted
 * price label. Taps pass the book id, book type, chapter id, book name and index to an optional
 * listener. onBindViewData stores the row's binding in mBinding, and onBindViewHolder then
 * attaches the click handler through it.
 */
package com.hw.sourceworld.mine.adapter;

import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.CommonUtil;
import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.databinding.ItemConsumeDetailBinding;

import java.util.List;

public class ConsumeDetailAdapter extends BaseAdapter<Consume> {

    private ItemConsumeClickListenter listenter;
    /**
     * Display mode: "0" shows the chapter name, and any other value shows the book name.
     */
    private String mType;
    ItemConsumeDetailBinding mBinding;

    public ItemConsumeClickListenter getListenter() {
        return listenter;
    }

    public void setListenter(ItemConsumeClickListenter listenter) {
        this.listenter = listenter;
    }

    public ConsumeDetailAdapter(List<Consume> datas) {
        super(datas);
    }

    public ConsumeDetailAdapter(List<Consume> datas,String type) {
        super(datas);
        this.mType = type;
    }

    @Override
    public int getInflateId() {
        return R.layout.item_consume_detail;
    }

    @Override
    protected int getVariableId() {
        return BR.consume_detail;
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, Consume data) {
        super.onBindViewData(binding, data);
        mBinding = (ItemConsumeDetailBinding)binding;
        if (mType.equals("0")) {
            mBinding.tvOrderchaptername.setText(data.getChapter_name());
        }else {
            mBinding.tvOrderchaptername.setText(data.getBook_name());
        }
        // Formats the price into the orderprice_text string and hands getColorText the range from
        // 4 to 4 plus the price's length; for price "12" that range is 4 to 6. It lines up with
        // the price only if the formatted text places the price at index 4.
        mBinding.tvOrdercoin.setText(CommonUtil.getColorText(ContextCompat.getColor(LibConfig.mContext,R.color.fourthtext_bg), LibConfig.mContext.getString(R.string.orderprice_text,data.getPrice()),4,4+data.getPrice().length()));
    }

    @Override
    public void onBindViewHolder(final RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // Captured by the listener created on each bind, so a tap reports the record bound at this
        // position.
        final Consume data = getData(position);
        mBinding.lyConsumeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenter != null){
                    // The chapter id, book name and cindex go along with the book id and type, so
                    // the listener gets all five values without looking the record up again.
                    listenter.onClick(data.getBook_id(),data.getBook_type(),data.getChapter_id(),data.getBook_name(),data.getCindex());
                }
            }
        });
    }

    public interface ItemConsumeClickListenter {
        void onClick(String bookId,String type,String chapterId,String bookName,String index);
    }
}
