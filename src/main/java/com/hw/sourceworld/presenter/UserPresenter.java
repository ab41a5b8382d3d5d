/*
 * Loads the user profile and a recommendation block, each as one request run on the io scheduler
 * and delivered on the main thread. loadUser unwraps the reply through HttpFunction and keeps a
 * 401 failure silent. loadOnRecommend checks the result's flag itself and turns a failure into
 * showError rather than a message. Both hand their subscriptions to addDisposable.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.OnRecommendInfo;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.presenter.contract.UserContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户信息
 **/

public class UserPresenter extends RxPresenter<UserContract.View> implements UserContract.Presenter {

    @Override
    public void loadUser() {
        Disposable disposable = MainRepository.getInstance()
                .getUserInfo()
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // Code 401 is never shown as a message; any other code shows the server's
                        // text.
                        if (code != 401) {
                            mView.showErrorMsg(errorMsg);
                        }
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        if (userInfo != null) {
                            mView.showUser(userInfo);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were handled by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            // Throwables other than ApiException, such as I/O failures, get a
                            // message built by ApiException.getErrorMsg.
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Uses a plain map instead of HttpFunction. That way a response with a false flag calls
     * showError on the view (on the main thread, from the error consumer), instead of passing an
     * error message.
     */
    @Override
    public void loadOnRecommend() {
        // The raw HttpResult is kept, so the map below can read isFlag, getData and getMsg
        // directly.
        Disposable disposable = MainRepository.getInstance()
                .getOnRecommend()
                .map(new Function<HttpResult<OnRecommendInfo>, OnRecommendInfo>() {
                    @Override
                    public OnRecommendInfo apply(HttpResult<OnRecommendInfo> onRecommendInfoHttpResult) throws Exception {

                        OnRecommendInfo recommendInfo = null;
                        // isFlag() decides success. Only then is the payload taken; otherwise
                        // the ApiException reaches the error consumer.
                        if (onRecommendInfoHttpResult.isFlag()) {
                            recommendInfo = onRecommendInfoHttpResult.getData();
                        } else {
                            // Throwing inside map ends the stream with this ApiException, which
                            // carries the server's message, and the error consumer turns it into
                            // showError.
                            throw new ApiException(onRecommendInfoHttpResult.getMsg());
                        }
                        // If the flag is set but getData() is null, RxJava 2's map rejects the
                        // null with a NullPointerException, which the error consumer below does
                        // not report.
                        return recommendInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnRecommendInfo>() {
                    @Override
                    public void accept(OnRecommendInfo onRecommendInfo) throws Exception {

                        if (onRecommendInfo != null) {
                            mView.showOnRecommend(onRecommendInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException from the flag check leads to showError; any other
                        // throwable gets no view call.
                        if (throwable instanceof ApiException) {
                            mView.showError();
                        }
                    }
                });
        addDisposable(disposable);
    }
}
