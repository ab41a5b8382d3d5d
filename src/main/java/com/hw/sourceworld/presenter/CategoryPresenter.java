/*
 * Pages a book's chapter list. loadCategory saves the book id, page size, sort and cindex, and
 * getSingle passes them with the page number to getBookChapters.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.presenter.contract.CategoryContract;
import com.hw.sourceworld.reading.data.BookChapterInfo;

import io.reactivex.Single;

import java.util.List;

public class CategoryPresenter extends BaseRecyclerViewPresenter<BookChapterInfo, CategoryContract.View> implements CategoryContract.Presenter {
    private int bookId;
    private int pageSize;
    private int sort;
    /**
     * These four fields hold the last values given to loadCategory and keep their default 0 until
     * it runs.
     */
    private int cindex;

    @Override
    public void loadCategory(int flag, int bookId,int pageNow,  int page_size, int sort, int cindex) {
        this.bookId = bookId;
        this.pageSize = page_size;
        this.sort = sort;
        this.cindex = cindex;
        loadData(flag, pageNow);
    }

    @Override
    protected Single<HttpResult<List<BookChapterInfo>>> getSingle(int pageNow) {
        return MainRepository.getInstance().getBookChapters(bookId, pageNow, pageSize, sort, cindex);
    }

    @Override
    public void loadData(int flag, int pageNow) {
        // Adds nothing to the base loadData; calling it directly reuses the last stored query.
        super.loadData(flag, pageNow);
    }
}
