package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * Contract for posting a book comment; the view hears about success, and through showError about
 * a failure.
 */
public interface AddBookCommentContract {
    interface Presenter extends BaseContract.BasePresenter<AddBookCommentContract.View> {
        void addBookComment(String bookId, String comment, String fid, String toUserId);
    }

    interface View extends BaseContract.BaseView {

        void addCommentSuccess(String msg);
    }
}
