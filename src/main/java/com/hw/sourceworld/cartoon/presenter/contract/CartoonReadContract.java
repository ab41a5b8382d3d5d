package com.hw.sourceworld.cartoon.presenter.contract;

import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * MVP contract for the reading screen; each Presenter call except updateRecord has a matching View
 * callback.
 */
public interface CartoonReadContract {
    interface View extends BaseContract.BaseView {
        void loadData(CartoonContent cartoonContent);
        void addCommonSuccess();//评论
        void addBookCaseSuccess(String msg);//加入书架
        void ChapterBuyInfo(ChapterBuyInfo chapterBuyInfo);//章节购买信息
        void showErrorMsg(String errorMsg);//请求失败

    }

    interface Presenter extends BaseContract.BasePresenter<CartoonReadContract.View> {
        /**
         * pagesize precedes pagenow here, unlike CartoonContract.getBookClist.
         */
        void loadContentData(String bookid, String chapterid, String isbuy,String pagesize, String pagenow);
        void addCartoonCommon(String bookid, String content, String fid, String touid);//评论
        /**
         * There is no View callback for its success; only a failure is reported, through
         * View.showErrorMsg.
         */
        void updateRecord(String bookId, String chapterId);
        void addBookBookCase(String bookid);//加入书架
        void getChapterBuy(String bookId, String chapterId);//章节购买信息

    }
}
