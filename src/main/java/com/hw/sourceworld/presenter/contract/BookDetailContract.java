/*
 * Presenter and view pair for a book detail screen: the presenter loads a book's particulars or
 * adds it to the bookcase by fiction id, and the view receives the details or a success message.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.data.BookParticulars;

public interface BookDetailContract {
    interface Presenter extends BaseContract.BasePresenter<BookDetailContract.View> {

        void getBookParticulars(String fictionId);

        void addBookBookCase(String fictionId);
    }

    interface View extends BaseContract.BaseView {

        void applyBookDetails(BookParticulars response);

        void addBookCaseSuccess(String msg);
    }
}
