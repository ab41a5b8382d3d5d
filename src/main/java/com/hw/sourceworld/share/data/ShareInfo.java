/*
 * Holds one share request as plain fields with no checks: every string starts null and shareType
 * starts 0 until a caller sets it.
 */
package com.hw.sourceworld.share.data;

/**
 * What ShareDialog sends: text, image, title and its link, plus the share type (0 = unset). site
 * and siteUrl are only read for QZone.
 */
public class ShareInfo {
    /**
     * Body text sent with the share.
     */
    private String content;
    private String imageUrl;
    /**
     * Title text; titleUrl is the link attached to it.
     */
    private String title;
    private String titleUrl;
    private String site;
    private String siteUrl;
    /**
     * Read by the share dialog to pick the kind of share; 0 means it was never set.
     */
    private int shareType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
