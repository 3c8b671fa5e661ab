/*
 * Request body filled only through setters. DocEaseChatFragment sets the chat partner's id, the
 * message text, content type "1" and an empty resource URL, then posts it with AddCaser.
 */
package com.melroro.miyan.ui.model;

/**
 * 医生添加病历记录
 */
public class AddCaserData {
    private String userId;
    private String content;
    private String contentType;
    private String resourceUrl;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
