/*
 * Builds on the recycler-view contract with RecommendInfo rows; loadCategory takes a flag, the
 * book id, page number and size, a sort value and a cindex, and the view adds a bare showCategory
 * callback.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.recommend.RecommendInfo;

/**
 * Contract for a book's paged chapter list.
 */
public interface CategoryContract {
    interface Presenter extends BaseRecyclerViewContract.Presenter<CategoryContract.View> {

        void loadCategory(int flag, int bookId, int pageNow, int pageSize, int sort, int cindex);
    }

    interface View extends BaseRecyclerViewContract.View<RecommendInfo> {
        void showCategory();
    }
}
