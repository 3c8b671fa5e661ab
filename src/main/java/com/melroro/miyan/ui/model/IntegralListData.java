/*
 * Read-only wrapper around an ArrayList of IntegralListItemData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class IntegralListData {
    private ArrayList<IntegralListItemData> data;

    public ArrayList<IntegralListItemData> getData() {
        return data;
    }
}
