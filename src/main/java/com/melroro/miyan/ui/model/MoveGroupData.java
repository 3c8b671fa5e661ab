/*
 * Write-only pair of a group id and a user id, both assigned through setters.
 */
package com.melroro.miyan.ui.model;

public class MoveGroupData {
    private String groupId;
    private String userId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
