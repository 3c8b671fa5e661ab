/*
 * Wraps a total count and a list of ArticleInfoData; data may be null, and getData returns it as
 * is.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class ArticleData {
    private int total;
    private ArrayList<ArticleInfoData> data;

    public int getTotal() {
        return total;
    }

    public ArrayList<ArticleInfoData> getData() {
        return data;
    }
}
