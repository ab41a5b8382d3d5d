/*
 * Lists the top-level comments of one book, page by page, in the recycler list supplied by
 * BaseRecyclerViewActivity. The book id comes from the "bookid" extra. onLoad asks the presenter
 * for 10 comments of page mPage, and results come back through show, which defers to the base
 * class. getDatas and getAdapter lazily create one list and one adapter built over it, and the
 * adapter reports taps and likes back through onClick and onLike. A successful like, and every
 * return to the screen through onRestart, requests page 1 again with tag 2. The add button opens
 * AddBookCommentActivity for logged-in users only.
 */
package com.hw.sourceworld.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.adapter.BookCommentAdapter;
import com.hw.sourceworld.common.base.activity.BaseRecyclerViewActivity;
import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.databinding.ActivityBookcommentsBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.BookCommentPresenter;
import com.hw.sourceworld.presenter.contract.CommentContract;

import java.util.ArrayList;
import java.util.List;

public class BookCommentActivity extends BaseRecyclerViewActivity<BookComment, CommentContract.Presenter>
        implements CommentContract.View, BookCommentAdapter.ICommentClickListener {
    private ActivityBookcommentsBinding mBinding;
    private ArrayList<BookComment> mDatas;
    BookCommentAdapter mAdapter;
    private String mBookId = "";

    @Override
    protected CommentContract.Presenter bindPresenter() {
        return new BookCommentPresenter();
    }

    @Override
    public void onLoad(int tag) {
        // The page size is fixed at 10, and mPage is the base class's paging counter. The tag is
        // passed through unchanged; this class itself uses 2 for reloads.
        mPresenter.getFirstComments(tag, mBookId, 10, mPage);
    }

    @Override
    protected void onInit() {
        super.onInit();
        mBookId = getIntent().getStringExtra("bookid");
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
                // Without a login, the user gets a prompt and the login screen is opened through
                // an implicit action string, so the add screen is never reached.
                if (!LibConfig.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent("android.intent.action.sw_login"));
                    return;
                }
                Intent intent = new Intent(BookCommentActivity.this, AddBookCommentActivity.class);
                intent.putExtra("bookid", mBookId);
                startActivity(intent);
            }
        });

        // runOnUiThread sets the title at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.tvBooktitle.setText("书评");
            }
        });
    }

    @Override
    public BaseAdapter getAdapter() {
        // Built on the first call and cached, over the list from getDatas, with this activity
        // registered for tap and like callbacks.
        if (mAdapter == null) {
            mAdapter = new BookCommentAdapter(getDatas());
            mAdapter.setICommentClickListener(this);
        }
        return mAdapter;
    }

    @Override
    public List<BookComment> getDatas() {
        // Lazy creation means every caller, including the adapter and the base class, receives the
        // same list instance.
        if (mDatas == null) {
            mDatas = new ArrayList<BookComment>();
        }
        return mDatas;
    }

    @Override
    protected void onRestart() {
        // Coming back to the screen resets paging to the first page and requests it again with
        // tag 2, the tag also used after a like.
        mPage = 1;
        mPresenter.loadData(2, mPage);
        super.onRestart();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bookcomments;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityBookcommentsBinding) binding;
    }

    @Override
    public void onClick(String fid) {
        // Opens the comment detail screen through an implicit action. The tapped comment's id goes
        // in the "fid" extra, the key BookCommentDetailActivity reads in onInit.
        Intent intent = new Intent("android.intent.action.sw_bookcomment_detail");
        intent.putExtra("fid", fid);
        startActivity(intent);
    }

    @Override
    public void onLike(String fid) {
        // The outcome arrives in giveLikeResult.
        mPresenter.giveLike(fid);
    }

    @Override
    public void giveLikeResult(final BaseMsg baseMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both branches show the server message. Only success resets paging to 1 and calls
                // onLoad(2), so the list is requested again from its first page.
                if (baseMsg.isSuccess()) {
                    ToastUtils.showShort(baseMsg.getMsg());
                    mPage = 1;
                    onLoad(2);
                } else {
                    ToastUtils.showShort(baseMsg.getMsg());
                }
            }
        });
    }
}
