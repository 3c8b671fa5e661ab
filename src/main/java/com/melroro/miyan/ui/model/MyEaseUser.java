/*
 * Extends Sugar ORM's SugarRecord, so each instance maps to a row of a local table holding a user
 * id, a name, a header image and an int type.
 */
package com.melroro.miyan.ui.model;

import com.orm.SugarRecord;

/**
 * 环信聊天对象的本地缓存
 */
public class MyEaseUser extends SugarRecord {
    private String userId;
    private String name;
    private String headerImg;
    private int type;

    /**
     * Sugar ORM needs a no-argument constructor to build instances when it loads rows.
     */
    public MyEaseUser() {
    }

    public MyEaseUser(String userId, String name, String headerImg, int type) {
        this.userId = userId;
        this.name = name;
        this.headerImg = headerImg;
        this.type = type;
    }
}
