/*
 * Comment list contract on the recycler-view base with BookComment rows: the presenter pages first
 * comments for a book and likes a single comment, and the view gets the like result as a BaseMsg.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.data.BookComment;

public interface CommentContract {
    interface Presenter extends BaseRecyclerViewContract.Presenter<CommentContract.View> {

        void getFirstComments(int flag, String bookId, int pageSize, int pageNow);
        void giveLike(String commentId);

    }

    interface View extends BaseRecyclerViewContract.View<BookComment> {

        void giveLikeResult(BaseMsg msg);
    }
}
