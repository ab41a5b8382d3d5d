/*
 * Holds the auto-buy flag; a flag of 0 means auto-buy is on, and a new instance reports on because
 * int defaults to 0.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseMsg;

/**
 * Description:自动购买设置信息
 */

public class AutoBuyInfo extends BaseMsg {
    private int buy_flag;

    public boolean isAutoBuy() {
        return buy_flag == 0;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }
}
