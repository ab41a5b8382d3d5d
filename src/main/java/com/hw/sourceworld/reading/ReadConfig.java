/*
 * Keeps one process-wide reading state: the current book id and cache path, subscription and buy
 * flags, and an in-memory chapter list for a single book mirrored from ChapterListDao. Reading
 * history goes straight through TextHistoryDao without caching. Both DAOs are built from
 * LibConfig's context when the instance is first created, so they hold whatever context LibConfig
 * has at the first getInstance call.
 */
package com.hw.sourceworld.reading;

import android.content.Context;

import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.db.ChapterListDao;
import com.hw.sourceworld.reading.db.TextHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class ReadConfig {
    /**
     * HASBUY (0) and BUY (1) are the only values buyFlag takes; it starts at HASBUY and setBuyFlag
     * maps true to BUY and false to HASBUY.
     */
    public static final int HASBUY = 0;
    public static final int BUY = 1;
    private static ReadConfig mInstance = null;
    private boolean isSubscription = false;
    private int buyFlag = HASBUY;
    private String bookId;
    private String bookCachePath;
    private List<BookChapterInfo> mChapterList = new ArrayList<>();

    public static ReadConfig getInstance() {
        // Locks on every call, even after creation, so two threads cannot both see null and build
        // two instances.
        synchronized (ReadConfig.class) {
            if (mInstance == null) {
                mInstance = new ReadConfig();
            }
        }
        return mInstance;
    }

    private TextHistoryDao textHistoryDao = new TextHistoryDao(LibConfig.getContext());
    private ChapterListDao chapterListDao = new ChapterListDao(LibConfig.getContext());

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookCachePath() {
        return bookCachePath;
    }

    public void setBookCachePath(String bookCachePath) {
        this.bookCachePath = bookCachePath;
    }

    public void updateBookRecord(BookData bookRecord) {
        textHistoryDao.updateHistory(bookRecord);
    }

    public void addBookData(BookData bookData) {
         textHistoryDao.addTextHistoryInfo(bookData);
    }

    public BookData getBookData(String fictionId) {
        return textHistoryDao.getTextHistoryInfo(fictionId);
    }


    /**
     * The database is read while the cache is empty or holds another book. The caller gets the
     * live list, so changes to it change the cache.
     */
    public List<BookChapterInfo> getChapterList(String bookId) {
        // Only the first entry's book_id is checked, as a string, so the cache is assumed to hold
        // one book; with book 12 cached, a request for "12" returns the cache untouched. A null
        // bookId passes while the cache is empty but throws once it holds entries.
        if (mChapterList.size() == 0 || !bookId.equals(String.valueOf(mChapterList.get(0).getBook_id()))) {
            mChapterList.clear();
            mChapterList.addAll(chapterListDao.getChapterListBySortId(bookId));
        }
        return mChapterList;
    }

    /**
     * Appends to the cache without checking the book id, so it fits only when extending the book
     * already loaded; the same list is also written to the database.
     */
    public void addChapterList(List<BookChapterInfo> list) {
        mChapterList.addAll(list);
        chapterListDao.addChapterList(list);
    }

    /**
     * Replaces the cached list, but on the database side only calls addChapterList, with nothing
     * cleared there.
     */
    public void setChapterList(List<BookChapterInfo> list) {
        mChapterList.clear();
        mChapterList.addAll(list);
        chapterListDao.addChapterList(list);
    }

    /**
     * Argument order flips here: the DAO takes the chapter id first, then the book id.
     */
    public BookChapterInfo getChapterInfoBySortId(String bookId, String chapterId) {
        return chapterListDao.getChapterInfoBySortId(chapterId, bookId);
    }

    public List<BookChapterInfo> getChapterListForCount(String bookId, int cindex, int index) {
        return chapterListDao.getChapterListForCount(bookId, cindex, index);
    }


    /**
     * Reads the LibConfig.mContext field directly, while the DAOs were built from
     * LibConfig.getContext().
     */
    public Context getContext() {
        return LibConfig.mContext;
    }

    /**
     * Returns the cindex of the book's last chapter as the DAO reports it, or 0 when the DAO finds
     * none, so an unknown book reads as 0.
     */
    public int getCindex(String bookId) {
        BookChapterInfo info = chapterListDao.getLastChapterInfo(bookId);
        return info == null?0:info.getCindex();
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(boolean is_subcription) {
        isSubscription = is_subcription;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(boolean needPay) {
        if (needPay){
            buyFlag = BUY;
        }else{
            buyFlag = HASBUY;
        }
    }
}
