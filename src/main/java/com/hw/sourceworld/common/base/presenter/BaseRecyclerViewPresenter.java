/*
 * Base presenter that loads one page of a list. The subclass supplies the request for a page in
 * getSingle, HttpFunction unwraps each HttpResult into the list, and the result goes to the view
 * method chosen by the flag. Each subscription is passed to addDisposable.
 */
package com.hw.sourceworld.common.base.presenter;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.common.list.IRecyclerView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <p>Title: BaseRecyclerViewPresenter</p>
 * <p>Description: RecyclerView 相关的PRESENTER基类</p>
 */
public abstract class BaseRecyclerViewPresenter<T,
        D extends BaseRecyclerViewContract.View> extends RxPresenter<D>
        implements BaseRecyclerViewContract.Presenter<D> {

    @Override
    public void loadData(final int flag, int pageNow) {
        // The request runs on the io scheduler and results arrive on the main thread. HttpFunction
        // posts the onFailure callback to the main thread too.
        Disposable disposable = getSingle(pageNow)
                .map(new HttpFunction<List<T>>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg, flag);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> datas) throws Exception {

                        // A null list calls nothing on the view, not even complete, so no
                        // indicator is stopped and no layout is updated.
                        if (datas != null) {

                            // 1: 首次加载, 2: 刷新, 3: 加载更多
                            switch (flag) {
                                case IRecyclerView.HTTP_REQUEST_DEFAULT:
                                    mView.show(datas);
                                    break;
                                case IRecyclerView.HTTP_REQUEST_REFRESH:
                                    mView.refresh(datas);
                                    break;
                                case IRecyclerView.HTTP_REQUEST_LOAD_MORE:
                                    mView.loadMore(datas);
                                    break;
                            }

                            // complete runs for any flag, including one that matches no case, so
                            // the empty-state layout is updated after each non-null result.
                            mView.complete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The flag lets the view stop the matching animation before the failure
                        // layout is shown. A server failure (ApiException) was reported by onFailure.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable), flag);
                        }
                        // showError runs for every failure, ApiException included, so the failure
                        // layout and its retry button appear even after a refresh or load more
                        // fails.
                        mView.showError();
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Called once per loadData with its pageNow; the returned Single is subscribed on the io
     * scheduler.
     */
    protected abstract Single<HttpResult<List<T>>> getSingle(int pageNow);
}
