/*
 * One chapter of a comic catalogue, read-only: id, name, cover and date are kept as strings, and
 * the VIP flag is exposed as a boolean.
 */
package com.hw.sourceworld.lib.entity;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * 漫画目录的一话
 */
public class Clist extends BaseEntity {
    private String chapter_id;
    private String chapter_name;
    private String cover;
    private String create_date;
    private int is_vip;

    public String getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_date() {
        return create_date;
    }

    /**
     * Only the value 1 counts as VIP; 0 or any other number reads as free.
     */
    public boolean isVip() {
        return is_vip == 1;
    }
}
