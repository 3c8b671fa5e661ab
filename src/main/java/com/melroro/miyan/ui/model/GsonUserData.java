/*
 * Read-only pair of an int total and a list of UserData.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class GsonUserData {
    private int total;
    private List<UserData> data;

    public int getTotal() {
        return total;
    }

    public List<UserData> getData() {
        return data;
    }
}
