/*
 * Binds reply rows under a comment: text, avatar and a "name 回复 target" line. A row tap passes the
 * replier's user id and nickname to the optional listener.
 */
package com.hw.sourceworld.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.databinding.ItemBookCommentDetailBinding;
import com.hw.sourceworld.lib.utils.ImageLoader;

import java.util.List;

public class BookCommentDetailAdapter extends BaseAdapter<BookComment> {


    /**
     * Overwritten on each bind, so it refers only to the last row bound.
     */
    ItemBookCommentDetailBinding mBinding;
    public BookCommentDetailAdapter(List<BookComment> datas) {
        super(datas);
    }


    @Override
    protected int getVariableId() {
        return BR.second_comment;
    }

    @Override
    public int getInflateId() {
        return R.layout.item_book_comment_detail;
    }

    /**
     * Only delegates; per-row work happens in onBindViewData.
     */
    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, final BookComment data) {
        super.onBindViewData(binding, data);
        mBinding = (ItemBookCommentDetailBinding) binding;
        mBinding.tvCommentcontent.setText(data.getContent());

        ImageLoader.loadPortrait(data.getUser_image(), mBinding.ivUserimage);
        // A nickname "A" replying to "B" shows "A 回复 B".
        mBinding.tvCommentname.setText(data.getNick_name()+" 回复 "+data.getTo_user_name());
        mBinding.lyBookcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Sends the replier's user id and nickname rather than a comment id.
                    listener.onClick(data.getUser_id(),data.getNick_name());
                }
            }
        });
    }

    //点击评论回复的接口
    public interface ICommentClickListener {
        void onClick(String userId,String nickname);
    }

    /**
     * While null, row taps are ignored.
     */
    private ICommentClickListener listener;

    public void setICommentClickListener(ICommentClickListener mICommentClickListener) {
        this.listener = mICommentClickListener;
    }

}
