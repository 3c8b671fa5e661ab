/*
 * Read-only pair of an int total and a list of CommentData entries.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class GsonCommentData {
    private int total;
    private List<CommentData> data;

    public int getTotal() {
        return total;
    }

    public List<CommentData> getData() {
        return data;
    }
}
