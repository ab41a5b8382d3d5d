/*
 * One price option for buying several chapters. The chapter count and amounts are ints, while the
 * discount is kept as a String and never parsed here.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * Description: 章节购买价格信息
 */

public class ChapterPriceData extends BaseEntity {

    private int chapter_count;//多章n章
    private String discount;//打折数
    /**
     * all_m and dis_m are stored separately; no amount is computed from discount.
     */
    private int all_m;//未打折总额
    private int dis_m;//打折额

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getAll_m() {
        return all_m;
    }

    public void setAll_m(int all_m) {
        this.all_m = all_m;
    }

    public int getDis_m() {
        return dis_m;
    }

    public void setDis_m(int dis_m) {
        this.dis_m = dis_m;
    }
}
