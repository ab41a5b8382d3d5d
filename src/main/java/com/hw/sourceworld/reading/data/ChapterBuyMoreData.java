/*
 * Holds the data returned by ReadRepository.getChapterMoreList for buying several chapters at
 * once: book and chapter identity, the user's coin balances and a list of price options. It has
 * only fields and accessors, with no checks and no derived values.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Description:批量购买的章节列表数据
 */

public class ChapterBuyMoreData extends BaseEntity {
    private int book_id;
    private String book_name;
    /**
     * money and present_money are kept separate; no total is computed here.
     */
    private int money;//现有金币
    private int present_money;//赠送金币总数
    private String chapter_name;//后台返回的章节名字
    private int chapter_id;//后台返回的章节id
    private int cindex;
    /**
     * Each entry is the same ChapterPriceData type that getChapterMorePrice returns for one
     * chapter count. The field may be null if it was never set.
     */
    private ArrayList<ChapterPriceData> money_list;//价格列表

    /**
     * buy_count, chapters_price and can_buy_count are stored as given, with no link enforced
     * between them.
     */
    private int buy_count;
    private int chapters_price;//章节总价

    private int can_buy_count;


    public int getChapters_price() {
        return chapters_price;
    }

    public void setChapters_price(int chapters_price) {
        this.chapters_price = chapters_price;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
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

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getCindex() {
        return cindex;
    }

    public void setCindex(int cindex) {
        this.cindex = cindex;
    }

    public int getCan_buy_count() {
        return can_buy_count;
    }

    public void setCan_buy_count(int can_buy_count) {
        this.can_buy_count = can_buy_count;
    }

    /**
     * Returns the stored list itself, so changes by the caller affect this object.
     */
    public ArrayList<ChapterPriceData> getMoney_list() {
        return money_list;
    }

    public void setMoney_list(ArrayList<ChapterPriceData> money_list) {
        this.money_list = money_list;
    }
}
