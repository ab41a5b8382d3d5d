/*
 * Retrofit service that streams a file from a full URL as a raw response body.
 */
package com.hw.sourceworld.common.update;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IUpdateApiI {
    // 按完整地址流式下载
    @Streaming @GET
    Single<ResponseBody> downloadApk(@Url String url);
}
