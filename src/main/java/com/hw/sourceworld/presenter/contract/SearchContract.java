package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

import java.util.List;

/**
 * Contract for a text search that returns common book entries.
 */
public interface SearchContract {
    interface Presenter extends BaseContract.BasePresenter<SearchContract.View> {

        void getSearch(String passage);
    }

    interface View extends BaseContract.BaseView {

        /**
         * The result list arrives together with a sortId string.
         */
        void showSearch(List<CommonBookInfo> content, String sortId);

        void showErrorMsg(String msg);
    }
}
