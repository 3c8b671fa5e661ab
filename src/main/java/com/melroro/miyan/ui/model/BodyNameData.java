/*
 * Carries one name, which can be set but is never read back here.
 */
package com.melroro.miyan.ui.model;

public class BodyNameData {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
