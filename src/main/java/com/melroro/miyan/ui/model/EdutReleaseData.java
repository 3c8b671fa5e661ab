/*
 * Write-only holder of a title, content and imgs string; with setters only, its values cannot be
 * read back through the class.
 */
package com.melroro.miyan.ui.model;

public class EdutReleaseData {
    private String title;
    private String content;
    private String imgs;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
