/*
 * Fetches a cartoon book's details and chapter list and sends an add-to-bookcase request, each
 * through the same RxJava chain from the CartoonRepersitory singleton. The request is subscribed
 * on the io scheduler, HttpFunction turns each reply into its data and reports server failures
 * through onFailure, and the data reaches the attached View on the main thread. Errors that are
 * not ApiException reach showErrorMsg through the error consumer instead. Each subscription goes
 * to addDisposable, and mView is used unchecked, so a View must be attached when a method is
 * called.
 */
package com.hw.sourceworld.cartoon.presenter;

import com.hw.sourceworld.cartoon.api.CartoonRepersitory;
import com.hw.sourceworld.cartoon.presenter.contract.CartoonContract;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.lib.entity.Clist;
import com.hw.sourceworld.lib.entity.Particulars;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CartoonPresenter extends RxPresenter<CartoonContract.View> implements CartoonContract.Presenter {


    @Override
    public void getCartoonData(String bookid) {
        // The map step is what turns the repository's reply into the Particulars given to Apply;
        // the consumer types below must match what HttpFunction yields for each call.
        Disposable disposable = CartoonRepersitory.getInstance().getBookParticulars(bookid)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Particulars>() {
                    @Override
                    public void accept(Particulars particulars) throws Exception {
                        mView.Apply(particulars);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            // Any error that is not an ApiException gets its text from
                            // ApiException.getErrorMsg, so each failure is shown once, either here
                            // or in onFailure.
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        // Handing the disposable to the base presenter lets it cancel this request together with
        // its others, after which neither consumer runs.
        addDisposable(disposable);
    }

    @Override
    public void getBookClist(String bookid, String pagenow, String pagesize, String sort) {
        // Page number, page size and sort order are passed on as strings, unchanged, and the list
        // that comes back is handed whole to CatalogData.
        Disposable disposable = CartoonRepersitory.getInstance().getBookClists(bookid, pagenow,pagesize,sort)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Clist>>() {
                    @Override
                    public void accept(ArrayList<Clist> clists) throws Exception {
                        mView.CatalogData(clists);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        addDisposable(disposable);
    }

    @Override
    public void addCartoonCollect(String bookid) {
        Disposable disposable = CartoonRepersitory.getInstance().addCartoonBookCase(bookid)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // Only the server's message text goes to the View; the rest of BaseMsg is
                        // dropped.
                        mView.CollectSuccess(baseMsg.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        addDisposable(disposable);
    }
}
