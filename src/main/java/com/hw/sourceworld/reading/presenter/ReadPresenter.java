/*
 * Drives the reading screen: it loads a book's chapter directory, downloads chapter contents, and
 * handles purchase, auto-buy, bookshelf, reading-record and user-info requests. Each request is an
 * RxJava chain that runs on the io scheduler and reports to the view on the main thread. Failures
 * the server reports go to an IApiResponse callback given to HttpFunction, and other errors go to
 * the subscribe error consumer. ReadConfig is shared state holding the cached chapter list and a
 * one-shot buy flag. The chapter download is held in mChapterSub instead of the disposables, so
 * loadChapter and detachView cancel it themselves.
 */
package com.hw.sourceworld.reading.presenter;

import android.graphics.Bitmap;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.AutoBuyInfo;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.reading.data.ChapterBuyMoreData;
import com.hw.sourceworld.reading.data.ChapterInfo;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.presenter.contract.ReadContract;
import com.hw.sourceworld.reading.utils.BookFileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements ReadContract.Presenter {
    /**
     * Subscription of the chapter download started by the latest loadChapter. It is set in
     * onSubscribe and cancelled when a new download starts or the view detaches.
     */
    private Subscription mChapterSub;

    @Override
    public void loadCategory(final String bookId, final int flag) {
        // The page requested starts at the chapter index ReadConfig holds for this book.
        Disposable disposable = ReadRepository.getInstance()
                .getBookChapters(bookId, ReadConfig.getInstance().getCindex(bookId))
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookChapterInfo>>() {
                    @Override
                    public void accept(List<BookChapterInfo> bookChapterInfos) throws Exception {
                        // A null list skips both the cache update and showCategory.
                        if (bookChapterInfos != null) {
                            // Flags 2 and 3 append the fetched page to the cached directory, and
                            // every other flag replaces it. Either way, the view then receives the
                            // whole cached list for the book, not just the new page.
                            switch (flag) {
                                case 2:
                                    //追加到已缓存的目录
                                    ReadConfig.getInstance().addChapterList(bookChapterInfos);
                                    break;
                                case 3:
                                    //追加到已缓存的目录
                                    ReadConfig.getInstance().addChapterList(bookChapterInfos);
                                    break;
                                default:
                                    //直接覆盖缓存的目录
                                    ReadConfig.getInstance().setChapterList(bookChapterInfos);
                                    break;
                            }
                            mView.showCategory(ReadConfig.getInstance().getChapterList(bookId), flag);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                        // 刷新/加载更多失败时仍结束刷新状态
                        mView.showCategory(ReadConfig.getInstance().getChapterList(bookId), flag);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadChapter(final String bookId, final List<BookChapterInfo> bookChapterList) {
        // bookChapterList must not be null, and its order sets the download order.
        int size = bookChapterList.size();

        // Cancelling the previous chain stops a download still in progress from saving chapters
        // after a new batch starts.
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }

        List<Single<ChapterInfo>> chapterInfos = new ArrayList<>(size);
        // Holds the chapter ids in the same order as chapterInfos, so the subscriber can take the
        // id for each result as it arrives.
        final ArrayDeque<String> chapterIds = new ArrayDeque<>(size);
        // The buy flag is for these requests only; it is reset now, so a purchase that fails or is
        // cancelled does not buy the next chapter fetched.
        String buyFlag = String.valueOf(ReadConfig.getInstance().getBuyFlag());
        ReadConfig.getInstance().setBuyFlag(false);

        // 将下载任务添加到任务队列中
        for (int i = 0; i < size; i++) {
            final BookChapterInfo bookChapter = bookChapterList.get(i);
            // Every request in this batch carries the same buy flag read above.
            Single<ChapterInfo> chapterInfoSingle = ReadRepository.getInstance()
                    .getChapterInfo(bookId,
                            String.valueOf(bookChapter.getChapter_id()),
                            buyFlag)
                    .map(new HttpFunction<>(new IApiResponse() {
                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // A not-logged-in error sends the view to login; other server errors
                            // show their message.
                            if (errorCode == ApiException.API_NO_LOGIN) {
                                mView.goLogin();
                            } else {
                                mView.showErrorMsg(errorMsg);
                            }
                        }
                    }));
            chapterInfos.add(chapterInfoSingle);
            chapterIds.add(String.valueOf(bookChapter.getChapter_id()));
        }

        // concat subscribes to each Single only after the previous one succeeds. Results therefore
        // arrive in list order, and the first error ends the batch, so later chapters are not
        // fetched.
        Single.concat(chapterInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChapterInfo>() {
                    String chapterId;

                    {
                        // Instance initializer: chapterId starts as the first chapter's id, because
                        // that chapter's result arrives first.
                        chapterId = chapterIds.poll();
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests every item up front, so demand never holds the chain back.
                        s.request(Integer.MAX_VALUE);
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(ChapterInfo chapterInfo) {
                        // Saves the content under the id taken for this position, then moves to
                        // the next id. For chapters 101, 102 and 103, the initializer takes "101",
                        // the first result is saved as 101, and chapterId becomes "102".
                        BookFileUtils.saveChapterInfo(bookId, chapterId, chapterInfo.getChapter_content(), chapterInfo.isBuy());
                        mView.finishChapter();
                        chapterId = chapterIds.poll();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // 只有加载第一章出错时才回调出错界面
                        if (String.valueOf(bookChapterList.get(0).getChapter_id()).equals(chapterId)) {
                            mView.errorChapter();
                        }
                    }

                    // The flag was already cleared before the requests were built; clearing it
                    // again here also clears any buy flag set while the batch was downloading.
                    @Override
                    public void onComplete() {
                        // 将buyFlag重置为false
                        ReadConfig.getInstance().setBuyFlag(false);
                    }
                });
    }

    @Override
    public void updateRecord(BookChapterInfo bookChapterInfo) {
        // There is no HttpFunction step: the raw HttpResult is received and ignored, and only
        // errors raised in the chain reach the view.
        ReadRepository.getInstance()
                .updateRecord(String.valueOf(bookChapterInfo.getBook_id()),
                        String.valueOf(bookChapterInfo.getChapter_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<BaseMsg>>() {
                    @Override
                    public void accept(HttpResult<BaseMsg> result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        // Sent as the reader is left: it is not added to the disposables, so detaching the view
        // in onDestroy does not cancel it.
    }

    @Override
    public void getChapterBuy(final Bitmap bitmap, final BookChapterInfo bookChapterInfo) {
        // The request does not use the bitmap; it is captured and handed back to showChapterBuy
        // together with the purchase info.
        Disposable disposable = ReadRepository.getInstance()
                .getChapterBuy(String.valueOf(bookChapterInfo.getBook_id()), String.valueOf(bookChapterInfo.getChapter_id()))
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterBuyInfo>() {
                    @Override
                    public void accept(ChapterBuyInfo chapterBuyInfo) throws Exception {
                        // A null response shows nothing.
                        if (chapterBuyInfo != null) {
                            mView.showChapterBuy(bitmap, chapterBuyInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getChapterBuyMore(final BookChapterInfo bookChapterInfo) {
        // This request is keyed by the chapter's cindex rather than its chapter_id.
        Disposable disposable = ReadRepository.getInstance()
                .getChapterMoreList(String.valueOf(bookChapterInfo.getBook_id()), String.valueOf(bookChapterInfo.getCindex()))
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterBuyMoreData>() {
                    @Override
                    public void accept(ChapterBuyMoreData chapterBuyMoreData) throws Exception {
                        if (chapterBuyMoreData != null) {
                            // Puts the requested chapter's book id onto the result before the
                            // dialog receives it.
                            chapterBuyMoreData.setBook_id(bookChapterInfo.getBook_id());
                            mView.showChapterMoreDialog(chapterBuyMoreData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void buyChapterMore(final BookChapterInfo bookChapterInfo, final int buyCount) {
        // buyCount is sent as a string, and on success the view gets back the same chapter and
        // count through showChapterDownLoad.
        Disposable disposable = ReadRepository.getInstance()
                .buyChapterMore(String.valueOf(bookChapterInfo.getBook_id()),
                        String.valueOf(bookChapterInfo.getChapter_id()),
                        String.valueOf(buyCount))
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // The download callback runs only when a non-null reply reports success.
                        if (baseMsg != null && baseMsg.isSuccess()) {
                            mView.showChapterDownLoad(bookChapterInfo, buyCount);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        // Registered on mDisposable directly rather than through addDisposable.
        mDisposable.add(disposable);
    }

    @Override
    public void getAutoBuy(final String bookId) {
        Disposable disposable = ReadRepository.getInstance().getAutoBuy(bookId)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AutoBuyInfo>() {
                    @Override
                    public void accept(AutoBuyInfo autoBuyInfo) throws Exception {
                        // A successful reply is copied into ReadSettingManager's per-book key, so
                        // ReadSettingManager.isAutoBuy(bookId) later returns the server's value
                        // without another request.
                        if (autoBuyInfo != null && autoBuyInfo.isSuccess()) {
                            ReadSettingManager.getInstance().setIsAutoBuy(autoBuyInfo.isAutoBuy(), bookId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void putAutoBuy(String bookId, final boolean isAutoBuy) {
        //接口参数：自动购买传 0，不自动购买传 1
        int i = isAutoBuy ? 0 : 1;
        // Only failures reach the view from this call. The local per-book setting in
        // ReadSettingManager is not written here; it changes only when getAutoBuy next succeeds.
        Disposable disposable = ReadRepository.getInstance()
                .setAutoBuy(bookId, String.valueOf(i))
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AutoBuyInfo>() {
                    @Override
                    public void accept(AutoBuyInfo autoBuyInfo) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void addBookBookCase(String bookId) {
        // The request goes through addCartoonBookCase. A not-logged-in error sends the view to
        // login.
        Disposable disposable = ReadRepository.getInstance().addCartoonBookCase(bookId)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (errorCode == ApiException.API_NO_LOGIN) {
                            mView.goLogin();
                        } else {
                            mView.showErrorMsg(errorMsg);
                        }
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // The server's message text is what addBookCaseSuccess receives.
                        mView.addBookCaseSuccess(baseMsg.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getUserInfo() {
        Disposable disposable = ReadRepository.getInstance().getUserInfo()
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (errorCode == ApiException.API_NO_LOGIN) {
                            mView.goLogin();
                        } else {
                            mView.showErrorMsg(errorMsg);
                        }
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // The reward dialog opens only when user info comes back non-null.
                        if (userInfo != null) {
                            mView.showRewardDialog(userInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }


    @Override
    public void detachView() {
        super.detachView();
        // The chapter chain is outside the disposables that super.detachView releases. It is
        // cancelled here so it stops saving chapters and calling a detached view.
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
    }


}
