/*
 * User center contract: a no-argument getUserCenter on the presenter leads to showUser on the view
 * with a UserInfo to display.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.lib.entity.UserInfo;

public interface UserCenterContract {
    interface Presenter extends BaseContract.BasePresenter<UserCenterContract.View> {

        void getUserCenter();
    }

    interface View extends BaseContract.BaseView {

        void showUser(UserInfo userInfo);
    }
}
