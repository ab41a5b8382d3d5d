/*
 * Single entry point for cartoon server calls. It wraps the Retrofit-built ICartoonApi and adds
 * the current user id and signed key from LibConfig to each request, so callers pass only book,
 * chapter and paging values. Each method returns the API's Single unchanged, so nothing is sent
 * until it is subscribed and the thread is left to the caller.
 */
package com.hw.sourceworld.cartoon.api;

import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.Clist;
import com.hw.sourceworld.lib.entity.Particulars;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.Query;

public class CartoonRepersitory {
    /**
     * Volatile so the double-checked getInstance cannot hand another thread a reference before
     * construction finishes.
     */
    protected static volatile CartoonRepersitory sInstance;

    protected ICartoonApi mApi;

    protected CartoonRepersitory() {
        mApi = ApiFactory.create(ICartoonApi.class);
    }

    public static CartoonRepersitory getInstance() {
        if (sInstance == null) {
            // Locks on ApiFactory.class; the inner null check stops two threads that both saw null
            // from each building an instance.
            synchronized (ApiFactory.class) {
                if (sInstance == null) {
                    sInstance = new CartoonRepersitory();
                }
            }
        }
        return sInstance;
    }

    public Single<HttpResult<Particulars>> getBookParticulars(String bookid) {
       // User id and sign key are read from LibConfig on every call, so a change of user applies
       // to the next request without rebuilding this object.
       return mApi.getBookParticulars(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookid);
    }
    public Single<HttpResult<ArrayList<Clist>>> getBookClists(String bookid,String pagenow,String pagesize,String sort) {
        return mApi.getBookCatalogList(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookid,pagenow,pagesize,sort);
    }
    public Single<HttpResult<CartoonContent>> getCartoonChapterContent(@Query("book_id")String bookId,
                                                                         @Query("chapter_id")String chapterid,
                                                                         @Query("isbuy")String isbuy,
                                                                         @Query("page_size")String pagesize,
                                                                         @Query("page_now")String pagenow) {
        return mApi.getCartoonChapterContent(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookId,chapterid,isbuy,pagesize,pagenow);
    }
    public Single<HttpResult<BaseMsg>> addCartoonCommon(@Query("book_id")String bookId,
                                                        @Query("content")String content,
                                                        @Query("fid")String fid,
                                                        @Query("to_uid")String touid) {
        return mApi.addCartoonCommon(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookId,content,fid,touid);
    }
    public Single<HttpResult<BaseMsg>> addCartoonBookCase(@Query("book_id")String bookId) {
        return mApi.addCartoonBookCase(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookId);
    }
    public Single<HttpResult<BaseMsg>> updateRecord(String bookId,String chapterId) {
       return mApi.updateRecord(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookId,chapterId);
    }
    public Single<HttpResult<ChapterBuyInfo>> getChapterBuy(@Query("book_id") String bookId, @Query("chapter_id") String chapterId){
        return mApi.getChapterBuy(LibConfig.getUserId(),LibConfig.getMd5UserSignKey(),bookId,chapterId);
    }
}
