/*
 * Search contract: the presenter takes a single keyword, and the view receives a CommonBookInfo
 * list for it, or a message through showErrorMsg, which it declares on top of the base view.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

import java.util.List;

public interface SearchContract {
    interface Presenter extends BaseContract.BasePresenter<SearchContract.View> {

        void getSearch(String keyword);
    }

    interface View extends BaseContract.BaseView {

        /**
         * The result list arrives together with the keyword that produced it.
         */
        void showSearch(List<CommonBookInfo> bookInfos, String keyword);

        void showErrorMsg(String msg);
    }
}
