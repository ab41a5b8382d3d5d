/*
 * Read-only holder for a book's detail page: descriptive text and counts kept as strings, the
 * collect state as an int flag, and the last read position as a CommonBookInfo.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

/**
 * 小说详情
 */
public class BookDetailInfo extends BaseEntity {
    private String book_id;
    private String book_name;
    private String pen_name;
    private String type_name;
    private String all_click;//点击量，直接显示
    private String cover_url;
    private String description;
    private String last_update_chapter_name;
    private String all_comment;
    private String book_type;
    private String chapter_count;
    private int is_collect;//1 - 已收藏
    private CommonBookInfo last_read;//上次阅读的章节

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getPen_name() {
        return pen_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getAll_click() {
        return all_click;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDescription() {
        return description;
    }

    public String getLast_update_chapter_name() {
        return last_update_chapter_name;
    }

    public String getAll_comment() {
        return all_comment;
    }

    public String getBook_type() {
        return book_type;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    /**
     * Only exactly 1 counts as collected; 0, any other value, or the int default 0 when the field
     * was never filled gives false.
     */
    public boolean isCollect() {
        return is_collect == 1;
    }

    /**
     * No default is assigned, so this is null unless the field was filled.
     */
    public CommonBookInfo getLast_read() {
        return last_read;
    }
}
