package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * addFeedBack submits the suggestion text, and the View gets a result string through
 * feedBackSuccess, or the failure's message through showErrorMsg.
 */
public interface FeedBackContract {

    interface View extends BaseContract.BaseView {
        void feedBackSuccess(String backStr);

        void showErrorMsg(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<FeedBackContract.View> {
        void addFeedBack(String suggestion);
    }
}
