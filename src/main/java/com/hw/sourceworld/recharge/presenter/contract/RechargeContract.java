package com.hw.sourceworld.recharge.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.recharge.data.RechargeData;

import java.util.List;

/**
 * getRechargeInfo loads the recharge items of every payment way and hands them to showRechargeWay.
 */
public interface RechargeContract {

    interface View extends BaseContract.BaseView {
        void showRechargeWay(List<RechargeData> list);
    }

    interface Presenter extends BaseContract.BasePresenter<RechargeContract.View> {
        void getRechargeInfo();
    }
}
