/*
 * Singleton that downloads the chapter content of books, one chapter at a time, on a background
 * HandlerThread. customDownload and downloadFree register a book in repeatMap under its id, build
 * its chapter list from ReadConfig or from the server, append every chapter to the shared
 * mDataQueue, record the last chapter's id and start the MSG_EXCUTE chain. Each MSG_EXCUTE makes
 * TaskHandler poll one chapter. That chapter is skipped if its book is no longer registered or it
 * is already stored as bought; otherwise it is fetched, and the response sends the next message.
 * isRunning, guarded by repeatMapLock, keeps the chain single. init must run first, since
 * startChain needs consumerHandler and the messages need mContext.
 */
package com.hw.sourceworld.reading.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.ChapterDownloadInfo;
import com.hw.sourceworld.reading.data.ChapterInfo;
import com.hw.sourceworld.reading.listener.IBookDownload;
import com.hw.sourceworld.reading.utils.BookFileUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * 下载书籍章节列表管理
 */
public class ChapterManager {

    /**
     * Created on the first getInstance call, together with mDataQueue.
     */
    private static ChapterManager instance = null;
    /**
     * Static queue holding the chapters of every requested book in arrival order; the main thread
     * offers to it and the handler thread polls, so it is a concurrent queue.
     */
    private static Queue<BookChapterInfo> mDataQueue;
    /**
     * Each message of this kind processes exactly one queued chapter.
     */
    private static final int MSG_EXCUTE = 1;
    /**
     * On this message the handler clears repeatMap and drops pending messages.
     */
    private static final int MSG_CLEAR = 2;
    /**
     * Passed as the second argument to getFreeChapters.
     */
    private static final int FREE_BOOK = 1;
    /**
     * The application context, set once; its being non-null is what makes the setup in init run
     * only once.
     */
    private Context mContext = null;
    /**
     * Started at minimum priority; its looper runs TaskHandler, so chapter messages are handled
     * one after another on this thread.
     */
    HandlerThread consumerThread = null;
    TaskHandler consumerHandler = null;
    /**
     * Shows any String carried in a message as a short toast; it is built with the no-argument
     * Handler constructor, so it uses the looper of the thread that first calls init.
     */
    private Handler mUIHandler;
    /**
     * Holds every network subscription, so closeChapterDownload can cancel them together.
     */
    private CompositeDisposable mDisposable;
    /**
     * The listener from the latest customDownload or downloadFree call; it receives messages about
     * every book, whichever call queued it.
     */
    private IBookDownload mListener;

    /**
     * Book id to its download info; a book's queued chapters are processed only while it stays
     * here, and its last_update_chapter_id marks the chapter whose arrival means success.
     */
    private SparseArray<ChapterDownloadInfo> repeatMap = new SparseArray<>();
    /**
     * A zero-length array used only as a lock for repeatMap and isRunning.
     */
    private byte[] repeatMapLock = new byte[0];
    /**
     * True while the MSG_EXCUTE chain runs; TaskHandler clears it when the queue is empty.
     */
    private boolean isRunning = false;

    private ChapterManager() {
    }

    /**
     * mDataQueue is null until this has been called once.
     */
    public static ChapterManager getInstance() {
        if (instance == null) {
            instance = new ChapterManager();
            mDataQueue = new ConcurrentLinkedQueue<>();
        }
        return instance;
    }

    /**
     * The first call stores the application context, creates the subscription container and toast
     * handler, and restarts the chain when chapters are already queued; later calls only make sure
     * the handler thread exists.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
            mDisposable = new CompositeDisposable();
            mUIHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.obj instanceof String)
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                }
            };
            // Runs before the final initHandler call, so the handler thread has to be created here
            // for startChain to use it.
            if (mDataQueue != null && mDataQueue.size() > 0) {
                initHandler();
                startChain();
            }
        }
        initHandler();
    }

    private void initHandler() {
        // 下载任务在另一个线程中完成
        if (consumerHandler == null) {
            consumerThread = new HandlerThread("ChapterManager");
            consumerThread.setPriority(Thread.MIN_PRIORITY);
            consumerThread.start();
            consumerHandler = new TaskHandler(consumerThread.getLooper());
        }
    }

    /**
     * Sends the first MSG_EXCUTE unless the chain runs already, so chapters are fetched one at a time.
     */
    private void startChain() {
        synchronized (repeatMapLock) {
            if (!isRunning) {
                isRunning = true;
                consumerHandler.sendEmptyMessage(MSG_EXCUTE);
            }
        }
    }

