/*
 * User screen contract with two loads: loadUser answers with showUser and a UserInfo,
 * loadOnRecommend with showOnRecommend and an OnRecommendInfo, and the view also declares
 * showErrorMsg for a message string.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.data.OnRecommendInfo;
import com.hw.sourceworld.lib.entity.UserInfo;

public interface UserContract {
    interface Presenter extends BaseContract.BasePresenter<UserContract.View> {
        void loadUser();

        void loadOnRecommend();
    }

    interface View extends BaseContract.BaseView {

        void showUser(UserInfo userInfo);

        void showOnRecommend(OnRecommendInfo onRecommendInfo);

        void showErrorMsg(String msg);
    }
}
