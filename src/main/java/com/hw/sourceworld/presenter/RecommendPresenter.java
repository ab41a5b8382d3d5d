/*
 * Pages through recommendations of one type. loadRecommend stores the type and hands flag and
 * pager to the base class's loadData. getSingle asks the repository for that type's page of 10.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.presenter.contract.RecommendContract;
import com.hw.sourceworld.recommend.RecommendInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * 推荐　presenter
 **/

public class RecommendPresenter extends BaseRecyclerViewPresenter<RecommendInfo, RecommendContract.View> implements RecommendContract.Presenter {

    private int mType;

    @Override
    protected Single<HttpResult<List<RecommendInfo>>> getSingle(int pager) {
        return MainRepository.getInstance().getRecommend(mType, pager, 10);
    }

    @Override
    public void loadRecommend(int flag, int pager, int type) {
        // Stored first, so any getSingle call made during loadData uses the new type.
        mType = type;
        loadData(flag, pager);
    }
}
