/*
 * Presenter base that keeps the attached view and collects request subscriptions in one composite.
 * detachView disposes the whole composite, so in-flight requests stop delivering, and requests
 * added afterwards are disposed immediately.
 */
package com.hw.sourceworld.common.base.presenter;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>Title: RxPresenter</p>
 * <p>Description: PRESENTER基类, 持有 view, 请求在 detachView 时全部取消</p>
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mDisposable.dispose();
    }
}
