/*
 * Pairs the cartoon detail screen's View callbacks with the Presenter requests that produce them:
 * details go to Apply, the catalogue to CatalogData, the bookcase reply to CollectSuccess, and
 * failures to showErrorMsg.
 */
package com.hw.sourceworld.cartoon.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.lib.entity.Clist;
import com.hw.sourceworld.lib.entity.Particulars;

import java.util.ArrayList;

public interface CartoonContract {


    interface View extends BaseContract.BaseView {
        void Apply(Particulars particulars);//漫画详情
        void CatalogData(ArrayList<Clist> clists);//目录
        void CollectSuccess(String msg);//收藏
        void showErrorMsg(String errorMsg);//请求失败
    }

    /**
     * Implemented by CartoonPresenter.
     */
    interface Presenter extends BaseContract.BasePresenter<CartoonContract.View> {
        void getCartoonData(String bookid);//获取书籍详情
        void getBookClist(String bookid, String pagenow, String pagesize, String sort);//获取目录
        void addCartoonCollect(String bookid);//加入书架
    }
}
