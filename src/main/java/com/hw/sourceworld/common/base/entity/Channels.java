/*
 * Holds a channel number and its link id, both plain strings with getters and setters.
 */
package com.hw.sourceworld.common.base.entity;

/**
 * 渠道: 渠道号和它的 link id
 */
public class Channels {

    private String no;
    private String linkId;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