    /**
     * For a new book: register it, queue its chapter range and report onStart. For a registered
     * book: if chapters are still queued, restart the chain and report onError and then onStart;
     * if the queue is empty, queue the range again. All of this happens under repeatMapLock.
     */
    public void customDownload(ChapterDownloadInfo bookInfo, IBookDownload listener) {
        mListener = listener;
        synchronized (repeatMapLock) {
            // indexOfKey returns a negative value when the book id is absent.
            if (repeatMap.indexOfKey(bookInfo.getBook_id()) < 0) {
                repeatMap.put(bookInfo.getBook_id(), bookInfo);
                getCustomChapterList(bookInfo, listener);
                if (listener != null) {
                    listener.onStart(mContext.getString(R.string.reading_book_download_tips3, bookInfo.getBook_name()));
                }
            } else {
                if (mDataQueue.size() > 0) {
                    startChain();
                    if (listener != null) {
                        listener.onError(mContext.getString(R.string.reading_book_download_tips7));
                    }
                } else {
                    getCustomChapterList(bookInfo, listener);
                }
                if (listener != null) {
                    listener.onStart(mContext.getString(R.string.reading_book_download_tips3, bookInfo.getBook_name()));
                }
            }
        }
    }

    /**
     * Same flow as customDownload, except the chapter list arrives later from the server, so
     * onStart is reported before any chapter is queued.
     */
    public void downloadFree(ChapterDownloadInfo bookInfo, IBookDownload listener) {
        mListener = listener;
        synchronized (repeatMapLock) {
            if (repeatMap.indexOfKey(bookInfo.getBook_id()) < 0) {
                repeatMap.put(bookInfo.getBook_id(), bookInfo);
                getFreeChapterList(bookInfo, listener);
                if (listener != null) {
                    listener.onStart(mContext.getString(R.string.reading_book_download_tips3, bookInfo.getBook_name()));
                }
            } else {
                if (mDataQueue.size() > 0) {
                    startChain();
                    if (listener != null) {
                        listener.onError(mContext.getString(R.string.reading_book_download_tips7));
                    }
                } else {
                    getFreeChapterList(bookInfo, listener);
                }
                if (listener != null) {
                    listener.onStart(mContext.getString(R.string.reading_book_download_tips3, bookInfo.getBook_name()));
                }
            }
        }
    }

