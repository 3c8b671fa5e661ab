/*
 * Read-only holder for one home banner: its image, a numeric request type, a URL and a content id,
 * exposed through getters only.
 */
package com.melroro.miyan.ui.model;

/**
 * 首页 banner
 */
public class AdData {
    private String img;
    // 1 网页 2 商品 3 分类
    private int reqType;
    private String reqUrl;
    private String contentId;

    public String getImg() {
        return img;
    }

    public int getReqType() {
        return reqType;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public String getContentId() {
        return contentId;
    }
}
