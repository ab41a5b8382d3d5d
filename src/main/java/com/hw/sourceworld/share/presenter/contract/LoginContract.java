/*
 * Pairs the three login actions a presenter offers, SMS code, phone login and third-party login,
 * with the view callbacks that report their outcome.
 */
package com.hw.sourceworld.share.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.data.RegisterInfoData;

public interface LoginContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getCode(String phoneNumber);

        void login(String mobile, String code);

        void loginThird(String openid, String user_icon, String user_name, String unionid, int login_type);

    }


    interface View extends BaseContract.BaseView {

        void LoginSuccess(RegisterInfoData infoData);

        void ThirdLoginSuccess(RegisterInfoData infoData);

        /**
         * Receives refusal text from the server as well as local error messages.
         */
        void showErrorMsg(String msg);

    }


}
