package com.hw.sourceworld.common.http;

import io.reactivex.functions.Function;

/**
 * Turns a HttpResult into its data, reporting failures through mIApiResponse and then as an
 * ApiException, which reaches the subscriber's error consumer.
 */
public class HttpFunction<R> implements Function<HttpResult<R>, R>{
    private IApiResponse mIApiResponse;

    public HttpFunction(IApiResponse iApiResponse) {
        this.mIApiResponse = iApiResponse;
    }

    @Override
    public R apply(HttpResult<R> result) {
        // A null result is reported as API_SERVER_ERROR.
        if (result == null) {
            final ApiException exception = new ApiException(ApiException.API_SERVER_ERROR);
            mIApiResponse.onFailure(ApiException.API_SERVER_ERROR, exception.getMessage());
            throw exception;
        } else if (result.isFlag()) {
            return result.getData();
        } else {
            mIApiResponse.onFailure(result.getCode(), result.getMsg());
            ApiException exception = new ApiException(result.getMsg());
            exception.setCode(result.getCode());
            throw exception;
        }
    }
}
