/*
 * Pairs a reading-settings view with its presenter. The presenter reads or writes a book's
 * auto-buy setting by book id, and the view receives a boolean through showChangeAutoBuy or a
 * message through showErrorMsg.
 */
package com.hw.sourceworld.reading.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * 阅读设置界面的MVP契约
 */
public interface MoreSettingContract {
    interface View extends BaseContract.BaseView {
        void showChangeAutoBuy(boolean isAutoBuy);

        void showErrorMsg(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAutoBuy(String bookId);

        void putAutoBuy(String bookId, boolean isAutoBuy);
    }
}
