/*
 * Write-only pair of a target id and a target type code, both assigned through setters.
 */
package com.melroro.miyan.ui.model;

public class FollowParams {
    private String targetId;
    // 1 商品 2 文章
    private String targetType;

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
