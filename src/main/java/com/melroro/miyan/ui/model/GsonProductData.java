/*
 * Read-only pair of an int total and a list of ProductData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class GsonProductData {
    private int total;
    private List<ProductData> data;

    public int getTotal() {
        return total;
    }

    public List<ProductData> getData() {
        return data;
    }
}
