/*
 * Holds one book comment or reply: the author's identity and avatar, the text, the nickname being
 * replied to, the date, and the like and reply counts. Only the author, text and reply-target
 * fields have setters; the others can only be read.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * 书评（一级评论与回复共用）
 */
public class BookComment extends BaseEntity {
    private String id;//评论id
    private String book_id;
    private String user_id;
    private String nick_name;
    private String user_image;//头像
    private String content;
    private String to_user_name;//被回复人昵称
    private String create_date;
    /**
     * This count and the reply count are strings, so any arithmetic needs parsing first.
     */
    private String support;//点赞数
    private String replys;//回复数
    /**
     * No boolean helper exists here, so callers compare against 1 themselves; the int default 0
     * means not liked.
     */
    private int is_praise;//1 - 已点赞

    public String getId() {
        return id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getSupport() {
        return support;
    }

    public String getReplys() {
        return replys;
    }

    public int getIs_praise() {
        return is_praise;
    }
}
