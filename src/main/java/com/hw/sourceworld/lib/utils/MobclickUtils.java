/*
 * Collects string event identifiers for usage statistics: taps on each recharge option, the
 * matching successful recharges, and portrait updates.
 */
package com.hw.sourceworld.lib.utils;

/**
 * 友盟统计管理类
 */
public class MobclickUtils {
    /**
     * 充值点击
     */
    public static final String RECHARGE_ALIPAY = "recharge_alipay";
    public static final String RECHARGE_WEIXIN = "recharge_weixin";
    public static final String RECHARGE_CARD = "recharge_card";
    /**
     * 充值成功
     */
    public static final String RECHARGE_ALIPAY_OK = "recharge_alipay_ok";
    public static final String RECHARGE_WEIXIN_OK = "recharge_weixin_ok";
    public static final String RECHARGE_CARD_OK = "recharge_card_ok";
    /**
     * 修改头像
     */
    public static final String UPDATE_PORTRAIT = "update_portrait";

}
