/*
 * Declares the client_v1 HTTP endpoints as a Retrofit interface. Every method is a GET whose
 * arguments become URL query parameters named by @Query, with user_id and user_sign always first.
 * Each call returns an RxJava Single of HttpResult wrapping the decoded body, and the request runs
 * only when the Single is subscribed. MainRepository holds the only proxy shown and fills in the
 * two credential parameters. Paths are relative and resolve against the base URL of the Retrofit
 * instance that ApiFactory builds.
 */
package com.hw.sourceworld.api;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.data.BookParticulars;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.data.OnRecommendInfo;
import com.hw.sourceworld.data.RegisterInfoData;
import com.hw.sourceworld.data.WorldTree;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.recommend.RecommendInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMainApi {
    @GET("client_v1/userinfo")
    Single<HttpResult<UserInfo>> getUserInfo(@Query("user_id")String user_id, @Query("user_sign")String user_sign);

    /**
     * Java parameter names differ from the wire keys here (usericon goes out as user_icon,
     * username as user_name), so callers must follow the argument order. login_type is sent as the
     * int's decimal text.
     */
    @GET("client_v1/third_login")
    Single<HttpResult<RegisterInfoData>> loginThird(@Query("user_id")String user_id, @Query("user_sign")String user_sign,
                                                    @Query("openid")String openid, @Query("user_icon")String usericon, @Query("user_name")String username,@Query("unionid")String unionid,@Query("login_type")int logintype);

    @GET("client_v1/mid_userinfo")
    Single<HttpResult<UserInfo>> getUserCenter(@Query("user_id")String user_id, @Query("user_sign")String user_sign);

    /**
     * Phone login: mobile and the SMS code obtained through getCode are sent together, and the
     * response carries the same RegisterInfoData type as third-party login.
     */
    @GET("client_v1/login")
    Single<HttpResult<RegisterInfoData>> login(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("mobile")String mobile,@Query("code")String code);

    @GET("client_v1/app_on_recommend")
    Single<HttpResult<OnRecommendInfo>> getOnRecommend(@Query("user_id")String user_id, @Query("user_sign")String user_sign);

    /**
     * The body type is Object, so the payload is left undecoded into any model, and callers can
     * rely only on the HttpResult wrapper.
     */
    @GET("client_v1/get_sms_code")
    Single<HttpResult<Object>> getCode(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("mobile")String mobile);

    @GET("client_v1/del_bookcase")
    Single<HttpResult<BaseMsg>> delCollection(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("book_id")String book_id);

    @GET("client_v1/novel_bookinfo")
    Single<HttpResult<BookParticulars>> getBookParticulars(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("book_id")String book_id);

    @GET("client_v1/word_tree")
    Single<HttpResult<WorldTree>> getWorldTreeData(@Query("user_id")String user_id, @Query("user_sign")String user_sign);

    /**
     * money and type travel as strings, so any number formatting is up to the caller.
     */
    @GET("client_v1/take_present_money")
    Single<HttpResult<BaseMsg>> takeTreeBubble(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("money")String money, @Query("type")String type);

    @GET("client_v1/add_comment")
    Single<HttpResult<BaseMsg>> addBookComment(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("book_id")String book_id,@Query("content")String content,@Query("fid")String fid,@Query("to_uid")String to_uid);

    /**
     * Paging values are Strings here but ints in getBookSecondCommons. Both are written into the
     * URL as text, so the server sees the same form either way.
     */
    @GET("client_v1/book_comment")
    Single<HttpResult<List<BookComment>>> getBookFirstCommons(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("book_id")String book_id,@Query("page_size")String page_size,@Query("page_now")String page_now);

    /**
     * The endpoint path is spelled "repily" and must match the server exactly.
     */
    @GET("client_v1/book_comment_repily")
    Single<HttpResult<List<BookComment>>> getBookSecondCommons(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("fid")String fid,@Query("page_size")int page_size,@Query("page_now")int page_now);

    @GET("client_v1/book_comment_one")
    Single<HttpResult<BookComment>> getOnlyFirstComment(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("fid")String fid);

    /**
     * Every argument after the credentials is an int, sent as decimal text; book_id is an int here
     * but a String in the other book endpoints.
     */
    @GET("client_v1/chapter_list")
    Single<HttpResult<List<BookChapterInfo>>> getChapters(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("book_id")int book_id, @Query("page_now")int page_now, @Query("page_size")int page_size, @Query("sort")int sort, @Query("cindex")int cindex);

    @GET("client_v1/add_bookcase")
    Single<HttpResult<BaseMsg>> addBookCase(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("book_id")String book_id);

    /**
     * Retrofit URL-encodes the keyword, so spaces and non-ASCII text reach the server intact.
     */
    @GET("client_v1/search")
    Single<HttpResult<List<CommonBookInfo>>> searchBook(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("keyword")String keyword);

    @GET("client_v1/praise_comment")
    Single<HttpResult<BaseMsg>> giveLike(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("comment_id")String comment_id);

    @GET("client_v1/index_recommend")
    Single<HttpResult<List<RecommendInfo>>> getRecommend(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("type")int type, @Query("page_now")int page_now, @Query("page_size")int page_size);

    /**
     * Bookshelf and read-history lists both decode into BookshelfData and share the same paging
     * parameters.
     */
    @GET("client_v1/get_bookcase")
    Single<HttpResult<List<BookshelfData>>> getCollection(@Query("user_id")String user_id, @Query("user_sign")String user_sign,@Query("page_now")int page_now,@Query("page_size")int page_size);

    @GET("client_v1/user_read_record")
    Single<HttpResult<List<BookshelfData>>> getReadRecord(@Query("user_id") String user_id, @Query("user_sign")String user_sign, @Query("page_now")int page_now, @Query("page_size")int page_size);

    @GET("client_v1/del_read_record")
    Single<HttpResult<BaseMsg>> delReadRecord(@Query("user_id")String user_id, @Query("user_sign")String user_sign, @Query("book_id")String book_id);

    @GET("client_v1/app_update")
    Single<HttpResult<AppUpdateInfo>> getUpdateInfo(@Query("user_id") String user_id,@Query("user_sign") String user_sign);
}
