/*
 * Holds one recommended book or comic, with read-only getters. getfinishStatus turns the is_finish
 * flag into the label shown to the user.
 */
package com.hw.sourceworld.recommend;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * 首页推荐项（小说或漫画）
 */
public class RecommendInfo extends BaseEntity {
    private int book_id;
    private int book_type;//1 - 小说, 2 - 漫画
    private String book_name;
    private String pen_name;
    private String description;
    private String type_name;
    private String cover_url;
    private String author_head;//作者头像
    private int is_finish;//1 - 已完结

    public int getBook_id() {
        return book_id;
    }

    public int getBook_type() {
        return book_type;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getPen_name() {
        return pen_name;
    }

    public String getDescription() {
        return description;
    }

    public String getType_name() {
        return type_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getAuthor_head() {
        return author_head;
    }

    /**
     * Only the value 1 counts as finished; 0 or any other value yields 连载中 (ongoing).
     */
    public String getfinishStatus() {
        return is_finish == 1 ? "已完结" : "连载中";
    }
}
