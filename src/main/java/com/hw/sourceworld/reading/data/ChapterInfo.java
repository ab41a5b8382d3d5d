/*
 * Chapter with purchase state, price, text and neighbour chapter ids. Purchase state counts only
 * for VIP chapters; a non-VIP chapter always reads as bought.
 */
package com.hw.sourceworld.reading.data;

/**
 * Description:章节信息
 */

public class ChapterInfo extends BookChapterInfo {

    /**
     * Starts at -1, so a VIP chapter whose flag was never set reads as not bought.
     */
    private int buy_flag = -1;    //是否购买 0 - 已购买 1 - 未购买
    private int price;//卷币购买的价格
    private String chapter_content;//章节内容
    private int prev_chapter_id;
    private int next_chapter_id;

    public boolean isBuy() {
        return getBuy_flag() == 0;
    }

    public int getBuy_flag() {
        // For a non-VIP chapter the stored flag is ignored and 0 is returned; for example, a
        // stored 1 on a free chapter still gives isBuy true.
        return isVip() ? buy_flag : 0;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getChapter_content() {
        return chapter_content;
    }

    public void setChapter_content(String chapter_content) {
        this.chapter_content = chapter_content;
    }

    public int getPrev_chapter_id() {
        return prev_chapter_id;
    }

    public void setPrev_chapter_id(int prev_chapter_id) {
        this.prev_chapter_id = prev_chapter_id;
    }

    public int getNext_chapter_id() {
        return next_chapter_id;
    }

    public void setNext_chapter_id(int next_chapter_id) {
        this.next_chapter_id = next_chapter_id;
    }
}
