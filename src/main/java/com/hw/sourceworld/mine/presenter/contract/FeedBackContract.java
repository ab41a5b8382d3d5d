package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * addFeedBack submits the suggestion text, and the View gets a result string through
 * feedBackSuccess.
 */
public interface FeedBackContract {

    interface View extends BaseContract.BaseView {
        void feedBackSuccess(String backStr);
    }

    interface Presenter extends BaseContract.BasePresenter<FeedBackContract.View> {
        void addFeedBack(String suggestion);
    }
}
