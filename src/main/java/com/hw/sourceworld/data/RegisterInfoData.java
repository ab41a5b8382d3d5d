/*
 * Adds a login status and message to the account fields; isCheck is true only for status 1, and
 * any other value counts as failure.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.lib.entity.UserInfo;

/**
 * 登录 / 第三方登录返回：登录结果与登录用户的账户信息
 */
public class RegisterInfoData extends UserInfo {
    private int status;//1 - 登录成功
    private String msg;

    public boolean isCheck() {
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }
}
