/*
 * Sends a new book comment through MainRepository on an RxJava chain. The request runs on the io
 * scheduler, HttpFunction turns the raw response into a BaseMsg, and the result is handled on the
 * Android main thread. The subscription is registered through addDisposable from the RxPresenter
 * base.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.presenter.contract.AddBookCommentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddBookCommentPresenter extends RxPresenter<AddBookCommentContract.View> implements AddBookCommentContract.Presenter {

    /**
     * Only status 1 triggers addCommentSuccess. Any other status leaves the view uncalled; an API
     * failure or an error reaches showError.
     */
    @Override
    public void addBookComment(String bookId, String comment,String fid,String toUserId) {
        // fid and toUserId are passed through unchanged alongside the book id and comment text;
        // mView is read only inside the callbacks, after the switch to the main thread.
        Disposable disposable = MainRepository.getInstance().addBookComment(bookId, comment, fid,toUserId)
                .map(new HttpFunction<>(new IApiResponse() {
                    // The onFailure hook is left empty, so nothing is shown from here; any report
                    // to the view comes from the error consumer below.
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                               @Override
                               public void accept(BaseMsg baseMsg) throws Exception {
                                   if (baseMsg.getStatus()==1){
                                       mView.addCommentSuccess(baseMsg.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // showError takes no arguments, so the throwable's detail does not
                                // reach the view.
                                mView.showError();
                            }
                        });

        // Registering the disposable lets the base presenter track this request along with its
        // others.
        addDisposable(disposable);
    }
}
