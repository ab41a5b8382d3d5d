/*
 * Loads pages of consumption details for one book and type through the BaseRecyclerViewPresenter
 * paging base. getConsumeDetail stores the query values in fields, and loadData in the base calls
 * back into getSingle to build the repository request from them.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.presenter.contract.ConsumeDetailContract;

import io.reactivex.Single;

import java.util.List;

public class ConsumeDetailPresenter extends BaseRecyclerViewPresenter<Consume, ConsumeDetailContract.View> implements ConsumeDetailContract.Presenter {


    private String mBookid;
    private String mType;
    /**
     * The caller chooses the page size here, while the other list presenters in this package fix
     * it at 10.
     */
    private int mPageSize;

    @Override
    protected Single<HttpResult<List<Consume>>> getSingle(int pageNow) {
        return MineRepository.getsInstance().getConsumeDetail(mBookid, mType, mPageSize, pageNow);
    }


    @Override
    public void getConsumeDetail(int flag, String bookid, String type, int pagesize, int pagenow) {
        // The fields are stored before loadData because getSingle reads them when the request is
        // built.
        mBookid = bookid;
        mType = type;
        mPageSize = pagesize;
        loadData(flag, pagenow);
    }
}
