/*
 * Mutable holder for one row of a chapter list: chapter and book ids, name, cindex, a VIP flag and
 * a creation date, each with a getter and a setter.
 */
package com.hw.sourceworld.lib.entity;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.Date;

/**
 * 章节列表的公共字段 (ChapterList 表的列)
 */
public class CommonListChapterInfo extends BaseEntity {
    private int chapter_id;
    private int book_id;
    private String chapter_name;
    private int cindex;
    private int is_vip;//1 - VIP 章节
    private Date create_date;

    /**
     * True only for 1, so the default 0 and any other stored value mean a free chapter.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getCindex() {
        return cindex;
    }

    public void setCindex(int cindex) {
        this.cindex = cindex;
    }

    /**
     * The raw number, for code that stores or compares it; isVip is the boolean reading of the
     * same field.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public Date getCreate_date() {
        return create_date;
    }

    /**
     * The Date object is stored as given, not copied, so changing it later also changes this row.
     */
    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }
}
