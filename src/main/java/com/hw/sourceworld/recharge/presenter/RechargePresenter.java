/*
 * Fetches the list of payment ways with their recharge items from RechargeRepository and unwraps
 * the response with HttpFunction. The request runs on an IO thread, and the resulting list is
 * passed to the view's showRechargeWay on the main thread.
 */
package com.hw.sourceworld.recharge.presenter;

import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.recharge.api.RechargeRepository;
import com.hw.sourceworld.recharge.data.RechargeData;
import com.hw.sourceworld.recharge.presenter.contract.RechargeContract;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the recharge items; only a successful result reaches the view.
 */
public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter {
    @Override
    public void getRechargeInfo() {
        // The subscription is handed to addDisposable at the end, so the RxPresenter base holds it
        // with its other subscriptions.
        Disposable disposable = RechargeRepository.getmInstance().getRechargeInfo()
                .map(new HttpFunction<List<RechargeData>>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RechargeData>>() {
                    @Override
                    public void accept(List<RechargeData> list) throws Exception {
                        // Runs on the main thread because of observeOn above, so the view may
                        // touch widgets directly.
                        mView.showRechargeWay(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        // Registered right after subscribe, while the request may still be running.
        addDisposable(disposable);
    }
}
