/*
 * Runs the login screen's network work: getCode, login and loginThird each take a Single from
 * ShareRepository and pass it through map with an HttpFunction whose onFailure shows the server's
 * error message. The request is subscribed on the io scheduler and observed on the Android main
 * thread, so the success and error consumers reach the view there. Error consumers show only
 * throwables other than ApiException, so a failure is not reported twice. Every subscription is
 * handed to RxPresenter's addDisposable rather than dropped.
 */
package com.hw.sourceworld.share.presenter;

import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.share.api.ShareRepository;
import com.hw.sourceworld.data.RegisterInfoData;
import com.hw.sourceworld.share.presenter.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void getCode(String phoneNumber) {

        Disposable dis = ShareRepository.getInstance().getCode(phoneNumber)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // This callback runs inside map, upstream of observeOn, so it is called on
                        // the thread that delivers the response rather than on the main thread.
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The getCode payload is an untyped Object and is ignored; reaching this
                        // point only means the code request succeeded.
                        mView.complete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            // Any other throwable, such as one from the transport, never reached
                            // onFailure, so it is turned into display text here.
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                });
        // Without this call the Disposable would be dropped and nothing in this class could cancel
        // the request.
        addDisposable(dis);

    }

    @Override
    public void login(String mobile, String code) {
        Disposable dis = ShareRepository.getInstance().login(mobile, code)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterInfoData>() {
                    @Override
                    public void accept(RegisterInfoData infoData) throws Exception {
                        // A login can pass HttpFunction and still be refused: when isCheck() is
                        // false the message carried in the payload is shown instead of reporting
                        // success.
                        if (infoData.isCheck()) {
                            mView.LoginSuccess(infoData);
                        } else {
                            mView.showErrorMsg(infoData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                });
        addDisposable(dis);
    }

    @Override
    public void loginThird(String openid, String user_icon, String user_name,
                           String unionid, int login_type) {
        Disposable dis = ShareRepository.getInstance().loginThird(openid, user_icon, user_name, unionid, login_type)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterInfoData>() {
                    @Override
                    public void accept(RegisterInfoData infoData) throws Exception {
                        // Unlike login, the third-party result is not checked with isCheck(); any
                        // payload that gets here is passed on as success.
                        mView.ThirdLoginSuccess(infoData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                });
        addDisposable(dis);
    }
}
