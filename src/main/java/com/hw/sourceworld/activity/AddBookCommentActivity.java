/*
 * Lets a user write a comment on a book and submit it through AddBookCommentPresenter. onInit
 * reads the book id from the "bookid" intent extra. The send button trims the input and checks it
 * with checkInput. Only if the check passes does it call the presenter with that id, the text and
 * "0" for the two remaining arguments. The presenter answers through addCommentSuccess, which
 * shows its message and closes the screen, or through showError, which shows a fixed failure
 * toast.
 */
package com.hw.sourceworld.activity;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.databinding.ActivityAddbookcommentBinding;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.AddBookCommentPresenter;
import com.hw.sourceworld.presenter.contract.AddBookCommentContract;

/**
 * desc：添加评论
 */
public class AddBookCommentActivity extends BaseMvpActivity<AddBookCommentContract.Presenter> implements AddBookCommentContract.View {
    private ActivityAddbookcommentBinding mBinding;
    /**
     * Holds "" until onInit runs. If the intent has no "bookid" extra, getStringExtra returns null
     * and null is what reaches the presenter.
     */
    private String mBookId = "";

    @Override
    public void addCommentSuccess(final String msg) {
        // runOnUiThread lets this callback be invoked from any thread; the toast and finish still
        // run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
                finish();
            }
        });
    }

    @Override
    public void showError() {
        ToastUtils.showShort("评论失败，请稍后重试");
    }

    @Override
    protected AddBookCommentContract.Presenter bindPresenter() {
        return new AddBookCommentPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addbookcomment;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contentStr = mBinding.edtScoreContent.getText().toString().trim();
                if (checkInput(contentStr)) {
                    // The last two slots are where BookCommentDetailActivity passes the parent
                    // comment id and the replied-to user id; here both are "0".
                    mPresenter.addBookComment(mBookId, contentStr, "0", "0");
                }
            }
        });
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Must run before a send, since the click handler reads mBookId.
        mBookId = getIntent().getStringExtra("bookid");
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityAddbookcommentBinding) binding;
    }


    private boolean checkInput(String commentContentStr) {
        if (TextUtils.isEmpty(commentContentStr)) {
            ToastUtils.showShort("请输入评论内容");
            return false;
        }
        // The length counts chars after trimming. For example, "abcd" has length 4 and is
        // rejected, while "abcde" has length 5 and passes. A common Chinese character counts as
        // one.
        if (commentContentStr.length() < 5) {
            ToastUtils.showShort("评论内容不少于5个字");
            return false;
        }
        return true;
    }
}
