/*
 * Pairs a paged list view of Message items with a presenter whose getMessageList takes a load flag
 * and a page number.
 */
package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.mine.data.Message;

public interface MessageContract {

    interface View extends BaseRecyclerViewContract.View<Message> {

    }

    interface Presenter extends BaseRecyclerViewContract.Presenter<MessageContract.View> {
        void getMessageList(int flag,int page_now);
    }
}
