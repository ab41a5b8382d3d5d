/*
 * Holds one consume record row, or one purchase from its detail list, as String fields read
 * through getters. There are no setters, so the values only arrive through whatever fills the
 * object by field name. Numbers such as price and cindex stay text until a caller parses them.
 */
package com.hw.sourceworld.mine.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * One book of the consume record (buy_record) or one purchase of its detail list
 * (buy_record_detail). book_type "1" is a novel, "2" a comic.
 */
public class Consume extends BaseEntity {
    private String book_id;
    /**
     * Kept as text, so compare it with "1" or "2" and not with the numbers.
     */
    private String book_type;
    private String book_name;
    private String pen_name;
    private String cover_url;
    private String chapter_id;
    private String chapter_name;
    private String cindex;
    /**
     * Text like the other fields. Any arithmetic needs a parse first, and a null or empty value
     * fails that parse.
     */
    private String price;
    private String submit_time;

    public String getBook_id() {
        return book_id;
    }

    public String getBook_type() {
        return book_type;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getPen_name() {
        return pen_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getCindex() {
        return cindex;
    }

    public String getPrice() {
        return price;
    }

    public String getSubmit_time() {
        return submit_time;
    }
}
