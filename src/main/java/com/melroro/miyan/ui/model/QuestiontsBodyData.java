/*
 * Write-only pair of a content string and an imgs string, both assigned through setters.
 */
package com.melroro.miyan.ui.model;

public class QuestiontsBodyData {
    private String content;
    private String imgs;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
