/*
 * Loads the user-center data. The request from MainRepository is mapped through HttpFunction, runs
 * on the io scheduler and is observed on the Android main thread. A UserInfo that arrives is
 * handed to the view's showUser, and the subscription is registered with addDisposable from
 * RxPresenter.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.presenter.contract.UserCenterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心　presenter
 **/

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter {

    @Override
    public void getUserCenter() {
        Disposable disposable = MainRepository.getInstance()
                .getUserCenter()
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Because of observeOn above, this call runs on the main thread and may
                        // update views directly.
                        mView.showUser(userInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        // Registers the subscription with the presenter, so it can be disposed together with the
        // others that RxPresenter holds.
        addDisposable(disposable);
    }
}
