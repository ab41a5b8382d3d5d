/*
 * A view receives AppUpdateInfo through showUpdate or an error string through showErrorMsg, after
 * a presenter's checkUpdate call.
 */
package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.common.update.AppUpdateInfo;

public interface UpdateContract {

    interface View extends BaseContract.BaseView {
        void showUpdate(AppUpdateInfo appUpdateInfo);

        void showErrorMsg(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<UpdateContract.View> {
        void checkUpdate();
    }
}
