/*
 * Read-only shipment summary: company, number, phone and thumbnail image, plus a list of
 * ExpressDetailData entries. All five fields have getters only.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class ExpressData {
    private String expressCompany;
    private String expressNumber;
    private String expressPhone;
    private String thumbnailImg;
    private List<ExpressDetailData> data;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this object's list.
     */
    public List<ExpressDetailData> getData() {
        return data;
    }
}
