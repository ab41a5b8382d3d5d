package com.hw.sourceworld.common.http;

import io.reactivex.functions.Function;

/**
 * Turns a HttpResult into its data, reporting failures through mIApiResponse.
 */
public class HttpFunction<T extends HttpResult<R>, R> implements Function<T, R>{
    private IApiResponse mIApiResponse;

    public HttpFunction(IApiResponse iApiResponse) {
        this.mIApiResponse = iApiResponse;
    }

    @Override
    public R apply(T result) {
        // A null result is reported as API_SERVER_ERROR.
        if (result == null) {
            final ApiException exception = new ApiException(ApiException.API_SERVER_ERROR);
            mIApiResponse.onFailure(ApiException.API_SERVER_ERROR, exception.getMessage());
        } else if (result.isFlag()) {
            return result.getData();
        } else {
            mIApiResponse.onFailure(result.getCode(), result.getMsg());
        }
        return null;
    }
}
