/*
 * Declares the view callbacks and presenter requests for binding a mobile number: requesting codes
 * for the old and new numbers, checking the old number's code, binding a number with a validation
 * code, and reporting each outcome to the view.
 */
package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

public interface BindMobContract {
    interface View extends BaseContract.BaseView {
        void checkOldMob(String msg);
        void firstBind(String mobilenumber,BaseMsg msg);
        void bindMobResult(String str);
        void getCodeResult(String str);
    }

    interface Presenter extends BaseContract.BasePresenter<BindMobContract.View> {
        void checkOldNumber(String code);
        void bindmobile(String mobilenumber, String validate);

        void getCode(String mobilenumber);

        void bindNewNumber(String mobilenumber, String validate);

        void getNewNumberCode(String mobilenumber);

        void getOldNumberCode();
    }
}
