package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.recommend.RecommendInfo;

/**
 * Contract for a paged, filtered category list of recommended books.
 */
public interface CategoryContract {
    interface Presenter extends BaseRecyclerViewContract.Presenter<CategoryContract.View> {

        /**
         * Paging values come first, then the filters: category, year, quality and serial.
         */
        void loadCategory(int pageIndex, int pageSize, int categoryId, int year, int quality, int serial);
    }

    interface View extends BaseRecyclerViewContract.View<RecommendInfo> {
        void showCategory();
    }
}
