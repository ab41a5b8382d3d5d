/*
 * Plain data holder for a tree's growth value, its list of Bubble items, a level number with its
 * name, and a growth percent, exposed only through getters and setters.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.ArrayList;

public class WorldTree extends BaseEntity{
    /**
     * 树木生长
     */
    private int tree_grow;

    /**
     * Not initialised, so getBubble returns null until setBubble is called. The int fields start
     * at 0.
     */
    private ArrayList<Bubble> bubble;

    private int level;

    private String level_name;

    private int grow_percent;

    public int getTree_grow() {
        return tree_grow;
    }

    public void setTree_grow(int tree_grow) {
        this.tree_grow = tree_grow;
    }

    public ArrayList<Bubble> getBubble() {
        return bubble;
    }

    public void setBubble(ArrayList<Bubble> bubble) {
        this.bubble = bubble;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getGrow_percent() {
        return grow_percent;
    }

    public void setGrow_percent(int grow_percent) {
        this.grow_percent = grow_percent;
    }
}
