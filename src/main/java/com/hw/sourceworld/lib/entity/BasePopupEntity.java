/*
 * Holds one row of TopRightMenu, all set at construction: the id returned on click, an icon
 * drawable resource id and the label text.
 */
package com.hw.sourceworld.lib.entity;

/**
 * TopRightMenu 的一行：菜单 id、图标、文字
 */
public class BasePopupEntity {
    private int id;
    private int icon;
    private String text;

    public BasePopupEntity(int id, int icon, String text) {
        this.id = id;
        this.icon = icon;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
