/*
 * Manages the reading-record list. BaseRecyclerViewPresenter pages through the records using
 * getSingle, ten per page. delete removes a batch of records by id: it joins the ids into one
 * comma-separated string for a single repository call. It then tells the view through showDelete,
 * or through showErrorMsg with a second argument of 0.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.presenter.contract.BookshelfContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 阅读记录　presenter
 **/

public class ReadRecordPresenter extends BaseRecyclerViewPresenter<BookshelfData, BookshelfContract.View> implements BookshelfContract.Presenter {
    @Override
    public void delete(List<String> bookIds) {
        // Each id is appended with a comma after it.
        String bookIdStr = "";
        for (String str : bookIds) {
            bookIdStr += str + ",";
        }
        // For ids ["12", "34"] the loop builds "12,34," and this drops the last comma, giving
        // "12,34". The list must hold at least one id, because the trim relies on a trailing
        // comma.
        bookIdStr = bookIdStr.substring(0, bookIdStr.length() - 1);
        Disposable disposable = MainRepository.getInstance()
                .delReadRecord(bookIdStr)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg, 0);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {

                        // Only a non-null BaseMsg is forwarded to showDelete.
                        if (baseMsg != null) {
                            mView.showDelete(baseMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable), 0);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    protected Single<HttpResult<List<BookshelfData>>> getSingle(int pager) {
        // Page size is fixed at 10; pager is passed through as given.
        return MainRepository.getInstance().getReadRecord(pager, 10);
    }
}
