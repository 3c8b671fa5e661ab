/*
 * Holder of three String values, an id, a user id and a name, each null until its setter runs and
 * with no getters.
 */
package com.melroro.miyan.ui.model;

public class UsernicksData {
    private String id;
    private String userId;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
