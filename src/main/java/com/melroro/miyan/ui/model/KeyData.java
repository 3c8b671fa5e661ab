/*
 * Read-only holder of one name string.
 */
package com.melroro.miyan.ui.model;

public class KeyData {
    private String name;

    public String getName() {
        return name;
    }
}
