package com.hw.sourceworld.lib;

import android.content.Context;

import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.lib.utils.PreferencesUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 全局配置：应用 Context 与当前用户。
 * The user id is kept in preferences, so a login survives a restart; "0" is the guest.
 */
public class LibConfig {

    /**
     * Set by the Application in onCreate.
     */
    public static Context mContext;

    private static final String KEY_USER_ID = "user_id";
    private static final String GUEST_USER_ID = "0";
    private static final String APP_SIGN_KEY = "sourceworld_app_sign";

    private static String mUserId;
    private static UserInfo mUserInfo;

    public static Context getContext() {
        return mContext;
    }

    public static String getUserId() {
        if (mUserId == null) {
            mUserId = PreferencesUtils.getString(mContext, KEY_USER_ID, GUEST_USER_ID);
        }
        return mUserId;
    }

    /**
     * null removes the stored id, which makes the user a guest again.
     */
    public static void setUserId(String userId) {
        PreferencesUtils.putString(mContext, KEY_USER_ID, userId);
        mUserId = userId == null ? GUEST_USER_ID : userId;
    }

    public static boolean isLogin() {
        return !GUEST_USER_ID.equals(getUserId());
    }

    /**
     * Never null: before the server's answer this is an empty UserInfo with the current id.
     */
    public static UserInfo getUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
            mUserInfo.setUser_id(getUserId());
        }
        return mUserInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * 退出登录：回到游客
     */
    public static void checkoutUser() {
        setUserId(null);
        mUserInfo = null;
    }

    /**
     * 请求签名 user_sign of the current user.
     */
    public static String getMd5UserSignKey() {
        return getMd5UserSignKey(getUserId());
    }

    /**
     * The signature formula: lower-case hex MD5 of user id + app key. The server checks the same.
     */
    public static String getMd5UserSignKey(String userId) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest((userId + APP_SIGN_KEY).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 扣除本地余额：先扣能量(money)，不足的部分扣元气(present_money)，都不低于 0。
     */
    public static void changeUserMoney(int money) {
        UserInfo userInfo = getUserInfo();
        int rest = money - userInfo.getMoney();
        userInfo.setMoney(Math.max(0, userInfo.getMoney() - money));
        if (rest > 0) {
            userInfo.setPresent_money(Math.max(0, userInfo.getPresent_money() - rest));
        }
    }

    public static void changeUserMoney(Context context, int money) {
        changeUserMoney(money);
    }
}
