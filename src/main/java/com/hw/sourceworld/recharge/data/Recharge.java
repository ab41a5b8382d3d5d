/*
 * Entity for one recharge option that holds its amounts as ints and derives the display strings
 * for an item row: price, energy gained and bonus.
 */
package com.hw.sourceworld.recharge.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

public class Recharge extends BaseEntity {

    private int pay_money; // 支付金额
    private int give_money; // 送的金额
    private int exchange_rate;// 汇率
    private String pay_url;// 支付url
    private String energys;
    private String moneys;
    private String presentmoney;

    public String getMoneys() {
        // Price label is pay_money followed by the yuan suffix, e.g. 6 gives "6元".
        return pay_money + "元";
    }

    /**
     * Both amounts are scaled by exchange_rate, e.g. pay_money 6, give_money 1, rate 100 gives
     * "600能量+100元气"; with give_money 0 only "600能量" is produced.
     */
    public String getEnergys() {
        if (give_money != 0) {
            return pay_money * exchange_rate + "能量+" + give_money * exchange_rate + "元气";
        } else {
            return pay_money * exchange_rate + "能量";
        }
    }

    public String getPresentmoney() {
        // Always has the 送 prefix, so give_money 0 yields "送0元".
        return "送" + give_money + "元";
    }


    public int getPay_money() {
        return pay_money;
    }

    public void setPay_money(int pay_money) {
        this.pay_money = pay_money;
    }

    public int getGive_money() {
        return give_money;
    }

    public void setGive_money(int give_money) {
        this.give_money = give_money;
    }

    public int getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(int exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
