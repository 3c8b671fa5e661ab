/*
 * Read-only pair of an int total and an ArrayList of GoodData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class GsonGoodData {
    private int total;
    private ArrayList<GoodData> data;

    public int getTotal() {
        return total;
    }

    public ArrayList<GoodData> getData() {
        return data;
    }
}
