/*
 * Declares the cartoon endpoints as a Retrofit interface. Each method is a GET on a client_v1 path
 * resolved against the Retrofit instance's base URL. Every argument becomes a query parameter, and
 * each reply is parsed into an HttpResult of the named type and delivered as an RxJava Single.
 * user_id and user_sign come first in every method and are filled in by CartoonRepersitory from
 * LibConfig.
 */
package com.hw.sourceworld.cartoon.api;

import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.entity.Clist;
import com.hw.sourceworld.lib.entity.Particulars;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICartoonApi {

    /**
     * ==================================================
     * ===================加载漫画==================
     * ==================================================
     */
    @GET("client_v1/bookinfo")
    Single<HttpResult<Particulars>> getBookParticulars(@Query("user_id") String user_id,
                                                       @Query("user_sign") String user_sign,
                                                       @Query("book_id") String book_id);
    /**
     * Returns one page of the chapter list; page_now, page_size and sort are sent as the given
     * strings, with no checking here.
     */
    @GET("client_v1/chapter_list")
    Single<HttpResult<ArrayList<Clist>>> getBookCatalogList(@Query("user_id") String user_id,
                                                            @Query("user_sign") String user_sign,
                                                            @Query("book_id") String book_id,
                                                            @Query("page_now") String pagenow,
                                                            @Query("page_size") String pagesize,
                                                            @Query("sort") String sort);
    /**
     * Paged like the chapter list, and the purchase flag travels as is_buy. Arguments are
     * positional, so callers must pass page_size before page_now, as declared here.
     */
    @GET("client_v1/cartoon_chapter_content")
    Single<HttpResult<CartoonContent>> getCartoonChapterContent(@Query("user_id")String user_id,
                                                                @Query("user_sign")String user_sign,
                                                                @Query("book_id")String bookId,
                                                                @Query("chapter_id")String chapterid,
                                                                @Query("is_buy")String isbuy,
                                                                @Query("page_size")String pagesize,
                                                                @Query("page_now")String pagenow);
    /**
     * A write done as a GET: the comment text goes in the query string, which Retrofit
     * URL-encodes, and fid and to_uid are sent as given.
     */
    @GET("client_v1/add_comment")
    Single<HttpResult<BaseMsg>> addCartoonCommon(@Query("user_id")String user_id,
                                                 @Query("user_sign")String user_sign,@Query("book_id")String bookId,
                                                 @Query("content")String content,
                                                 @Query("fid")String fid,
                                                 @Query("to_uid")String touid);
    /**
     * Also a GET that changes server state, identifying the book only by book_id plus the signed
     * user.
     */
    @GET("client_v1/add_bookcase")
    Single<HttpResult<BaseMsg>> addCartoonBookCase(@Query("user_id")String user_id,
                                                   @Query("user_sign")String user_sign,
                                                   @Query("book_id") String bookId);
    /**
     * Called through CartoonRepersitory.updateRecord with the user fields already added, sending
     * the book and chapter ids.
     */
    @GET("client_v1/add_read_record")
    Single<HttpResult<BaseMsg>> updateRecord(@Query("user_id") String user_id,
                                             @Query("user_sign") String user_sign,
                                             @Query("book_id") String bookId,
                                             @Query("chapter_id") String chapterId);
    /**
     * Queries can_free_read_vip for one book and chapter; the answer is parsed as the reading
     * package's ChapterBuyInfo.
     */
    @GET("client_v1/can_free_read_vip")
    Single<HttpResult<ChapterBuyInfo>> getChapterBuy(@Query("user_id") String user_id,
                                                     @Query("user_sign") String user_sign,
                                                     @Query("book_id") String bookId,
                                                   @Query("chapter_id") String chapterId);

}
