/*
 * Login contract for the mine screen: the presenter can fetch a code for a phone number, log in
 * with phone and code, or call loginThird with openid, icon, name and unionid; the view receives
 * RegisterInfoData on success or an error message.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.data.RegisterInfoData;

public interface MineContract {
    interface Presenter extends BaseContract.BasePresenter<MineContract.View> {

        void login(String phone, String code);

        /**
         * loginType is an int, while every other field is passed as a string.
         */
        void loginThird(String openid, String userIcon, String userName, String unionid, int loginType);

        void getCode(String phone);

    }

    interface View extends BaseContract.BaseView {

        void LoginSuccess(RegisterInfoData userInfo);

        void showErrorMsg(String msg);

    }
}
