/*
 * Read-only wrapper around a list of ExpressListItmeData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class ExpressListData {
    private List<ExpressListItmeData> data;

    public List<ExpressListItmeData> getData() {
        return data;
    }
}
