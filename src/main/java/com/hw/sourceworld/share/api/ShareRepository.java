/*
 * Lazily creates one shared object that wraps the Retrofit IShareApi proxy and forwards login,
 * third-party login and SMS-code calls to it. Each forwarding method adds the current user id and
 * hashed sign key from LibConfig, so callers supply only the fields specific to the call.
 */
package com.hw.sourceworld.share.api;

import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.data.RegisterInfoData;

import io.reactivex.Single;

public class ShareRepository {

    /*
    Retrofit接口实例
     */
    protected IShareApi mApi;

    protected static ShareRepository sInstance;

    protected ShareRepository() {
        mApi = ApiFactory.create(IShareApi.class);
    }

    public static ShareRepository getInstance() {
        if (null == sInstance) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances; the lock is taken on ApiFactory.class, not on this class.
            synchronized (ApiFactory.class) {
                if (null == sInstance) {
                    sInstance = new ShareRepository();
                }
            }
        }
        return sInstance;
    }


    /**
     * 登录接口
     */
    public Single<HttpResult<RegisterInfoData>> login(String mobile, String code) {
        // LibConfig is read each time this runs, so the request carries the id and sign key
        // current at that moment.
        return mApi.login(LibConfig.getUserId(), LibConfig.getMd5UserSignKey()
                , mobile, code);
    }

    /**
     * 第三方登录
     */
    public Single<HttpResult<RegisterInfoData>> loginThird(String openid, String user_icon
            , String user_name, String unionid, int login_type) {
        return mApi.loginThird(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(),
                openid, user_icon, user_name, unionid, login_type);
    }

    /**
     * 获取验证码
     */
    public Single<HttpResult<Object>> getCode(String mobile) {
        return mApi.getCode(LibConfig.getUserId(), LibConfig.getMd5UserSignKey(), mobile);
    }

}
