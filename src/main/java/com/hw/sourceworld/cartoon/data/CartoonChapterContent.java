package com.hw.sourceworld.cartoon.data;

/**
 * One row of the comic reader: an image page (file_url, w, h) or a comment (content, nick_name,
 * user_image, create_date). An item with neither file_url nor content is the button row.
 */
public class CartoonChapterContent {
    private String file_url;
    private int w;
    private int h;
    private String content;
    private String nick_name;
    private String user_image;
    private String create_date;

    public String getFile_url() {
        return file_url;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
