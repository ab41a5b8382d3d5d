/*
 * Pages the user's messages through BaseRecyclerViewPresenter: getMessageList hands the tag and
 * page to loadData, which calls back into getSingle for ten messages per page.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.data.Message;
import com.hw.sourceworld.mine.presenter.contract.MessageContract;

import io.reactivex.Single;

import java.util.List;

public class MessagePresenter extends  BaseRecyclerViewPresenter<Message, MessageContract.View> implements MessageContract.Presenter {
    private String mType;
    @Override
    protected Single<HttpResult<List<Message>>> getSingle(int pageNow) {
        return MineRepository.getsInstance().getMessageData(10, pageNow);
    }

    /**
     * The tag is passed to loadData untouched; what it selects is up to the base class.
     */
    @Override
    public void getMessageList(int tag, int pagenow) {
        loadData(tag, pagenow);
    }
}
