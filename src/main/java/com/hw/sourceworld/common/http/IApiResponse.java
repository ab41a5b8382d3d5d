package com.hw.sourceworld.common.http;

/**
 * 接口请求失败时的回调
 */

public interface IApiResponse {
    // 所有公共异常处理
    void onFailure(int code, String errorMsg);
}
