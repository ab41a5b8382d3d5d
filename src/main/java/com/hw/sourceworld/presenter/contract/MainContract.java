/*
 * Main screen contract: the presenter's checkUpdate takes no arguments, and the view gets either
 * an AppUpdateInfo to show or an error message string.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.common.update.AppUpdateInfo;

public interface MainContract {
    interface Presenter extends BaseContract.BasePresenter<MainContract.View> {

        void checkUpdate();
    }

    interface View extends BaseContract.BaseView {

        void showUpdate(AppUpdateInfo info);

        void showErrorMsg(String msg);
    }
}
