/*
 * Reward data; type 2 marks a reward not tied to a book, for which the book id reads as 0.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * Description:打赏信息
 */

public class RewardInfo extends BaseEntity {
    private int book_id;
    private int money;
    private int present_money;
    private int type;

    public int getBook_id() {
        // Returns 0 instead of the stored id when type is 2, whatever value was set.
        return isRewardBook() ? book_id : 0;
    }

    public boolean isRewardBook() {
        return type != 2;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPresent_money() {
        return present_money;
    }

    public void setPresent_money(int present_money) {
        this.present_money = present_money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
