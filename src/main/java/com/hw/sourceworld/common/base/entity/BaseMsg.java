/*
 * Result of a plain server operation. A missing status keeps its default of 0, so isSuccess is
 * false unless status is exactly 1.
 */
package com.hw.sourceworld.common.base.entity;

/**
 * <p>Title: BaseMsg</p>
 * <p>Description: 操作结果, status 1 为成功, msg 为提示</p>
 */
public class BaseMsg extends BaseEntity {

    private int status;
    private String msg;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
