/*
 * Read-only wrapper around a list of strings.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class LogData {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
