/*
 * Mutable wrapper around an ArrayList of PatientListItemData; setData stores the given list
 * reference rather than a copy.
 */
package com.melroro.miyan.ui.model;

import java.util.ArrayList;

public class PatientListData {
    private ArrayList<PatientListItemData> data;

    public ArrayList<PatientListItemData> getData() {
        return data;
    }

    public void setData(ArrayList<PatientListItemData> data) {
        this.data = data;
    }
}
