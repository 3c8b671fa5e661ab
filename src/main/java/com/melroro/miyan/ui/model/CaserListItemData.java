/*
 * Mutable list item with an id, text content, a content type code, a resource URL and a creation
 * time, each with a getter and a setter.
 */
package com.melroro.miyan.ui.model;

public class CaserListItemData {
    private String id;
    private String content;
    // 1 文字 2 语音 3 图片
    private String contentType;
    /**
     * Nothing here ties resourceUrl to contentType, so callers must keep the two consistent when
     * setting either one.
     */
    private String resourceUrl;
    /**
     * Kept as a long, unlike CommentData, whose createDate is a String.
     */
    private long createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
