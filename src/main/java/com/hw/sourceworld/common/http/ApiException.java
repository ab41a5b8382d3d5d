/*
 * Carries an error code together with a user-facing Chinese message. The int constructor picks the
 * message from the code, while getErrorMsg maps timeouts and unknown hosts to network codes and
 * keeps other throwables' own messages.
 */
package com.hw.sourceworld.common.http;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends RuntimeException {
    //用户未登录
    public static final int API_NO_LOGIN = 401;
    //签名验证不通过
    public static final int API_SIGN_ERROR = 403;
    // 连接超时
    public static final int API_CONNECTION_TIME_OUT = 1000;
    // 没有网络
    public static final int API_NOT_NET = 1001;
    //服务器异常
    public static final int API_SERVER_ERROR = 1002;

    /**
     * Stays 0 when the exception is built from a message alone, unless setCode is called.
     */
    private int code;

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(int resultCode) {
        // The delegated constructor call must come first, so the message is computed statically
        // before the code is stored.
        this(getApiExceptionMessage(resultCode));
        code = resultCode;
    }

    private static String getApiExceptionMessage(int resultCode) {
        String exceptionMsg;
        switch (resultCode) {
            case API_NO_LOGIN:
                exceptionMsg = "用户未登录";
                break;
            case API_SIGN_ERROR:
                exceptionMsg = "签名验证不通过";
                break;
            case API_CONNECTION_TIME_OUT:
                exceptionMsg = "网络连接超时，请稍后再试";
                break;
            case API_NOT_NET:
                exceptionMsg = "网络连接不可用，请稍后再试";
                break;
            case API_SERVER_ERROR:
                exceptionMsg = "服务器异常";
                break;
            // Codes without a case, such as 500, get the unknown-error message.
            default:
                exceptionMsg = "未知错误";
                break;
        }

        return exceptionMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static String getErrorMsg(Throwable e) {
        ApiException exception;
        if (e instanceof SocketTimeoutException) {
            exception = new ApiException(API_CONNECTION_TIME_OUT);
        } else if (e instanceof UnknownHostException) {
            exception = new ApiException(API_NOT_NET);
        } else {
            // Other throwables keep their own message, which is null if they have none.
            exception = new ApiException(e.getMessage());
        }
        return exception.getMessage();
    }
}
