/*
 * Mutable pair of a content string and an imgs string, each with a getter and a setter.
 */
package com.melroro.miyan.ui.model;

public class EvaluateData {
    private String content;
    private String imgs;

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
}
