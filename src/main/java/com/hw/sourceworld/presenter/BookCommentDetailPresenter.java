/*
 * Backs a comment detail screen: a parent comment is fetched on its own, its replies are paged
 * through BaseRecyclerViewPresenter, and replies and likes are posted back. Every request has the
 * same RxJava shape: io-thread request, HttpFunction unwrapping, main-thread callbacks and
 * addDisposable registration. getSecondComments must run before any reply page is loaded, because
 * getSingle builds the request from the fId it stores.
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
import com.hw.sourceworld.presenter.contract.CommentDetailContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookCommentDetailPresenter extends BaseRecyclerViewPresenter<BookComment, CommentDetailContract.View> implements CommentDetailContract.Presenter {
    /**
     * Parent comment id for reply paging, written by getSecondComments and read by getSingle; it
     * stays null until the first getSecondComments call.
     */
    private String fId;


    /**
     * Loads only the parent comment. The result goes straight to showFirstComment, and failures
     * are shown as a message.
     */
    @Override
    public void getFirstComment(String fid) {
        // Uses getOnlyFirstComment rather than the paged reply request, so this fetch neither
        // reads nor changes fId.
        Disposable disposable = MainRepository.getInstance().getOnlyFirstComment(fid)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookComment>() {
                               @Override
                               public void accept(BookComment bookComment) throws Exception {

                                   mView.showFirstComment(bookComment);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // onFailure tells the view nothing: every error is shown here.
                                mView.showErrorMsg(ApiException.getErrorMsg(throwable), 0);
                            }
                        });

        // Registered like every other request here, so the base presenter tracks it.
        addDisposable(disposable);
    }

    @Override
    public void getSecondComments(int flag, String fid, int pageNow) {
        // getSingle reads fId, so it has to be set before loadData starts the page request; later
        // pages keep using the last fid given here.
        fId = fid;
        loadData(flag, pageNow);
    }

    /**
     * addCommentSuccess fires only when the status is 1. Other statuses produce no view callback;
     * API failures and errors are shown as a message.
     */
    @Override
    public void addBookComment(String bookId, String comment, String fid, String toUserId) {
        // Posts a reply with the same repository call as AddBookCommentPresenter, but errors reach
        // showErrorMsg with a message rather than the argument-free showError.
        Disposable disposable = MainRepository.getInstance().addBookComment(bookId, comment, fid, toUserId)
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
                                   // 1 is the only status checked for; the text from getMsg is
                                   // what the view receives.
                                   if (baseMsg.getStatus()==1){
                                       mView.addCommentSuccess(baseMsg.getMsg());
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

    @Override
    protected Single<HttpResult<List<BookComment>>> getSingle(int pageNow) {
        // The page size is fixed at 10 and the numbers go as ints, unlike the string arguments
        // BookCommentPresenter sends for top-level comments.
        return MainRepository.getInstance().getBookSecondCommons(fId, 10, pageNow);
    }

    /**
     * Any non-null result, whatever its status, is passed to giveLikeResult, so the view must
     * check the status itself. Errors are shown as a message.
     */
    @Override
    public void giveLike(String fid) {
        // Only the comment id is sent; no list item is updated here, so any change to the shown
        // like state is left to the view.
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
                                       // The whole BaseMsg is passed, not just its message, so the
                                       // view can read the status.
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
