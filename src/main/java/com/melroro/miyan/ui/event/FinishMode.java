/*
 * Holds one string tag, set once by the constructor and read through getTag.
 */
package com.melroro.miyan.ui.event;

public class FinishMode {
    String Tag;

    public FinishMode(String tag) {
        Tag = tag;
    }

    public String getTag() {
        return Tag;
    }
}
