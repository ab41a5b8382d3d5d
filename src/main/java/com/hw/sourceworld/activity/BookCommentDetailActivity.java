/*
 * Shows one top comment with its replies and lets the user reply to it or to a chosen reply. The
 * top comment's id arrives as the "fid" extra. Each onLoad requests a page of replies and also the
 * top comment itself. showFirstComment records the book id, inflates a fresh header for the top
 * comment and hands it to the adapter, while replies reach the shared list through show. The reply
 * target, toUserId and toUserName, starts as the top comment's author and changes when the header
 * or a reply is tapped. Sending needs a login and non-empty text, and on success addCommentSuccess
 * appends a locally built entry instead of reloading.
 */
package com.hw.sourceworld.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.adapter.BookCommentDetailAdapter;
import com.hw.sourceworld.common.base.activity.BaseRecyclerViewActivity;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.databinding.ActivityBookcommentDetailsBinding;
import com.hw.sourceworld.databinding.ItemBookcommentdetailHeadBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.BookCommentDetailPresenter;
import com.hw.sourceworld.presenter.contract.CommentDetailContract;

import java.util.ArrayList;
import java.util.List;

public class BookCommentDetailActivity extends BaseRecyclerViewActivity<BookComment, CommentDetailContract.Presenter>
        implements CommentDetailContract.View, BookCommentDetailAdapter.ICommentClickListener {
    private ActivityBookcommentDetailsBinding mBinding;
    private ArrayList<BookComment> mDatas;
    private BookCommentDetailAdapter mAdapter;
    /**
     * Id of the top comment, taken from the "fid" extra. It is used to load replies and the
     * header, and it is sent as the parent of every new reply.
     */
    private String mfId = "";
    /**
     * Empty until showFirstComment copies it from the top comment, so a reply sent before that
     * callback carries "" as the book id.
     */
    private String mBookId = "";
    private String toUserId = "";//发表评论回复人
    private String toUserName = "";//发表评论回复人
    /**
     * Keeps the last sent text so that addCommentSuccess can put it in the appended entry after
     * the input box has been cleared.
     */
    private String contentStr = "";

    @Override
    protected CommentDetailContract.Presenter bindPresenter() {
        return new BookCommentDetailPresenter();
    }

    @Override
    public void onLoad(int tag) {
        // Every load, including the next page of replies, also re-requests the top comment, whose
        // answer rebuilds the header.
        mPresenter.getSecondComments(tag, mfId, mPage);
        mPresenter.getFirstComment(mfId);
    }

    @Override
    protected void onInit() {
        super.onInit();
        mfId = getIntent().getStringExtra("fid");
    }

    @Override
    public void show(List<BookComment> datas) {
        super.show(datas);
    }

    @Override
    protected void onInitEvents() {
        super.onInitEvents();
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.tvAddcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LibConfig.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent("android.intent.action.sw_login"));
                    return;
                }

                contentStr = mBinding.edtAddcomment.getText().toString().trim();
                // Only emptiness is checked here; unlike AddBookCommentActivity, there is no
                // 5-character minimum.
                if (!contentStr.isEmpty()) {
                    // mfId fills the parent slot and toUserId the reply-target slot, the same two
                    // positions AddBookCommentActivity sets to "0".
                    mPresenter.addBookComment(mBookId, contentStr, mfId, toUserId);
                } else {
                    ToastUtils.showLong("评论内容不能为空");
                }
            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.tvBooktitle.setText("书评");
            }
        });
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new BookCommentDetailAdapter(getDatas());
            mAdapter.setICommentClickListener(this);
        }
        return mAdapter;
    }

    @Override
    public List<BookComment> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<BookComment>();
        }
        return mDatas;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bookcomment_details;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityBookcommentDetailsBinding) binding;
    }


    @Override
    public void showFirstComment(final BookComment bookComment) {
        // The book id is known only from this response, and replies sent later depend on it.
        mBookId = bookComment.getBook_id();
        ItemBookcommentdetailHeadBinding headBinding = DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.item_bookcommentdetail_head, null, false);
        headBinding.setBookcommentinfo(bookComment);
        // An is_praise value of 1 marks the like button as selected; any other value leaves it
        // unselected.
        if (bookComment.getIs_praise() == 1) {
            headBinding.tvSupport.setSelected(true);
        } else {
            headBinding.tvSupport.setSelected(false);
        }
        // For example, support 12 and replys 3 give the labels "12人点赞" and "3条回复".
        headBinding.tvSupport.setText(bookComment.getSupport() + "人点赞");
        headBinding.tvComment.setText(bookComment.getReplys() + "条回复");
        ImageLoader.loadPortrait(bookComment.getUser_image(), headBinding.ivUserimage);
        // By default a reply targets the top comment's author; a reload (e.g. the next page of
        // replies) keeps the target the user chose.
        if (toUserId.isEmpty()) {
            mBinding.edtAddcomment.setHint("回复" + bookComment.getNick_name());
            toUserId = bookComment.getUser_id();
            toUserName = bookComment.getNick_name();
        }

        // Tapping the header card points the reply target back at the top comment's author,
        // overriding a target chosen through onClick.
        headBinding.lyFirstcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.edtAddcomment.setHint("回复" + bookComment.getNick_name());
                toUserId = bookComment.getUser_id();
                toUserName = bookComment.getNick_name();
            }
        });

        // Likes the top comment. giveLikeResult only toasts failures and does not touch this
        // header.
        headBinding.tvSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LibConfig.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent("android.intent.action.sw_login"));
                    return;
                }
                mPresenter.giveLike(bookComment.getId());
            }
        });
        // Each call inflates a new header view and passes it to setHeaderView.
        getAdapter().setHeaderView(headBinding.getRoot());
    }

    @Override
    public void addCommentSuccess(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
                mBinding.edtAddcomment.setText("");
                // The new reply is built locally from the logged-in user's profile, the sent text
                // and the current target's name, then added at the end of the list. Other fields,
                // such as the comment id, are left unset.
                BookComment bookComment = new BookComment();
                bookComment.setNick_name(LibConfig.getUserInfo().getNick_name());
                bookComment.setUser_image(LibConfig.getUserInfo().getUser_image());
                bookComment.setUser_id(LibConfig.getUserId());
                bookComment.setContent(contentStr);
                bookComment.setTo_user_name(toUserName);
                getDatas().add(bookComment);
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void giveLikeResult(final BaseMsg baseMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success is silent; only a failure shows the server message.
                if (!baseMsg.isSuccess()) {
                    ToastUtils.showShort(baseMsg.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(String userId, String nickname) {
        // The userId passed in becomes toUserId. This hint pads the name with full-width spaces,
        // unlike the header hint.
        mBinding.edtAddcomment.setHint("　回复　" + nickname);
        toUserId = userId;
        toUserName = nickname;
    }
}
