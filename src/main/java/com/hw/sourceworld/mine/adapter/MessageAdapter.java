/*
 * Shows Message entries in item_message rows in one of two shapes chosen by the message type.
 * System notices show only content and time. Book-comment replies show the sender, a fixed title,
 * the text prefixed by "@" and the current user's nick name, and a tap handler that passes the
 * comment id to an optional listener. onBindViewData keeps the bound binding in mBinding, and
 * onBindViewHolder fills it in, relying on it pointing at this row.
 */
package com.hw.sourceworld.mine.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.Message;
import com.hw.sourceworld.mine.databinding.ItemMessageBinding;

import java.util.List;

public class MessageAdapter extends BaseAdapter<Message> {
    /**
     * Type codes matched against getType(); a message with any other type leaves every view in the
     * row untouched by this adapter.
     */
    private static final int SYSINFORMATIOM = 1;
    private static final int BOOKCOMMENT = 2;
    private ItemConsumeClickListenter listenter;
    /**
     * Set by onBindViewData and read right after the super call in onBindViewHolder, so it must
     * hold this row's binding at that point.
     */
    private ItemMessageBinding mBinding;
    public ItemConsumeClickListenter getListenter() {
        return listenter;
    }

    public void setListenter(ItemConsumeClickListenter listenter) {
        this.listenter = listenter;
    }
    public MessageAdapter(List<Message> datas) {
        super(datas);
    }

    @Override
    public int getInflateId() {
        return R.layout.item_message;
    }

    @Override
    protected int getVariableId() {
        return BR.message;
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, Message data) {
        super.onBindViewData(binding, data);
        mBinding =(ItemMessageBinding) binding;
    }

    @Override
    public void onBindViewHolder(final RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        final Message data = getData(position);
        switch (data.getType()){
            // System messages fill only the detail and time views; a recycled row drops the sender, title and click.
            case SYSINFORMATIOM:
                mBinding.attentionLayout.setVisibility(View.GONE);
                mBinding.lyReplyLayout.setOnClickListener(null);
                mBinding.tvReplyDeatil.setText(data.getContent());
                mBinding.tvReplyTime.setText(data.getSubmit_time());
                break;
            case BOOKCOMMENT:
                mBinding.attentionLayout.setVisibility(View.VISIBLE);
                mBinding.tvReplyName.setText(data.getFrom_nick_name());
                mBinding.tvTitle.setText("你的书评收到了一条评论");
                // The logged-in user's nick name is read from LibConfig on each bind; with nick
                // name "reader" and content "Nice", the text reads "@reader Nice".
                mBinding.tvReplyDeatil.setText("@"+LibConfig.getUserInfo().getNick_name()+" "+data.getContent());
                mBinding.tvReplyTime.setText(data.getSubmit_time());
                // A fresh listener is set on each bind, so a recycled row reports the comment id
                // of the message it now shows.
                mBinding.lyReplyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listenter != null){
                            listenter.onClick(data.getComment_id());
                        }
                    }
                });
                break;
        }
    }

    public interface ItemConsumeClickListenter {
        void onClick(int commentId);
    }
}
