/*
 * Drives phone and third-party login. Each call fetches from the MainRepository singleton, unwraps
 * the reply through HttpFunction, runs the request on the io scheduler and delivers the result on
 * the Android main thread. getCode ends in the view's complete(), while login and loginThird both
 * end in LoginSuccess with the returned RegisterInfoData. Server failures reach the view through
 * the onFailure callback, and the error consumers report only throwables that are not
 * ApiException. Every callback dereferences mView, so a view must be attached while replies
 * arrive.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.RegisterInfoData;
import com.hw.sourceworld.presenter.contract.MineContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录　presenter
 **/

public class LoginPresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {
    @Override
    public void getCode(String phone) {
        // Requests the code for this phone; only success matters here, not the payload.
        Disposable disposable = MainRepository.getInstance()
                .getCode(phone)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // Receives the server's code and message for a failed reply; only the
                        // message is shown.
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        // The response body is not read; reaching this consumer is the only signal
                        // the view gets.
                        mView.complete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            // Any other throwable, such as an I/O failure, gets its text from
                            // ApiException.getErrorMsg.
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void login(String phone, String code) {
        // Same pipeline as getCode, but here the payload is a RegisterInfoData that is passed on
        // to the view.
        Disposable disposable = MainRepository.getInstance()
                .login(phone, code)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterInfoData>() {
                    @Override
                    public void accept(RegisterInfoData infoData) throws Exception {
                        mView.LoginSuccess(infoData);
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
        addDisposable(disposable);
    }

    @Override
    public void loginThird(String openid, String usericon, String userName, String unionid,int type) {
        // No argument is checked here, so null or empty values go to the repository exactly as
        // given.
        Disposable disposable = MainRepository.getInstance()
                .loginThird(openid,usericon,userName,unionid,type)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterInfoData>() {
                    @Override
                    public void accept(RegisterInfoData infoData) throws Exception {
                        // Phone login and third-party login share this LoginSuccess callback, so
                        // the view cannot tell them apart from the call alone.
                        mView.LoginSuccess(infoData);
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
        addDisposable(disposable);
    }
}
