package com.hw.sourceworld.mine.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * A user message (get_user_message). type 1 is a system message, type 2 a reply to the user's
 * book comment comment_id.
 */
public class Message extends BaseEntity {
    private int type;
    private String content;
    private String submit_time;
    private String from_nick_name;
    private int comment_id;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public String getFrom_nick_name() {
        return from_nick_name;
    }

    public int getComment_id() {
        return comment_id;
    }
}
