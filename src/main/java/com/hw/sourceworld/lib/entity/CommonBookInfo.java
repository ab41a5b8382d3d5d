/*
 * Holds one reading-history entry for a book: the book and chapter identifiers and names, the
 * chapter count, the cover URL, the read time, a saved position and a collected flag. The flag is
 * stored as an int, either NO_COLLECTED or COLLECTED. It can also be set and read as a boolean
 * through the overloads below.
 */
package com.hw.sourceworld.lib.entity;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.Date;

/**
 * 阅读记录项目属性
 */
public class CommonBookInfo extends BaseEntity {
    public static final int NO_COLLECTED = 0;
    public static final int COLLECTED = 1;

    /**
     * Only the value COLLECTED counts as collected, so any other stored int, such as 2, reads as
     * not collected.
     */
    public boolean isCollected() {
        return is_collected == COLLECTED;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    /**
     * Maps true to COLLECTED and false to NO_COLLECTED, so a flag written this way is always 0 or
     * 1.
     */
    public void setIs_collected(boolean is_collected) {
        if (is_collected) {
            this.is_collected = COLLECTED;
        } else {
            this.is_collected = NO_COLLECTED;
        }
    }

    protected int is_collected;

    protected int chapter_id;

    protected String chapter_name;

    protected int book_id;

    protected String book_name;

    protected int book_type;

    protected int chapter_count;
    protected Date read_time;//阅读时间
    protected int cindex;//记录位置
    protected String cover_url;

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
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

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public int getCindex() {
        return cindex;
    }

    public void setCindex(int cindex) {
        this.cindex = cindex;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public Date getRead_time() {
        // A null read time yields a new Date of the current moment on every call, and the field
        // itself stays null.
        return read_time == null ? new Date() : read_time;
    }

    public void setRead_time(Date read_time) {
        this.read_time = read_time;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }
}
