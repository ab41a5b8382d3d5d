/*
 * Read-only details of one comic: ids and names, cover URL, description, click and chapter counts
 * kept as strings, a collected flag, and a nested LastRead for the chapter last opened.
 */
package com.hw.sourceworld.lib.entity;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * 漫画详情
 */
public class Particulars extends BaseEntity {
    private String book_id;
    private String book_name;
    private String cover_url;
    private String description;
    private String pen_name;
    private String type_name;
    private String all_click;//点击量，直接显示
    private String chapter_count;
    private int is_collect;//1 - 已收藏
    private LastRead last_read;

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDescription() {
        return description;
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

    public String getChapter_count() {
        return chapter_count;
    }

    /**
     * True only when is_collect is 1; any other value means not collected.
     */
    public boolean isCollect() {
        return is_collect == 1;
    }

    public LastRead getLast_read() {
        // Never read before: an empty LastRead, which is not stored.
        return last_read == null ? new LastRead() : last_read;
    }

    /**
     * 上次阅读到的一话
     */
    public static class LastRead extends BaseEntity {
        /**
         * Both fields stay null in the empty LastRead that getLast_read returns when none was set,
         * so callers must handle a null chapter id and name.
         */
        private String chapter_id;
        private String chapter_name;

        public String getChapter_id() {
            return chapter_id;
        }

        public String getChapter_name() {
            return chapter_name;
        }
    }
}
