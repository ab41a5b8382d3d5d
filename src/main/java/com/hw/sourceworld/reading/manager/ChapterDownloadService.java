/*
 * Background service that downloads the chapters of books, one book task at a time, from
 * ChapterDownloadInfo events posted on RxBus. Each event joins mDownloadTaskQueue, and the task at
 * its head runs while isBusy is set. executeTask hands the head task to a single-thread executor,
 * which builds the chapter list: from the server for free chapters, or from ReadConfig for a
 * chosen range. getChapterInfo then fetches each chapter in order and saves to file those not
 * already stored as bought. Every path ends in nextTask on the main thread, which drops the
 * finished task and starts the next, while a client bound through DownloadBinder receives text
 * messages along the way.
 */
package com.hw.sourceworld.reading.manager;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hw.sourceworld.common.base.BaseService;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.common.widgets.rxjava.RxBus;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.ChapterDownloadInfo;
import com.hw.sourceworld.reading.data.ChapterInfo;
import com.hw.sourceworld.reading.listener.IBookDownload;
import com.hw.sourceworld.reading.utils.BookFileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * <p>
 * 在线阅读的章节下载service
 */
public class ChapterDownloadService extends BaseService {
    private static final int FREE_BOOK = 1;
    /**
     * Runs only the start of each task, the onStart message and the choice of list source, off the
     * main thread; one thread keeps those starts in order.
     */
    private final ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();
    /**
     * The running task stays at index 0 until nextTask removes it, so the duplicate check in
     * addToExecutor also covers the task in progress.
     */
    private final List<ChapterDownloadInfo> mDownloadTaskQueue = Collections.synchronizedList(new ArrayList<ChapterDownloadInfo>());
    private List<BookChapterInfo> chapterInfos;
    /**
     * True from the moment a task is started until nextTask finds the queue empty; while it is
     * set, new events only join the queue.
     */
    private boolean isBusy = false;
    /**
     * Set through DownloadBinder; while it is null, every progress and error message is dropped.
     */
    private IBookDownload mListener;
    /**
     * Each getChapterInfo call overwrites this with its own stream's subscription, so it holds the
     * most recently started chapter stream.
     */
    private Subscription mChapterSub;

