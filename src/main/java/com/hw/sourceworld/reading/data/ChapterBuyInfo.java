/*
 * Holds one chapter's purchase details: its id, its price and two balances. They are exposed
 * through getters only; this class has no setters or constructor.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * Description:单章购买信息(client_v1/can_free_read_vip)
 */

public class ChapterBuyInfo extends BaseEntity {
    private int chapter_id;
    private int price;//章节价格
    private int money;//现有能量
    private int present_money;//元气

    public int getChapter_id() {
        return chapter_id;
    }

    public int getPrice() {
        return price;
    }

    public int getMoney() {
        return money;
    }

    public int getPresent_money() {
        return present_money;
    }
}
