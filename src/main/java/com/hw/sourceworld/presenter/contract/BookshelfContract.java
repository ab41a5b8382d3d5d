/*
 * Bookshelf contract built on the shared recycler-view contract, so listing comes from the base
 * types; it adds only a delete of several ids in one call, answered through showDelete with a
 * BaseMsg.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.contract.BaseRecyclerViewContract;
import com.hw.sourceworld.data.BookshelfData;

import java.util.List;

public interface BookshelfContract {
    interface Presenter extends BaseRecyclerViewContract.Presenter<BookshelfContract.View> {
        void delete(List<String> ids);
    }

    interface View extends BaseRecyclerViewContract.View<BookshelfData> {
        void showDelete(BaseMsg msg);
    }
}
