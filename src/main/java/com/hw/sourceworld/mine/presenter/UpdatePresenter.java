/*
 * Asks the server whether a newer app version exists and passes the resulting AppUpdateInfo to the
 * view's showUpdate. Unlike the other presenters in this package, its HttpFunction failure
 * callback reports to the view itself, and the error Consumer shows only throwables that are not
 * ApiException. The request runs on the io scheduler, results arrive on the main thread, and the
 * Disposable goes to addDisposable.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.presenter.contract.UpdateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdatePresenter extends RxPresenter<UpdateContract.View> implements UpdateContract.Presenter {
    @Override
    public void checkUpdate() {
        Disposable disposable = MineRepository.getsInstance().checkUpdate()
                .map(new HttpFunction<AppUpdateInfo>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // Only the message is shown; the failure code from HttpFunction is not
                        // used.
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppUpdateInfo>() {
                    @Override
                    public void accept(AppUpdateInfo appUpdateInfo) throws Exception {
                        if (appUpdateInfo != null) {
                            mView.showUpdate(appUpdateInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and mapping errors are turned into display text by
                        // ApiException.getErrorMsg; server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
