/*
 * Declares the HTTP calls of the login and sharing feature as a Retrofit interface: four GET
 * requests under client_v1 for an SMS code, the user's profile, phone login and third-party login.
 * Every request carries user_id and user_sign as query parameters next to its own fields. Each one
 * returns an RxJava Single that emits one HttpResult wrapping the typed payload, or an error.
 */
package com.hw.sourceworld.share.api;

import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.data.RegisterInfoData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * ShareRepository supplies user_id and user_sign from LibConfig for getCode, login and loginThird;
 * getUserInfo has no wrapper there, so any caller of it must pass both values itself.
 */
public interface IShareApi {

    /**
     * 获取验证码
     */
    @GET("client_v1/get_sms_code")
    Single<HttpResult<Object>> getCode(@Query("user_id") String user_id,
                                       @Query("user_sign") String user_sign,
                                       @Query("mobile") String mobile);

    /**
     * 获取用户信息
     */
    @GET("client_v1/userinfo")
    Single<HttpResult<UserInfo>> getUserInfo(@Query("user_id") String user_id,
                                             @Query("user_sign") String user_sign);

    /**
     * 登录接口
     */
    @GET("client_v1/login")
    Single<HttpResult<RegisterInfoData>> login(@Query("user_id") String user_id,
                                               @Query("user_sign") String user_sign,
                                               @Query("mobile") String mobile,
                                               @Query("code") String code);

    /**
     * 第三方登录
     */
    @GET("client_v1/third_login")
    Single<HttpResult<RegisterInfoData>> loginThird(@Query("user_id") String user_id,
                                                    @Query("user_sign") String user_sign,
                                                    @Query("openid") String openid,
                                                    @Query("user_icon") String user_icon,
                                                    @Query("user_name") String user_name,
                                                    @Query("unionid") String unionid,
                                                    @Query("login_type") int login_type);

}
