/*
 * Read-only holder of one image string.
 */
package com.melroro.miyan.ui.model;

public class StartImgData {
    private String img;

    public String getImg() {
        return img;
    }
}
