/*
 * Runs a book search for a keyword. The repository request goes through HttpFunction and runs on
 * the io scheduler. A non-null result list reaches the view on the main thread, together with the
 * keyword it answers. Failures from onFailure and from the error consumer are both shown as
 * messages.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.presenter.contract.SearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 搜索　presenter
 **/

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    @Override
    public void getSearch(final String keyword) {
        Disposable disposable = MainRepository.getInstance()
                .searchBook(keyword)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommonBookInfo>>() {
                    @Override
                    public void accept(List<CommonBookInfo> bookInfos) throws Exception {

                        if (bookInfos != null) {
                            // keyword is final so this anonymous consumer can capture it, and the
                            // view receives it beside the results.
                            mView.showSearch(bookInfos, keyword);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every throwable, ApiException included, is shown as a message here.
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }
}
