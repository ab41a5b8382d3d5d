/*
 * Supplies reading-screen data from one shared instance: a Retrofit-style IReading proxy from
 * ApiFactory for server calls, plus a local chapter-list lookup through ReadConfig. Each network
 * method reads the current user id and MD5 sign key from LibConfig at call time, so a login change
 * is picked up without rebuilding the instance. Numeric arguments are turned into strings where
 * IReading expects them. Nothing here subscribes or picks a scheduler; callers do both.
 */
package com.hw.sourceworld.reading.api;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.data.AutoBuyInfo;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.reading.data.ChapterBuyMoreData;
import com.hw.sourceworld.reading.data.ChapterInfo;
import com.hw.sourceworld.reading.data.ChapterPriceData;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/**
 * Description:阅读相关的网络请求与本地数据
 */

public class ReadRepository {
    /**
     * volatile makes a thread that skips the lock in getInstance see a fully built instance.
     */
    protected static volatile ReadRepository sInstance;

    protected IReading mApi;

    /**
     * Protected so subclasses can reuse it; the API proxy is made once per instance here.
     */
    protected ReadRepository() {
        mApi = ApiFactory.create(IReading.class);
    }

    public static ReadRepository getInstance() {
        // The first check skips the lock once the instance exists.
        if (sInstance == null) {
            //懒汉式单例模式,并加入双重验证
            synchronized (ApiFactory.class) {
                // The second check, made inside the lock, stops two threads that both passed the
                // first check from each building an instance.
                if (sInstance == null) {
                    sInstance = new ReadRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Uses the same chapter_list endpoint as getFreeChapters, but sends the index under the cindex
     * key; for example, cindex 12 is sent as "12".
     */
    public Single<HttpResult<List<BookChapterInfo>>> getBookChapters(String bookId, int cindex) {
        return mApi.getChapters(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId,
                String.valueOf(cindex));
    }

    /**
     * The int is sent under the free_chapter key instead of cindex.
     */
    public Single<HttpResult<List<BookChapterInfo>>> getFreeChapters(String bookId, int free_chapter) {
        return mApi.getFreeChapters(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId,
                String.valueOf(free_chapter));
    }

    /**
     * String.valueOf on a null String yields "null", so a null argument goes out as that text.
     */
    public Single<HttpResult<ChapterInfo>> getChapterInfo(String bookId, String chapterId, String buyFlag) {
        return mApi.getChapterInfo(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                String.valueOf(bookId),
                String.valueOf(chapterId),
                String.valueOf(buyFlag));
    }

    public Single<HttpResult<BaseMsg>> updateRecord(String bookId, String chapterId) {
        return mApi.updateRecord(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId,
                chapterId);
    }

    public Single<HttpResult<ChapterBuyInfo>> getChapterBuy(String bookId, String chapterId) {
        return mApi.getChapterBuy(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId,
                chapterId);
    }

    public Single<HttpResult<AutoBuyInfo>> getAutoBuy(String bookId) {
        return mApi.autoBuy(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId);
    }

    public Single<HttpResult<AutoBuyInfo>> setAutoBuy(String bookId, String buyFlag) {
        return mApi.setAutoBuy(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId, buyFlag);
    }

    /**
     * chapterId is sent as the cindex query value, not as chapter_id.
     */
    public Single<HttpResult<ChapterBuyMoreData>> getChapterMoreList(String bookId, String chapterId) {
        return mApi.getChapterBuyMore(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId, chapterId);
    }

    public Single<HttpResult<ChapterPriceData>> getChapterMorePrice(String bookId, String chapterId, String chapterCount) {
        return mApi.getChapterPrice(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId, chapterId, chapterCount);
    }

    /**
     * Unlike getChapterMoreList, chapterId here goes out under chapter_id.
     */
    public Single<HttpResult<BaseMsg>> buyChapterMore(String bookId, String chapterId, String chapterCount) {
        return mApi.buyChapterMore(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId, chapterId, chapterCount);
    }

    public Single<HttpResult<BaseMsg>> addCartoonBookCase(String bookId) {
        return mApi.addBookCase(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId);
    }

    public Single<HttpResult<UserInfo>> getUserInfo() {
        return mApi.getUserInfo(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey());
    }

    /**
     * The book id is an int here, while other methods take it as a String.
     */
    public Single<HttpResult<BaseMsg>> doReward(int bookId, int money, int type) {
        return mApi.doReward(LibConfig.getUserId(),
                LibConfig.getMd5UserSignKey(),
                bookId, money, type);
    }

    //rx获取本地的章节列表
    public Single<List<BookChapterInfo>> getBookChaptersInRx(final String bookId) {
        // Single.create runs the body once per subscription, so each subscriber gets a fresh read
        // from ReadConfig.
        return Single.create(new SingleOnSubscribe<List<BookChapterInfo>>() {
            @Override
            public void subscribe(SingleEmitter<List<BookChapterInfo>> e) throws Exception {
                List<BookChapterInfo> beans = ReadConfig.getInstance().getChapterList(bookId);
                // An empty list becomes onError with a bare Throwable that has no message, so
                // callers cannot tell "nothing cached" apart from other failures by its text.
                if (beans.size() > 0) {
                    e.onSuccess(beans);
                } else {
                    e.onError(new Throwable());
                }
            }
        });
    }
}
