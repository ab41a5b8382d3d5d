/*
 * Drives one comment's detail screen on the recycler-view base: the presenter loads the first
 * comment by fid, pages second comments for that fid, posts a comment and likes one, while the
 * view receives the first comment apart from the BookComment rows, plus the post and like results.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.data.BookComment;

public interface CommentDetailContract {
    interface Presenter extends BaseRecyclerViewContract.Presenter<CommentDetailContract.View> {

        void getFirstComment(String fid);

        void getSecondComments(int flag, String fid, int pageNow);

        void addBookComment(String bookId, String comment, String fid, String toUserId);

        void giveLike(String commentId);

    }


    interface View extends BaseRecyclerViewContract.View<BookComment> {

        void showFirstComment(BookComment firstCommentData);

        void addCommentSuccess(String msg);
        void giveLikeResult(BaseMsg msg);

    }
}
