/*
 * Read-only entry holding content, an image string and a creation time stored as a long.
 */
package com.melroro.miyan.ui.model;

public class AskListItemData {
    private String content;
    private String imgs;
    private long createDate;

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public long getCreateDate() {
        return createDate;
    }
}
