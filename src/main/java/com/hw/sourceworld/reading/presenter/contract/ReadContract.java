/*
 * Defines the reading screen's view and presenter pair on top of BaseContract. On the presenter
 * side, calls take book ids, chapter lists or single BookChapterInfo values. They load the
 * catalogue and chapters, update the reading record, query and buy chapters, switch auto-buy, add
 * a book to the shelf and fetch user info. The view side receives chapter lists, purchase data, a
 * UserInfo and plain messages, and can be told to finish, report an error or go to login.
 */
package com.hw.sourceworld.reading.presenter.contract;

import android.graphics.Bitmap;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.reading.data.ChapterBuyMoreData;

import java.util.List;

/**
 * 阅读界面的MVP契约
 */
public interface ReadContract {
    interface View extends BaseContract.BaseView {
        void showCategory(List<BookChapterInfo> bookChapterList, int flag);

        void finishChapter();

        void errorChapter();

        void goLogin();

        void showErrorMsg(String errorMsg);

        void showChapterBuy(Bitmap bitmap, ChapterBuyInfo chapterBuyInfo);

        void showChapterMoreDialog(ChapterBuyMoreData chapterBuyMoreData);

        void showChapterDownLoad(BookChapterInfo chapterInfo, int chapterCount);

        void addBookCaseSuccess(String msg);

        void showRewardDialog(UserInfo userInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadCategory(String bookId, int flag);

        void loadChapter(String bookId, List<BookChapterInfo> bookChapterList);

        void updateRecord(BookChapterInfo bookChapterInfo);

        /**
         * getChapterBuy and showChapterBuy both carry a Bitmap beside the chapter data, so it can
         * travel unchanged from the request to the view.
         */
        void getChapterBuy(Bitmap bitmap, BookChapterInfo bookChapterInfo);

        void getChapterBuyMore(BookChapterInfo bookChapterInfo);

        void buyChapterMore(BookChapterInfo bookChapterInfo, int buyCount);

        void getAutoBuy(String bookId);

        void putAutoBuy(String bookId, boolean isAutoBuy);

        void addBookBookCase(String bookId);

        void getUserInfo();
    }
}
