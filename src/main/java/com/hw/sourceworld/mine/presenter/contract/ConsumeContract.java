package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.mine.data.Consume;

/**
 * List screen for Consume records. getConsumeRecord takes the load flag, record type and page number.
 */
public interface ConsumeContract {
    interface View extends BaseRecyclerViewContract.View<Consume> {
    }

    interface Presenter extends BaseRecyclerViewContract.Presenter<ConsumeContract.View> {
        void getConsumeRecord(int flag,String type, int page_now);
    }
}
