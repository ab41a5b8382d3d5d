package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.mine.data.Consume;

/**
 * Paged Consume details for one book id and type, with an explicit page_size as well as a
 * page number.
 */
public interface ConsumeDetailContract {

    interface View extends BaseRecyclerViewContract.View<Consume> {
    }

    interface Presenter extends BaseRecyclerViewContract.Presenter<ConsumeDetailContract.View> {
        void getConsumeDetail(int flag,String bookid, String type, int page_size, int page_now);
    }
}
