/*
 * Write-only holder of a single content string.
 */
package com.melroro.miyan.ui.model;

public class ReportParams {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
