/*
 * Wraps the IMine endpoints so callers pass only the values specific to each request. Each method
 * fills user_id and user_sign from LibConfig at the moment it is called and returns the Retrofit
 * Single as it is. getsInstance hands out one shared instance, and each instance builds its IMine
 * proxy once through ApiFactory. For the profile edit, it turns the two credentials into multipart
 * form bodies before calling the multipart endpoint.
 */
package com.hw.sourceworld.mine.api;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.data.Message;
import com.hw.sourceworld.mine.data.PersonalData;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.Query;

public class MineRepository {
    /**
     * Built when the repository is constructed; every method delegates to this one proxy.
     */
    private IMine mApi = ApiFactory.create(IMine.class);
    private static MineRepository sInstance;
    /**
     * Double-checked creation: the outer null check skips the lock once an instance exists, and
     * the inner check inside the lock keeps two threads that both saw null from making two
     * instances. The lock is taken on ApiFactory.class.
     */
    public static MineRepository getsInstance() {
        if (sInstance == null) {
            synchronized (ApiFactory.class) {
                if (sInstance == null) {
                    sInstance = new MineRepository();
                }
            }
        }
        return sInstance;
    }
    public Single<HttpResult<BaseMsg>> bindMobile(String phoneNumber, String code) {
        // The credentials are read on every call rather than cached, so a call made after
        // LibConfig's id or sign changes sends the new values.
        return mApi.bindMobile(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), phoneNumber, code);
    }
    public Single<HttpResult<BaseMsg>> getCode(String phoneNumber) {
        return mApi.getCode(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),phoneNumber);
    }
    public Single<HttpResult<BaseMsg>> getOldNumberCode() {
        return mApi.getOldNumberCode(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }
    public Single<HttpResult<BaseMsg>> checkOldNumber(@Query("code") String code) {
        return mApi.checkOldNumber(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),code);
    }
    public Single<HttpResult<BaseMsg>> getNewNumberCode(@Query("mobile") String phone) {
        return mApi.getNewNumberCode(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),phone);
    }
    public Single<HttpResult<BaseMsg>> bindNewNumber(@Query("mobile") String phone,@Query("code") String code) {
        return mApi.bindNewNumber(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),phone,code);
    }
    public Single<HttpResult<BaseMsg>> UserFeedBack(@Query("content") String content) {
        return mApi.UserFeedBack(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),content);
    }

    /**
     * The type, page size and page number are passed through as they are; no defaults or checks
     * are added here.
     */
    public Single<HttpResult<List<Consume>>> getConsumeRecord(@Query("type") String type,@Query("page_size") int pagesize,@Query("page_now") int pagenow) {
        return mApi.getConsumeRecord(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),type,pagesize,pagenow);
    }
    public Single<HttpResult<List<Consume>>> getConsumeDetail(@Query("book_id") String bookid,@Query("type") String type,@Query("page_size") int pagesize,@Query("page_now") int pagenow) {
        return mApi.getConsumeDetail(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),bookid,type,pagesize,pagenow);
    }
    public Single<HttpResult<List<RechargeRecordInfo>>> getRechargeRecord(@Query("page_size") int pagesize,@Query("page_now") int pagenow) {
        return mApi.getRechargeRecord(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),pagesize,pagenow);
    }
    public Single<HttpResult<PersonalData>> loadPersonalData() {
        return mApi.loadPersonalData(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }
    public Single<HttpResult<BaseMsg>> modificationData(@Part("nick_name")RequestBody nickname,@Part("sex")RequestBody sex,@Part("description") RequestBody description, @Part MultipartBody.Part file) {
        // Both credentials become multipart/form-data text parts, so they travel in the same
        // request body as the name, sex, description and file parts.
        final RequestBody m_userid = RequestBody.create(MultipartBody.FORM, LibConfig.getUserId());
        final RequestBody m_user_sign = RequestBody.create(MultipartBody.FORM, LibConfig.getMd5UserSignKey());
        return mApi.modificationData(m_userid,m_user_sign,nickname,sex,description,file);
    }
    public Single<HttpResult<List<Message>>> getMessageData(@Query("page_size") int pagesize,@Query("page_now") int pagenow) {
        return mApi.getMessageData(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),pagesize,pagenow);
    }
    /**
     * Maps to the app_update endpoint, which IMine declares as getUpdateInfo.
     */
    public Single<HttpResult<AppUpdateInfo>> checkUpdate() {
        return mApi.getUpdateInfo(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }
}
