/*
 * Keeps the bookshelf in step between the server and a local BookshelfDao store. loadData fetches
 * getCollection(pageNow, 10). For flags 1 and 2 it marks the books, writes them into the store and
 * shows the store's list when that list has rows, falling back to the server list. Flag 3 passes
 * the page through unchanged. On failure it still shows the local list if there is one. delete
 * removes books locally, then asks the server to remove the same ids.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.BaseRecyclerViewPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.db.BookshelfDao;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.PreferencesUtils;
import com.hw.sourceworld.presenter.contract.BookshelfContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectionPresenter extends BaseRecyclerViewPresenter<BookshelfData, BookshelfContract.View> implements BookshelfContract.Presenter {
    /**
     * Local bookshelf store, created once in the constructor with the context from LibConfig; both
     * delete and loadData read and write it.
     */
    private BookshelfDao mBookshelfDao;

    public CollectionPresenter() {
        mBookshelfDao = new BookshelfDao(LibConfig.getContext());
    }

    @Override
    public void delete(List<String> bookIds) {
        // Builds a comma-separated id string: ["3","7"] gives "3,7,", which is trimmed to "3,7"
        // below.
        String bookstr = "";
        for (String s : bookIds) {
            bookstr += s + ",";
            // Local rows are removed before the server is asked, so they stay removed if the
            // server call fails; a non-numeric id throws NumberFormatException here, after earlier
            // ids were already removed, and no request is sent.
            mBookshelfDao.deleteBook(Integer.parseInt(s));
        }
        // With an empty list bookstr stays "", so substring(0, -1) throws before any request;
        // callers must pass at least one id.
        bookstr = bookstr.substring(0, bookstr.length() - 1);
        Disposable disposable = MainRepository.getInstance().delCollection(bookstr)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // This hook shows the server's own error text.
                        mView.showErrorMsg(errorMsg, 0);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                               @Override
                               public void accept(BaseMsg baseMsg) throws Exception {
                                   if (baseMsg != null) {
                                       mView.showDelete(baseMsg);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showErrorMsg(ApiException.getErrorMsg(throwable), 0);
                            }
                        });
        addDisposable(disposable);
    }

    @Override
    protected Single<HttpResult<List<BookshelfData>>> getSingle(int pageNow) {
        return MainRepository.getInstance().getCollection(pageNow, 10);
    }

    @Override
    public void loadData(int flag, int pageNow) {
        // Replaces the base loadData to merge server pages with the local store; getSingle is
        // still where the request comes from.
        Disposable disposable = getSingle(pageNow)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // On a server-reported failure the local shelf is shown first, if it has
                        // rows, and then the error message with the caller's flag.
                        List<BookshelfData> listTemp = mBookshelfDao.getTextHistoryByTime();
                        if (listTemp != null && listTemp.size() > 0) {
                            mView.show(listTemp);
                        }
                        mView.showErrorMsg(errorMsg, flag);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookshelfData>>() {
                               @Override
                               public void accept(List<BookshelfData> datas) throws Exception {
                                   if (datas != null) {
                                       // flag picks the view callback: 1 show, 2 refresh, 3
                                       // loadMore; any other value updates nothing but still
                                       // reaches complete.
                                       switch (flag) {
                                           case 1:
                                               if (datas.size() > 0) {
                                                   for (BookshelfData data : datas) {
                                                       // Books are marked collected before they are stored,
                                                       // so the stored rows carry that state.
                                                       data.setIs_collected(true);
                                                   }
                                                   mBookshelfDao.addBookListInfo(datas);
                                               }
                                               // Whenever the store has rows, the view gets the
                                               // local list rather than the page just fetched, so
                                               // it includes books saved earlier; the server page
                                               // is shown only when the store is empty.
                                               List<BookshelfData> listTemp = mBookshelfDao.getTextHistoryByTime();
                                               if (listTemp != null && listTemp.size() > 0) {
                                                   mView.show(listTemp);
                                               } else {
                                                   mView.show(datas);
                                               }
                                               break;
                                           case 3:
                                               // Later pages go to the view as received; they are
                                               // neither marked nor stored.
                                               mView.loadMore(datas);
                                               break;
                                           case 2:
                                               // Joins every book's getBookStr into one string that
                                               // stands for the whole server list, so an unchanged
                                               // shelf produces the same string as the last saved
                                               // one.
                                               String newdatas = "";
                                               for (BookshelfData data : datas) {
                                                   newdatas += data.getBookStr();
                                               }

                                               // only rewrite the local shelf when the server list changed
                                               String olddatas = PreferencesUtils.getString(LibConfig.getContext(), "bookshelf_refresh", "");
                                               // On first run the saved value defaults to "", so a
                                               // non-empty list is written; an empty list matches
                                               // "" and writes nothing.
                                               if (!newdatas.equals(olddatas)) {
                                                   for (BookshelfData data : datas) {
                                                       data.setIs_collected(true);
                                                   }
                                                   mBookshelfDao.addBookListInfo(datas);
                                                   PreferencesUtils.putString(LibConfig.getContext(), "bookshelf_refresh", newdatas);
                                               }
                                               List<BookshelfData> list = mBookshelfDao.getTextHistoryByTime();
                                               if (list != null && list.size() > 0) {
                                                   mView.refresh(list);
                                               } else {
                                                   mView.refresh(datas);
                                               }
                                               break;
                                       }
                                       // complete is called after every non-null result, whatever
                                       // the flag; a null result reaches no view callback at all.
                                       mView.complete();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any stream error also falls back to the local shelf and uses
                                // showError only when the store is empty.
                                List<BookshelfData> listTemp = mBookshelfDao.getTextHistoryByTime();
                                if (listTemp != null && listTemp.size() > 0) {
                                    mView.show(listTemp);
                                } else {
                                    mView.showError();
                                }
                                // a server failure's message was shown by onFailure
                                if (!(throwable instanceof ApiException)) {
                                    mView.showErrorMsg(ApiException.getErrorMsg(throwable), flag);
                                }
                            }
                        });
        addDisposable(disposable);
    }
}
