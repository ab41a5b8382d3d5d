/*
 * Recommendation list contract on the recycler-view base with RecommendInfo rows; loadRecommend
 * pages by flag, page number and type, and the view declares nothing beyond the base view.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.recommend.RecommendInfo;

public interface RecommendContract {
    interface Presenter extends BaseRecyclerViewContract.Presenter<RecommendContract.View> {

        void loadRecommend(int flag, int pageNow, int type);
    }

    interface View extends BaseRecyclerViewContract.View<RecommendInfo>{

    }
}
