/*
 * Wraps a list of AskListItemData; getData returns it as is, including when it is null.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class AskListData {
    private ArrayList<AskListItemData> data;

    public ArrayList<AskListItemData> getData() {
        return data;
    }
}
