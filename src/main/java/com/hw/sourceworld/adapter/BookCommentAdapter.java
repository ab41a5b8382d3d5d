/*
 * Binds comment rows: text, like state and count, reply count and avatar. Like taps and row taps
 * send the comment id to an optional ICommentClickListener. The listener is read when a tap
 * happens, so it can be set after rows are bound.
 */
package com.hw.sourceworld.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.databinding.ItemBookCommentBinding;
import com.hw.sourceworld.lib.utils.ImageLoader;

import java.util.List;

public class BookCommentAdapter extends BaseAdapter<BookComment> {

    /**
     * Shared by all rows; it holds whichever row binding onBindViewData set most recently.
     */
    ItemBookCommentBinding mBinding;

    public BookCommentAdapter(List<BookComment> datas) {
        super(datas);
    }

    @Override
    protected int getVariableId() {
        return BR.bookcomment;
    }

    @Override
    public int getInflateId() {
        return R.layout.item_book_comment;
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // mBinding is the binding last assigned in onBindViewData; these lines act on that binding.
        mBinding.lineview.setVisibility(View.GONE);
        // Every row hides lineview and shows lineview2.
        mBinding.lineview2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBindViewData(ViewDataBinding binding, final BookComment data) {
        super.onBindViewData(binding, data);
        mBinding = (ItemBookCommentBinding) binding;

        mBinding.tvCommentcontent.setText(data.getContent());
        // Only an is_praise of 1 marks the like count selected. Any other value clears it, which
        // also resets recycled rows.
        if (data.getIs_praise() == 1){
            mBinding.likeCount.setSelected(true);
        } else {
            mBinding.likeCount.setSelected(false);
        }
        mBinding.likeCount.setText(data.getSupport());
        mBinding.commentCount.setText(data.getReplys());

        // A fresh listener per bind captures this row's comment, so recycled views report the
        // comment they now show.
        mBinding.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onLike(data.getId());
                }
            }
        });
        ImageLoader.loadPortrait(data.getUser_image(), mBinding.ivUserimage);
        mBinding.lyBookcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onClick(data.getId());
                }
            }
        });
    }


    //点击评论的接口
    public interface ICommentClickListener {
        void onClick(String comment_id);
        void onLike (String comment_id);
    }

    /**
     * Null until setICommentClickListener is called; until then, taps are ignored.
     */
    private ICommentClickListener listener;

    public void setICommentClickListener(ICommentClickListener mICommentClickListener) {
        this.listener = mICommentClickListener;
    }

}
