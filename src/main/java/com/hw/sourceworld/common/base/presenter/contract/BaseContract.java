/*
 * Pairs a presenter, which attaches and detaches a view, with a view that reports completion or
 * error.
 */
package com.hw.sourceworld.common.base.presenter.contract;

public interface BaseContract {
    interface BasePresenter<T> {
        void attachView(T iView);
        void detachView();
    }

    interface BaseView {
        void complete();
        void showError();
    }
}
