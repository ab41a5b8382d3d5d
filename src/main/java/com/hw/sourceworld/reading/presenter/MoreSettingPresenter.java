/*
 * Reads and changes a book's auto-buy setting on the server for the more-settings view. Each call
 * builds an RxJava chain that runs the request on the io scheduler, delivers the result on the
 * Android main thread, and registers the subscription through addDisposable. Failures the server
 * reports reach the view through the IApiResponse callback given to HttpFunction. Errors raised in
 * the chain reach it through the subscribe error consumer, via ApiException.getErrorMsg.
 */
package com.hw.sourceworld.reading.presenter;

import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.AutoBuyInfo;
import com.hw.sourceworld.reading.presenter.contract.MoreSettingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MoreSettingPresenter extends RxPresenter<MoreSettingContract.View> implements MoreSettingContract.Presenter {

    @Override
    public void getAutoBuy(String bookId) {
        // Only failures from this request reach the view; a fetched AutoBuyInfo is not passed on.
        Disposable disposable = ReadRepository.getInstance().getAutoBuy(bookId)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AutoBuyInfo>() {
                    @Override
                    public void accept(AutoBuyInfo autoBuyInfo) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * isAutoBuy is final because the success consumer captures it, to report the value that was
     * sent.
     */
    @Override
    public void putAutoBuy(String bookId, final boolean isAutoBuy) {
        //接口参数：自动购买传 0，不自动购买传 1
        int i = isAutoBuy ? 0 : 1;
        Disposable disposable = ReadRepository.getInstance()
                .setAutoBuy(bookId, String.valueOf(i))
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AutoBuyInfo>() {
                    @Override
                    public void accept(AutoBuyInfo autoBuyInfo) throws Exception {
                        // The view hears of the new value only when a non-null response reports
                        // success. Otherwise it keeps showing the previous state, and failure
                        // messages come from the error paths.
                        if (autoBuyInfo != null && autoBuyInfo.isSuccess()) {
                            mView.showChangeAutoBuy(isAutoBuy);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }
}
