package com.hw.sourceworld.reading.api;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.reading.data.AutoBuyInfo;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.ChapterBuyInfo;
import com.hw.sourceworld.reading.data.ChapterBuyMoreData;
import com.hw.sourceworld.reading.data.ChapterInfo;
import com.hw.sourceworld.reading.data.ChapterPriceData;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description:接口-阅读
 */

public interface IReading {

    //获取用户信息
    @GET("client_v1/userinfo")
    Single<HttpResult<UserInfo>> getUserInfo(@Query("user_id") String userId, @Query("user_sign") String userSign);

    //获取章节列表
    @GET("client_v1/chapter_list")
    Single<HttpResult<List<BookChapterInfo>>> getChapters(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("cindex") String cindex);

    //获取免费章节列表
    @GET("client_v1/chapter_list")
    Single<HttpResult<List<BookChapterInfo>>> getFreeChapters(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("free_chapter") String freeChapter);

    //获取章节内容
    @GET("client_v1/novel_chapter_content")
    Single<HttpResult<ChapterInfo>> getChapterInfo(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("chapter_id") String chapterId, @Query("is_buy") String is_buy);

    //获取章节内容
    @GET("client/chapterinfo")
    Single<HttpResult<ChapterInfo>> getChapterInfoMore(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("chapter_id") String chapterId, @Query("is_buy") String is_buy, @Query("page_size") int page_size);

    //获取章节购买信息
    @GET("client_v1/can_free_read_vip")
    Single<HttpResult<ChapterBuyInfo>> getChapterBuy(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("chapter_id") String chapterId);

    //更新阅读记录
    @GET("client_v1/add_read_record")
    Single<HttpResult<BaseMsg>> updateRecord(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("chapter_id") String chapterId);

    //获取自动购买状态
    @GET("client_v1/get_autobuy")
    Single<HttpResult<AutoBuyInfo>> autoBuy(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId);

    //设置自动购买状态
    @GET("client_v1/set_autobuy")
    Single<HttpResult<AutoBuyInfo>> setAutoBuy(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("buy_flag") String buy_flag);

    //检测多章购买列表
    @GET("client_v1/buy_more_chapter_check")
    Single<HttpResult<ChapterBuyMoreData>> getChapterBuyMore(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("cindex") String cindex);

    //获取多章购买价格
    @GET("client_v1/chapter_price_sum")
    Single<HttpResult<ChapterPriceData>> getChapterPrice(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("cindex") String cindex, @Query("chapter_count") String chapterCount);

    //批量购买章节
    @GET("client_v1/buy_more_chapter")
    Single<HttpResult<BaseMsg>> buyChapterMore(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId, @Query("chapter_id") String cindex, @Query("chapter_count") String chapterCount);

    //加入书架
    @GET("client_v1/add_bookcase")
    Single<HttpResult<BaseMsg>> addBookCase(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") String bookId);

    //打賞
    @GET("client_v1/doreward")
    Single<HttpResult<BaseMsg>> doReward(@Query("user_id") String userId, @Query("user_sign") String userSign, @Query("book_id") int book_id, @Query("money") int money, @Query("type") int type);
}
