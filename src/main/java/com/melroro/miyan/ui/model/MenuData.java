/*
 * Read-only menu entry with a name, an image, an int request type, a request URL and a content id.
 * It holds both reqUrl and contentId and leaves it to callers to choose between them by reqType.
 */
package com.melroro.miyan.ui.model;

public class MenuData {
    private String name;
    private String img;
    private int reqType;
    private String reqUrl;
    private String contentId;

    public String getName() {
        return name;
    }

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
