/*
 * Read-only holder for one launch-screen recommendation, pairing an image address with a link
 * address and an int id.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * 启动页推荐（图片与跳转链接）
 */
public class OnRecommendInfo extends BaseEntity {
    private int id;
    private String image_url;//启动图，由 DownImageService 下载
    private String link_url;//点击后打开的网页，"" 表示不跳转

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