    @Override
    public void onCreate() {
        super.onCreate();
        chapterInfos = new ArrayList<>();
        // Tasks arrive as RxBus events and are handled on the main thread. That is the only thread
        // that changes the queue and isBusy. Subscribed once per service, however often it is started.
        Disposable disposable = RxBus.getInstance().toObservable(ChapterDownloadInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterDownloadInfo>() {
                    @Override
                    public void accept(ChapterDownloadInfo chapterDownloadInfo) {
                        // Null events are ignored, so they never enter the queue.
                        if (chapterDownloadInfo != null) {
                            addToExecutor(chapterDownloadInfo);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Each bind returns a new binder, but all binders write the same mListener field.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    /**
     * A task with the same getStrValue as a queued one is rejected, through onError when a listener
     * is bound.
     */
    private void addToExecutor(ChapterDownloadInfo taskEvent) {
        // 找到了该task，不添加进去
        for (ChapterDownloadInfo downloadInfo : mDownloadTaskQueue) {
            // Example: while a task with value "A" is queued or running, another event with "A" is
            // dropped; it can be sent again after nextTask removes the first.
            if (downloadInfo.getStrValue().equals(taskEvent.getStrValue())) {
                if (mListener != null) {
                    mListener.onError("该书上次章节仍在下载中,请稍后再添加");
                }
                return;
            }
        }
        // 把任务添加进去
        mDownloadTaskQueue.add(taskEvent);

        // 如果不忙，则开始执行任务
        if (mDownloadTaskQueue.size() > 0 && !isBusy) {
            // Set before executeTask so that events arriving while the task runs are queued, not
            // started in parallel.
            isBusy = true;
            // With the queue empty before this add, index 0 is the task just added.
            executeTask(mDownloadTaskQueue.get(0));
        }
    }

    /**
     * Only the list building happens on the executor; the chapter stream it starts delivers its
     * results on the main thread, where nextTask continues the queue.
     */
    private void executeTask(final ChapterDownloadInfo chapterDownloadInfo) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStart("《" + chapterDownloadInfo.getBook_name() + "》下载开始...");
                }
                // Free chapters get their list from the server; any other task takes a range from
                // the locally held chapter list in ReadConfig.
                if (chapterDownloadInfo.isFreeChapter()) {
                    downFreeChapter(chapterDownloadInfo);
                } else {
                    downCustomChapter(chapterDownloadInfo);
                }
            }
        };

        mSingleExecutor.execute(runnable);
    }

    private void downCustomChapter(final ChapterDownloadInfo bookInfo) {
        // The third argument is chapter_count minus one: for a task with chapter_count 5 and
        // cindex 10, the call passes 10 and 4.
        List<BookChapterInfo> bookChapterInfos = ReadConfig.getInstance().getChapterListForCount(
                String.valueOf(bookInfo.getBook_id()), bookInfo.getCindex(),
                bookInfo.getChapter_count() - 1);
        // A null or empty list counts as a failure: the listener hears of it and the queue moves
        // on without fetching anything.
        if (bookChapterInfos != null && !bookChapterInfos.isEmpty()) {
            getChapterInfo(bookInfo, bookChapterInfos);
        } else {
            if (mListener != null) {
                mListener.onFailure("抱歉,章节列表获取错误!");
            }
            // The next task starts on the main thread, the only one that changes the queue and isBusy.
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    nextTask(bookInfo);
                }
            });
        }
    }

    private void downFreeChapter(final ChapterDownloadInfo bookInfo) {
        Disposable disposable = ReadRepository.getInstance().getFreeChapters(String.valueOf(bookInfo.getBook_id()), FREE_BOOK)
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (mListener != null) {
                            mListener.onFailure(errorMsg);
                        }
                    }
                })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookChapterInfo>>() {
                    @Override
                    public void accept(List<BookChapterInfo> bookChapterList) throws Exception {
                        if (bookChapterList != null) {
                            getChapterInfo(bookInfo, bookChapterList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed list request is reported and then the next queued task starts;
                        // the error callback already runs on the main thread.
                        if (mListener != null) {
                            mListener.onFailure("抱歉,章节列表获取错误!");
                        }
                        nextTask(bookInfo);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 根据章节列表获取所有章节信息
     *
     * @param bookInfo
     * @param bookChapterList 章节列表
     */
    private void getChapterInfo(final ChapterDownloadInfo bookInfo, final List<BookChapterInfo> bookChapterList) {
        // One Single per chapter, built in list order; nothing is requested until concat below
        // subscribes.
        List<Single<ChapterInfo>> chapterInfos = new ArrayList<>(bookChapterList.size());
        // Chapter ids in the same order as the Singles. chapterId holds the id of the chapter being
        // fetched, and each onNext moves it to the next one.
        final Queue<String> chapterIds = new ArrayDeque<>(bookChapterList.size());
        for (int i = 0; i < bookChapterList.size(); i++) {
            BookChapterInfo bookChapter = bookChapterList.get(i);
            // Each chapter request carries the current buy flag from ReadConfig as its third
            // argument.
            Single<ChapterInfo> chapterInfoSingle = ReadRepository.getInstance().getChapterInfo(String.valueOf(bookInfo.getBook_id()), String.valueOf(bookChapter.getChapter_id()),
                    String.valueOf(ReadConfig.getInstance().getBuyFlag()))
                    .map(new HttpFunction<>(new IApiResponse() {
                        @Override
                        public void onFailure(int code, String errorMsg) {
                            if (mListener != null) {
                                mListener.onFailure(errorMsg);
                            }
                        }
                    }));
            chapterInfos.add(chapterInfoSingle);
            chapterIds.add(String.valueOf(bookChapter.getChapter_id()));
        }
        // Single.concat subscribes to the next chapter only after the previous one succeeds, so
        // chapters are fetched one at a time in list order and the first failure ends the stream.
        Single.concat(chapterInfos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChapterInfo>() {

                    //正在下载的章节id,用来判断是否在第一章就出错
                    String chapterId = chapterIds.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Demand is set once, large enough for every chapter in the list, so no
                        // further request calls are needed.
                        s.request(Integer.MAX_VALUE);
                        // Kept so that onDestroy can cancel this stream.
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(ChapterInfo chapterInfo) {
                        // A chapter already stored as bought is not written again; any other
                        // chapter is saved with its content and its own buy flag, so an earlier
                        // unbought copy is replaced.
                        if (!BookFileUtils.isChapterBuy(String.valueOf(chapterInfo.getBook_id()), String.valueOf(chapterInfo.getChapter_id()))) {
                            BookFileUtils.saveChapterInfo(String.valueOf(chapterInfo.getBook_id()), String.valueOf(chapterInfo.getChapter_id()), chapterInfo.getChapter_content(), chapterInfo.isBuy());
                        }
                        // After chapter k arrives, chapterId names chapter k+1; after the last
                        // chapter the queue is empty and poll yields null.
                        chapterId = chapterIds.poll();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only a failure on the first chapter is reported. A later failure ends
                        // the stream with nothing reported, and the chapters already saved are
                        // kept. Either way the next queued task runs.
                        if (String.valueOf(bookChapterList.get(0).getChapter_id()).equals(chapterId)) {
                            if (mListener != null) {
                                mListener.onFailure("抱歉,章节列表获取错误!");
                            }
                        }
                        nextTask(bookInfo);
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported only once every chapter in the list has arrived.
                        if (mListener != null) {
                            mListener.onSuccess("恭喜,《" + bookInfo.getBook_name() + "》相关章节已经下载完成.");
                        }
                        nextTask(bookInfo);
                    }
                });
    }

    /**
     * Removes the finished task (by equals on the task object) and starts the next queued one.
     */
    private void nextTask(ChapterDownloadInfo bookInfo) {
        mDownloadTaskQueue.remove(bookInfo);
        // Recomputed rather than cleared, so when tasks are waiting the busy state carries
        // straight on to the next one.
        isBusy = mDownloadTaskQueue.size() > 0;
        // 执行下一个任务
        if (isBusy) {
            executeTask(mDownloadTaskQueue.get(0));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest chapter stream before the base class shuts the service down.
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
        super.onDestroy();
    }

    /**
     * Bound clients call setListener to receive messages; passing null silences them.
     */
    public class DownloadBinder extends Binder {
        public void setListener(IBookDownload listener) {
            mListener = listener;
        }
    }
}
