/*
 * Read-only wrapper around an ArrayList of TradingListItemData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class TradingListData {
    private ArrayList<TradingListItemData> data;

    public ArrayList<TradingListItemData> getData() {
        return data;
    }
}
