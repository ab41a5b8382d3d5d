/*
 * Pages the top-level comments of one book through BaseRecyclerViewPresenter and lets the user
 * like a comment. getFirstComments records the book id and hands off to loadData, and getSingle
 * builds each page's request from that id. giveLike is a separate one-shot request whose result
 * goes straight to the view. Both requests unwrap their response with HttpFunction and register
 * their subscriptions with addDisposable.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.presenter.contract.CommentContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookCommentPresenter extends BaseRecyclerViewPresenter<BookComment, CommentContract.View> implements CommentContract.Presenter {
    /**
     * Book whose comments are paged; it is null until getFirstComments runs, and every later page
     * request shares it.
     */
    private String bookId;

    @Override
    protected Single<HttpResult<List<BookComment>>> getSingle(int pageNow) {
        // Size and page go as strings, with the size fixed at 10; for example, pageNow 2 sends
        // "10" and "2".
        return MainRepository.getInstance().getBookFirstCommons(bookId, String.valueOf(10), String.valueOf(pageNow));
    }


    /**
     * bookId is set before loadData because getSingle reads it. Loading further pages keeps using
     * the last book given here.
     */
    @Override
    public void getFirstComments(int flag, String bookId, int pageSize, int pageNow) {
        this.bookId = bookId;
        // pageSize is neither stored nor passed on, so getSingle asks for 10 per page whatever the
        // caller gives.
        loadData(flag, pageNow);
    }

    /**
     * Non-null results go to giveLikeResult regardless of status. Failures and errors are shown
     * as a message.
     */
    @Override
    public void giveLike(String fid) {
        // The presenter keeps no like state, so each call sends a fresh request for the given
        // comment id.
        Disposable disposable = MainRepository.getInstance().giveLike(fid)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                               @Override
                               public void accept(BaseMsg baseMsg) throws Exception {
                                   if (baseMsg!=null){
                                       mView.giveLikeResult(baseMsg);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // onFailure tells the view nothing: every error is shown here.
                                mView.showErrorMsg(ApiException.getErrorMsg(throwable), 0);
                            }
                        });

        addDisposable(disposable);
    }
}
