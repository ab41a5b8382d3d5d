/*
 * Loads the details of one book and adds a book to the shelf, each as a single RxJava request
 * built from MainRepository. Requests run on the io scheduler, HttpFunction unwraps the response,
 * and view callbacks run on the Android main thread. Each subscription goes to addDisposable. The
 * two calls share no state and can be made in any order.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.BookParticulars;
import com.hw.sourceworld.presenter.contract.BookDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BookDetailPresenter extends RxPresenter<BookDetailContract.View> implements BookDetailContract.Presenter {
    /**
     * The parsed result goes straight to applyBookDetails. Failures and errors reach showError,
     * which ends the loading state.
     */
    @Override
    public void getBookParticulars(String bookId) {
        Disposable disposable = MainRepository.getInstance().getBookParticulars(bookId)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookParticulars>() {
                               @Override
                               public void accept(BookParticulars bookParticularsInfo) throws Exception {

                                   // The parsed BookParticulars is handed on unchanged, without a
                                   // null check.
                                   mView.applyBookDetails(bookParticularsInfo);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showError();
                            }
                        });

        addDisposable(disposable);
    }

    @Override
    public void addBookBookCase(String bookId) {
        // Uses the repository's addCartoonBookCase call, sending only the book id.
        Disposable disposable = MainRepository.getInstance().addCartoonBookCase(bookId)
                .map(new HttpFunction<>(new IApiResponse() {
                    // As in getBookParticulars, the onFailure hook is empty.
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
                                       // Only the message text reaches the view, not the status,
                                       // so addBookCaseSuccess runs for any non-null reply.
                                       mView.addBookCaseSuccess(baseMsg.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // The error consumer is empty, so when the add fails the view is not
                            // told and nothing is shown.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

        addDisposable(disposable);
    }
}
