/*
 * Write-only report with a target id, a target type and content, set through setters and never
 * read back by the class.
 */
package com.melroro.miyan.ui.model;

public class ReportsData {
    private String targetId;
    private String targetType;
    private String content;

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
