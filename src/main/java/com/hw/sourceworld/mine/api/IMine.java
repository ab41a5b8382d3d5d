/*
 * Declares the account endpoints as a Retrofit interface whose calls each return an RxJava Single
 * of HttpResult. The endpoints cover phone binding and rebinding, feedback, paged purchase,
 * recharge and message lists, profile read and edit, and update checks. Every call carries user_id
 * and user_sign. All but one are GET requests with query parameters; profile editing is a
 * multipart POST, so an image part can travel with the text fields.
 */
package com.hw.sourceworld.mine.api;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.mine.data.Consume;
import com.hw.sourceworld.mine.data.Message;
import com.hw.sourceworld.mine.data.PersonalData;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IMine {
    @GET("client_v1/bind_mobile")
    Single<HttpResult<BaseMsg>> bindMobile(@Query("user_id") String userid, @Query("user_sign") String userSign, @Query("mobile") String mobile, @Query("code") String code);

    @GET("client_v1/get_sms_code")
    Single<HttpResult<BaseMsg>> getCode(@Query("user_id") String userid, @Query("user_sign") String userSign, @Query("mobile") String mobile);

    /**
     * The rebinding paths end in _1 to _4, and their parameters grow step by step: credentials
     * only, then a code, then a new mobile, then the mobile with its code.
     */
    @GET("client_v1/update_mobile_bind_1")
    Single<HttpResult<BaseMsg>> getOldNumberCode(@Query("user_id") String m_userid,@Query("user_sign") String m_user_sign);

    @GET("client_v1/update_mobile_bind_2")
    Single<HttpResult<BaseMsg>> checkOldNumber(@Query("user_id") String m_userid,@Query("user_sign") String m_user_sign,@Query("code") String code);

    @GET("client_v1/update_mobile_bind_3")
    Single<HttpResult<BaseMsg>> getNewNumberCode(@Query("user_id") String m_userid,@Query("user_sign") String m_user_sign,@Query("mobile") String phone);

    @GET("client_v1/update_mobile_bind_4")
    Single<HttpResult<BaseMsg>> bindNewNumber(@Query("user_id") String m_userid,@Query("user_sign") String m_user_sign,@Query("mobile") String phone,@Query("code") String code);

    @GET("client_v1/add_feedback")
    Single<HttpResult<BaseMsg>> UserFeedBack(@Query("user_id") String m_userid,@Query("user_sign") String m_user_sign,@Query("content") String content);

    /**
     * The paged endpoints take page_size as the number of items per page and page_now as the page
     * to return; type selects which records come back.
     */
    @GET("client_v1/buy_record")
    Single<HttpResult<List<Consume>>> getConsumeRecord(@Query("user_id")String m_user_id,@Query("user_sign")String m_user_sign,@Query("type")String type,@Query("page_size")int pagesize,@Query("page_now")int pagenow);

    /**
     * Narrows purchases to one book_id, using the same type and paging parameters as buy_record.
     */
    @GET("client_v1/buy_record_detail")
    Single<HttpResult<List<Consume>>> getConsumeDetail(@Query("user_id")String m_user_id,@Query("user_sign")String m_user_sign,@Query("book_id")String bookid,@Query("type")String type,@Query("page_size")int pagesize,@Query("page_now")int pagenow);

    @GET("client_v1/recharge_record")
    Single<HttpResult<List<RechargeRecordInfo>>> getRechargeRecord(@Query("user_id")String m_user_id,@Query("user_sign")String m_user_sign,@Query("page_size")int pagesize,@Query("page_now")int pagenow);

    @GET("client_v1/eu_get")
    Single<HttpResult<PersonalData>> loadPersonalData(@Query("user_id")String m_user_id,@Query("user_sign")String m_user_sign);

    @Multipart
    @POST("client_v1/eu_post")
    Single<HttpResult<BaseMsg>> modificationData(@Part("user_id") RequestBody m_user_id, @Part("user_sign") RequestBody m_user_sign, @Part("nick_name")RequestBody nickname,@Part("sex")RequestBody sex,@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Message pages are requested with the same page_size and page_now pair as the record lists.
     */
    @GET("client_v1/get_user_message")
    Single<HttpResult<List<Message>>> getMessageData(@Query("user_id")String m_user_id, @Query("user_sign")String m_user_sign,@Query("page_size")int pagesize, @Query("page_now")int pagenow);

    @GET("client_v1/app_update")
    Single<HttpResult<AppUpdateInfo>> getUpdateInfo(@Query("user_id")String m_user_id,@Query("user_sign")String m_user_sign);
}
