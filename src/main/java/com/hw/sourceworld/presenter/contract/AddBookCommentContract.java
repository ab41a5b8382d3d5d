package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * Contract for posting a book comment; the view hears about success, and through showError about
 * a failure.
 */
public interface AddBookCommentContract {
    interface Presenter extends BaseContract.BasePresenter<AddBookCommentContract.View> {
        /**
         * Parameter order differs from CommentDetailContract.addBookComment, where bookId comes
         * first.
         */
        void addBookComment(String topId, String topComment, String uid, String bookId);
    }

    interface View extends BaseContract.BaseView {

        void addCommentSuccess(String msg);
    }
}
