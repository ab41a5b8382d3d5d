/*
 * Backs the cartoon reader: it loads a chapter's page content, posts a comment, adds the book to
 * the bookcase, asks for a chapter's purchase info and sends a reading record. Four of these share
 * one chain: the CartoonRepersitory request runs on the io scheduler, HttpFunction unwraps the
 * reply and reports server failures through onFailure, the data reaches the View on the main
 * thread, other errors go to showErrorMsg, and the disposable is kept by addDisposable.
 * updateRecord differs: it skips HttpFunction and addDisposable and only reports errors.
 */
package com.hw.sourceworld.cartoon.presenter;

import com.hw.sourceworld.cartoon.api.CartoonRepersitory;
import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.cartoon.presenter.contract.CartoonReadContract;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CartoonReadPresenter extends RxPresenter<CartoonReadContract.View> implements CartoonReadContract.Presenter {
    @Override
    public void loadContentData(String bookid, String chapterid, String isbuy, String pagesize, String pagenow) {
        // isbuy, pagesize and pagenow go to the repository as given; each call yields one
        // CartoonContent for those arguments, passed whole to loadData.
        Disposable disposable = CartoonRepersitory.getInstance().getCartoonChapterContent(bookid, chapterid, isbuy, pagesize, pagenow)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CartoonContent>() {
                    @Override
                    public void accept(CartoonContent cartoonContent) throws Exception {
                        // The content is passed on as received; no field of it is read here.
                        mView.loadData(cartoonContent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        // Kept by the base presenter, so a page request still running when the view is detached is
        // cancelled and loadData is not called afterwards.
        addDisposable(disposable);
    }




    @Override
    public void addCartoonCommon(String bookid, String content, String fid, String touid) {
        Disposable disposable = CartoonRepersitory.getInstance().addCartoonCommon(bookid, content, fid, touid)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // The BaseMsg returned is not used; the View is only told that the comment
                        // went through.
                        mView.addCommonSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        addDisposable(disposable);
    }

    /**
     * Needs an attached View only for its error path; a success changes nothing the View can see.
     */
    @Override
    public void updateRecord(String bookId, String chapterId) {
        // There is no HttpFunction step. The result is ignored; only a failed request is shown,
        // through the View's error message.
        CartoonRepersitory.getInstance().updateRecord(bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<BaseMsg>>() {
                    // A success reply is not inspected, so even a reply carrying a server error
                    // code shows nothing.
                    @Override
                    public void accept(HttpResult<BaseMsg> result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No instanceof check here: with no HttpFunction step there is no
                        // onFailure to have shown the error first, so every error reaching this
                        // consumer is shown.
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                })
                ;
        // Sent as the reader is left: it is not added to the disposables, so detaching the view
        // in onDestroy does not cancel it.
    }


    @Override
    public void addBookBookCase(String bookid) {
        // Same repository request as CartoonPresenter.addCartoonCollect; the reader gets its own
        // callback, addBookCaseSuccess.
        Disposable disposable = CartoonRepersitory.getInstance().addCartoonBookCase(bookid)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        if (baseMsg!=null){
                            mView.addBookCaseSuccess(baseMsg.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        // Kept with the other disposables, unlike updateRecord, so detaching the view cancels this
        // request.
        addDisposable(disposable);
    }

    @Override
    public void getChapterBuy(String bookId, String chapterId) {
        // Uses ChapterBuyInfo from the reading package, so this View receives the same
        // purchase-info type that package defines.
        Disposable disposable = CartoonRepersitory.getInstance().getChapterBuy(bookId, chapterId)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterBuyInfo>() {
                    @Override
                    public void accept(ChapterBuyInfo chapterBuyInfo) throws Exception {
                        if (null != chapterBuyInfo) {
                            // ChapterBuyInfo is forwarded as received; this presenter reads none
                            // of its fields.
                            mView.ChapterBuyInfo(chapterBuyInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were shown by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        }
                    }
                })
                ;
        addDisposable(disposable);
    }


}
