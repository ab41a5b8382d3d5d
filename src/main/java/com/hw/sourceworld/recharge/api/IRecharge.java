/*
 * Declares the single HTTP call for the recharge feature. It fetches the list of recharge items
 * for a user and returns it as one RxJava result wrapped in HttpResult.
 */
package com.hw.sourceworld.recharge.api;

import com.hw.sourceworld.common.http.HttpResult;
import com.hw.sourceworld.recharge.data.RechargeData;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IRecharge {

    /**
     * Both query values are sent as given; RechargeRepository fills them from LibConfig.
     */
    @GET("client_v1/recharge_item")
    Single<HttpResult<List<RechargeData>>> getRechargeInfo(@Query("user_id") String user_id, @Query("user_sign") String user_sign);

}
