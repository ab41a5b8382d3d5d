/*
 * Pages the user's recharge records through BaseRecyclerViewPresenter: getRechargeRecord passes
 * the flag and page to loadData, which calls back into getSingle for ten records per page.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;
import com.hw.sourceworld.mine.presenter.contract.RechargeRecordContract;

import io.reactivex.Single;

import java.util.List;

public class RechargeRecordPresenter extends BaseRecyclerViewPresenter<RechargeRecordInfo, RechargeRecordContract.View> implements RechargeRecordContract.Presenter {
    /**
     * The page size is fixed at 10, so callers choose only which page is fetched.
     */
    @Override
    protected Single<HttpResult<List<RechargeRecordInfo>>> getSingle(int pageNow) {
        return MineRepository.getsInstance().getRechargeRecord(10, pageNow);
    }

    @Override
    public void getRechargeRecord( int flag,int pagenow) {
        loadData(flag, pagenow);
    }
}
