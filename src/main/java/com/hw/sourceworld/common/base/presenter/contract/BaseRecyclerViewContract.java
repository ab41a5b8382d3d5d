/*
 * Extends the base contract for paged lists: the presenter loads a page by request code and page
 * number, and the view receives refreshed, appended or whole lists.
 */
package com.hw.sourceworld.common.base.presenter.contract;

import java.util.List;

public interface BaseRecyclerViewContract {
    interface View<T> extends BaseContract.BaseView {
        void refresh(List<T> t);
        void loadMore(List<T> t);
        void show(List<T> t);
        void showErrorMsg(String msg, int requestCode);
    }

    interface Presenter<D> extends BaseContract.BasePresenter<D> {
        void loadData(int requestCode, int pageNo);
    }
}
