package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;

/**
 * Paged RechargeRecordInfo list. getRechargeRecord takes only the load flag and the page number.
 */
public interface RechargeRecordContract {

    interface View extends BaseRecyclerViewContract.View<RechargeRecordInfo> {
    }

    interface Presenter extends BaseRecyclerViewContract.Presenter<RechargeRecordContract.View> {
        void getRechargeRecord(int flag,int page_now);
    }
}
