/*
 * Checks for an app update on each checkUpdate call. The repository request runs on the io
 * scheduler, HttpFunction unwraps the reply, and the result reaches the view on the main thread.
 * Only a non-null AppUpdateInfo is shown. Failures raise error messages from both the onFailure
 * callback and the error consumer.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.presenter.contract.MainContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 检查更新　presenter
 **/

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void checkUpdate() {
        Disposable disposable = MainRepository.getInstance()
                .checkUpdate()
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppUpdateInfo>() {
                    @Override
                    public void accept(AppUpdateInfo updateInfo) throws Exception {

                        // With a null result the view gets no call at all.
                        if (updateInfo != null) {
                            mView.showUpdate(updateInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // There is no ApiException filter here, unlike the login calls: every
                        // throwable becomes a message.
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);

    }
}
