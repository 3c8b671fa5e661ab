/*
 * Read-only wrapper around an ArrayList of GrainListItemData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class GrainListData {
    private ArrayList<GrainListItemData> data;

    public ArrayList<GrainListItemData> getData() {
        return data;
    }
}
