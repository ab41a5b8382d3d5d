/*
 * Generic envelope that Gson fills from each response, with data typed by the type argument
 * declared on the service method. Fields absent from the JSON keep their defaults: flag false,
 * code 0, msg and data null.
 */
package com.hw.sourceworld.common.http;

/**
 * 接口返回的外层: flag 为 true 时 data 是结果, 否则 code 和 msg 说明失败原因
 */
public class HttpResult<T> {

    private boolean flag;
    private int code;
    private String msg;
    private T data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