    /**
     * The list is requested on the io scheduler and handled on the main thread.
     */
    private void getFreeChapterList(final ChapterDownloadInfo bookInfo, final IBookDownload listener) {
        ReadRepository.getInstance().getFreeChapters(String.valueOf(bookInfo.getBook_id()), FREE_BOOK)
                .map(new HttpFunction<List<BookChapterInfo>>(new IApiResponse() {
                    // This callback reports nothing; the listener hears of a failed request only
                    // through the observer below.
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<BookChapterInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added so closeChapterDownload can cancel the request.
                mDisposable.add(d);
            }

            @Override
            public void onSuccess(List<BookChapterInfo> bookChapterInfos) {
                if (bookChapterInfos != null && !bookChapterInfos.isEmpty()) {
                    for (int i = 0; i < bookChapterInfos.size(); i++) {
                        BookChapterInfo chapterInfo = bookChapterInfos.get(i);
                        mDataQueue.offer(chapterInfo);
                        if (i == bookChapterInfos.size() - 1) {
                            // The last chapter's id is stored on the book's entry; for a list with
                            // ids 101, 102 and 103 it becomes 103, and only the arrival of chapter
                            // 103 reports success.
                            repeatMap.get(chapterInfo.getBook_id()).setLast_update_chapter_id(chapterInfo.getChapter_id());
                        }
                    }
                    // A single message starts the chain for the whole list, unless it runs already.
                    startChain();
                } else {
                    if (listener != null) {
                        // An empty list is reported as a failure, but the book stays registered,
                        // so a repeat request with an empty queue fetches the list again.
                        listener.onFailure(mContext.getString(R.string.reading_book_download_tips6));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onFailure(mContext.getString(R.string.reading_book_download_tips6));
                }
            }
        });
    }

    private void getCustomChapterList(final ChapterDownloadInfo bookInfo, final IBookDownload listener) {
        // Runs synchronously on the caller's thread, passing chapter_count minus one as the third
        // argument, as the service does.
        List<BookChapterInfo> bookChapterInfos = ReadConfig.getInstance().getChapterListForCount(String.valueOf(bookInfo.getBook_id()),
                bookInfo.getCindex(), (bookInfo.getChapter_count() - 1));
        if (bookChapterInfos != null && !bookChapterInfos.isEmpty()) {
            for (int i = 0; i < bookChapterInfos.size(); i++) {
                BookChapterInfo chapterInfo = bookChapterInfos.get(i);
                mDataQueue.offer(chapterInfo);
                if (i == bookChapterInfos.size() - 1) {
                    repeatMap.get(chapterInfo.getBook_id()).setLast_update_chapter_id(chapterInfo.getChapter_id());
                }
            }
            startChain();
        } else {
            if (listener != null) {
                listener.onFailure(mContext.getString(R.string.reading_book_download_tips6));
            }
        }
    }

    /**
     * Runs on the handler thread. A chapter already stored as bought is skipped, and the next one
     * starts right away; if it is the book's last, the listener hears of the completion.
     */
    private void getChapterInfo(BookChapterInfo chapterInfo) {
        Log.d("========", "ChapterManager.getChapterInfo chapterInfo start");
        if (BookFileUtils.isChapterBuy(String.valueOf(chapterInfo.getBook_id()), String.valueOf(chapterInfo.getChapter_id()))) {
            // A skipped chapter can still be the book's last, so success is reported here as well.
            if (chapterInfo.getChapter_id() == repeatMap.get(chapterInfo.getBook_id()).getLast_update_chapter_id() && mListener != null) {
                mListener.onSuccess(mContext.getString(R.string.reading_book_download_tips5));
            }
            // Skipping a chapter moves on at once instead of waiting for a network reply.
            consumerHandler.sendEmptyMessage(MSG_EXCUTE);
        } else {
            getNetChapterInfo(chapterInfo);
        }
    }

    private void getNetChapterInfo(final BookChapterInfo chapterInfo) {
        Log.d("========", "ChapterManger.getNetChapterInfo chapter_id=" + chapterInfo.getChapter_id());
        // Each request passes the string "0" as its third argument, unlike the service, which
        // passes ReadConfig's buy flag.
        ReadRepository.getInstance().getChapterInfo(String.valueOf(chapterInfo.getBook_id()), String.valueOf(chapterInfo.getChapter_id()),
                String.valueOf(0)).map(new HttpFunction<ChapterInfo>(new IApiResponse() {
            @Override
            public void onFailure(int code, String errorMsg) {
                // Errors show as a toast and send no MSG_EXCUTE. The remaining chapters wait until
                // customDownload, downloadFree or init starts the chain again.
                Message message = new Message();
                message.obj = errorMsg;
                mUIHandler.sendMessage(message);
            }
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChapterInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ChapterInfo chapter) {
                        if (chapter != null) {
                            // Only chapters returned as bought are saved; success is reported when
                            // the saved chapter is the book's recorded last one.
                            if (chapter.isBuy()) {
                                BookFileUtils.saveChapterInfo(String.valueOf(chapter.getBook_id()),
                                        String.valueOf(chapter.getChapter_id()), chapter.getChapter_content(), chapter.isBuy());
                                if (chapter.getChapter_id() == repeatMap.get(chapter.getBook_id()).getLast_update_chapter_id()) {
                                    if (mListener != null) {
                                        mListener.onSuccess(mContext.getString(R.string.reading_book_download_tips5));
                                    }
                                }
                            } else {
                                // With buy_flag 2 the book is unregistered, so TaskHandler drops
                                // its remaining chapters while other books carry on.
                                if (chapter.getBuy_flag() == 2) {
                                    synchronized (repeatMapLock) {
                                        repeatMap.delete(chapter.getBook_id());
                                    }
                                }
                            }
                        }
                        // Every successful reply, saved or not, moves the chain to the next
                        // chapter.
                        consumerHandler.sendEmptyMessage(MSG_EXCUTE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors reach the user only as a toast; the listener is not told.
                        Message message = new Message();
                        message.obj = ApiException.getErrorMsg(e);
                        mUIHandler.sendMessage(message);
                        // The chain stops here, so the next start is not held back.
                        synchronized (repeatMapLock) {
                            isRunning = false;
                        }
                    }
                });
    }


    /**
     * Cancels the request in flight and stops the chain. The container stays usable, and the chapters
     * left in the queue wait until customDownload, downloadFree or init starts the chain again.
     */
    public void closeChapterDownload() {
        synchronized (repeatMapLock) {
            if (mDisposable != null) mDisposable.clear();
            // Pending chain messages are removed, but books stay registered, so a later request
            // for one of them takes the already-registered branch.
            if (consumerHandler != null) consumerHandler.removeMessages(MSG_EXCUTE);
            isRunning = false;
        }
    }

    /**
     * 消费者,接收消息进行下载操作
     */
    private class TaskHandler extends Handler {

        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // One chapter per message; each handled chapter leads to the next message, from here
            // or from the network reply.
            if (msg.what == MSG_EXCUTE) {
                Log.d("========", "ChapterManger.TaskHandler handleMessage mDataQueue.size=" + mDataQueue.size());
                synchronized (repeatMapLock) {
                    // The chain ends when the queue is empty.
                    isRunning = mDataQueue.size() > 0;
                    if (isRunning) {
                        BookChapterInfo chapterInfo = mDataQueue.poll();
                        // Chapters of books no longer registered, for example after a buy_flag 2
                        // reply, are dropped and the next one is taken at once.
                        if (repeatMap.indexOfKey(chapterInfo.getBook_id()) > -1) {
                            // The network call only subscribes here, so repeatMapLock is held just
                            // while the request is started.
                            getChapterInfo(chapterInfo);
                        } else {
                            consumerHandler.sendEmptyMessage(MSG_EXCUTE);
                        }
                    }
                }
            } else if (msg.what == MSG_CLEAR) {
                // The queue keeps its chapters, but with no book registered any later MSG_EXCUTE
                // drops them one by one.
                repeatMap.clear();
                consumerHandler.removeMessages(MSG_EXCUTE);
                consumerHandler.removeMessages(MSG_CLEAR);
            }
            super.handleMessage(msg);
        }
    }

}
