/*
 * Read-only entry pairing a content string with a creation time stored as a long.
 */
package com.melroro.miyan.ui.model;

public class ExpressDetailData {
    private String content;
    private long createDate;

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }
}
