package com.hw.sourceworld.common.http;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * Turns a HttpResult into its data, reporting failures through mIApiResponse on the main thread and then as an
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
            onFailure(ApiException.API_SERVER_ERROR, exception.getMessage());
            throw exception;
        } else if (result.isFlag()) {
            return result.getData();
        } else {
            onFailure(result.getCode(), result.getMsg());
            ApiException exception = new ApiException(result.getMsg());
            exception.setCode(result.getCode());
            throw exception;
        }
    }

    /**
     * The callbacks update views, but map runs on the request's io thread: they are posted to the main thread,
     * ahead of the error that the subscriber observes there.
     */
    private void onFailure(final int code, final String errorMsg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mIApiResponse.onFailure(code, errorMsg);
            return;
        }
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                mIApiResponse.onFailure(code, errorMsg);
            }
        });
    }
}
