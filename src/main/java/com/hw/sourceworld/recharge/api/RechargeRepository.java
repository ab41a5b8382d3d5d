/*
 * Lazily created shared holder of an IRecharge client built by ApiFactory. It issues the
 * recharge-item request with the current user's id and signing key taken from LibConfig.
 */
package com.hw.sourceworld.recharge.api;

import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.recharge.data.RechargeData;

import io.reactivex.Single;

import java.util.List;

/**
 * 充值数据池
 */
public class RechargeRepository {

    private static RechargeRepository mInstance;

    private IRecharge mApi;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from each building an instance.
     */
    public static RechargeRepository getmInstance() {
        if (mInstance == null) {
            synchronized (ApiFactory.class) {
                if (mInstance == null) {
                    mInstance = new RechargeRepository();
                }
            }
        }
        return mInstance;
    }

    public RechargeRepository() {
        mApi = ApiFactory.create(IRecharge.class);
    }

    public Single<HttpResult<List<RechargeData>>> getRechargeInfo() {
        // Credentials are read at call time, so each request uses whatever LibConfig holds at that
        // moment.
        return mApi.getRechargeInfo(LibConfig.getUserId(), LibConfig.getMd5UserSignKey());
    }


}
