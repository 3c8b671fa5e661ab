/*
 * Serializable, mutable entry with content, an imgs string and a long creation time; every field
 * has a getter and a setter, and createDate reads 0 when never assigned.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;

public class ProDocListItemData implements Serializable {
    private String content;
    private String imgs;
    private long createDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
