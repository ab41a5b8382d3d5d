/*
 * Pages the user's consumption records of one type through BaseRecyclerViewPresenter:
 * getConsumeRecord stores the type, then loadData calls back into getSingle, which asks for ten
 * records per page of that type.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.presenter.contract.ConsumeContract;

import io.reactivex.Single;

import java.util.List;

public class ConsumePresenter extends BaseRecyclerViewPresenter<Consume, ConsumeContract.View> implements ConsumeContract.Presenter {
    private String mType;

    @Override
    public void getConsumeRecord(int flag, String type, int pagenow) {
        // Set before loadData so that getSingle reads the type of this call.
        mType = type;
        loadData(flag, pagenow);
    }

    @Override
    protected Single<HttpResult<List<Consume>>> getSingle(int pageNow) {
        return MineRepository.getsInstance().getConsumeRecord(mType, 10, pageNow);
    }
}
