/*
 * Wraps the IMainApi Retrofit proxy in a lazily created process-wide instance. Each public method
 * reads the user id and MD5 sign key from LibConfig at the moment of the call, then forwards them
 * with the caller's arguments. A change to those values therefore applies to every later request.
 * Methods return the Single unsubscribed, so callers choose threading and trigger the request.
 * Only getInstance creates the object, once per process.
 */
package com.hw.sourceworld.api;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.data.BookParticulars;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.data.OnRecommendInfo;
import com.hw.sourceworld.data.RegisterInfoData;
import com.hw.sourceworld.data.WorldTree;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.recommend.RecommendInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Query;

/**
 * 包名： com.hw.sourceworld.api
 * 用途: 公共网络API请求接口
 */

public class MainRepository {

    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see a non-null reference before construction finishes.
     */
    protected static volatile MainRepository sInstance;
    /**
     * Built once in the constructor and shared by all calls on the instance.
     */
    protected IMainApi mApi;

    /**
     * Protected, so outside code gets the shared instance through getInstance, while subclasses
     * can still extend it.
     */
    protected MainRepository() {
        mApi = ApiFactory.create(IMainApi.class);
    }

    /**
     * 单例模式
     */
    public static MainRepository getInstance() {
        if (sInstance == null) {
            // The lock is ApiFactory.class, so any other code synchronizing on that class contends
            // for the same lock. The second null check stops two racing threads from both
            // constructing an instance.
            synchronized (ApiFactory.class) {
                if (sInstance == null) {
                    sInstance = new MainRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取用户信息
     */
    public Single<HttpResult<UserInfo>> getUserInfo() {
        // Credentials come from LibConfig on every call, not once at construction, so they always
        // reflect the current login state.
        return mApi.getUserInfo(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }

    /**
     * 获取书籍首页推荐数据
     */
    public Single<HttpResult<OnRecommendInfo>> getOnRecommend() {
        return mApi.getOnRecommend(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }
    /**
     * phone is sent under the query key mobile; code is the value received after getCode.
     */
    public Single<HttpResult<RegisterInfoData>> login(String phone,String code) {
        return mApi.login(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),phone,code);
    }

    public Single<HttpResult<RegisterInfoData>> loginThird(String openid,String usericon,String username,String unionid,int logintype) {
        return mApi.loginThird(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),openid,usericon,username,unionid,logintype);
    }

    /**
     * Requests an SMS code for the phone number; the Object body means only the HttpResult status
     * is meaningful to callers.
     */
    public Single<HttpResult<Object>> getCode(String phone) {
        return mApi.getCode(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),phone);
    }
    public Single<HttpResult<UserInfo>> getUserCenter() {
        return mApi.getUserCenter(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }
    /**
     * type, page_now and page_size pass straight through with no defaults or range checks here.
     */
    public Single<HttpResult<List<RecommendInfo>>> getRecommend(int type,int page_now,int page_size) {
        return mApi.getRecommend(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),type,page_now,page_size);
    }
    public Single<HttpResult<BookParticulars>> getBookParticulars(String bookid) {
        return mApi.getBookParticulars(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),bookid);
    }

    public Single<HttpResult<List<BookshelfData>>> getReadRecord(int page_now, int page_size) {
        return mApi.getReadRecord(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),page_now,page_size);
    }

    public Single<HttpResult<List<BookshelfData>>> getCollection(int page_now,int page_size) {
        return mApi.getCollection(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),page_now,page_size);
    }

    public Single<HttpResult<BaseMsg>> delReadRecord(String bookId) {
        return mApi.delReadRecord(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),bookId);
    }
    public Single<HttpResult<BaseMsg>> delCollection(String book_id) {
        return mApi.delCollection(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),book_id);
    }

    public Single<HttpResult<BaseMsg>> addCartoonBookCase(@Query("book_id") String book_id) {
        return mApi.addBookCase(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), book_id);
    }
    public Single<HttpResult<WorldTree>> getWorldTreeData() {
        return mApi.getWorldTreeData(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }

    public Single<HttpResult<BaseMsg>> takeTreeBubble(@Query("money") String money,@Query("type") String type) {
        return mApi.takeTreeBubble(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),money,type);
    }
    /**
     * Paging values must already be strings, matching the String-typed interface method.
     */
    public Single<HttpResult<List<BookComment>>> getBookFirstCommons(@Query("book_id") String book_id,@Query("page_size") String page_size,@Query("page_now") String page_now) {
        return mApi.getBookFirstCommons(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), book_id,page_size,page_now);
    }
    /**
     * Replies under one top-level comment fid, paged with ints, unlike getBookFirstCommons.
     */
    public Single<HttpResult<List<BookComment>>> getBookSecondCommons( @Query("fid") String fid, @Query("page_size") int page_size, @Query("page_now") int page_now) {
        return mApi.getBookSecondCommons(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), fid,page_size,page_now);
    }
    public Single<HttpResult<BookComment>> getOnlyFirstComment(@Query("fid") String fid) {
        return mApi.getOnlyFirstComment(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), fid);
    }

    public Single<HttpResult<BaseMsg>> addBookComment(@Query("book_id") String book_id, @Query("content") String content, @Query("fid") String fid, @Query("to_uid") String to_uid) {
        return mApi.addBookComment(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), book_id,content,fid,to_uid);
    }

    /**
     * Arguments keep the interface's order (bookId, pageNow, pageSize, sort, cindex), so swapping
     * two ints here would compile but send the wrong values.
     */
    public Single<HttpResult<List<BookChapterInfo>>> getBookChapters(int bookId, int pageNow, int pageSize, int sort, int cindex){
        return mApi.getChapters(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), bookId, pageNow, pageSize, sort, cindex);
    }
    public Single<HttpResult<List<CommonBookInfo>>> searchBook(String keyword) {
        return mApi.searchBook(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), keyword);
    }
    public Single<HttpResult<BaseMsg>> giveLike(String comment_id) {
        return mApi.giveLike(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), comment_id);
    }
    /**
     * Maps onto the app_update endpoint through getUpdateInfo, using the same credential pair as
     * every other request.
     */
    public Single<HttpResult<AppUpdateInfo>> checkUpdate() {
        return  mApi.getUpdateInfo(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }
}
