/*
 * Read-write bean for one entry with an id, a name, a nickname and an avatar image. All four are
 * Strings, null until set, each with a matching getter and setter, and name is kept apart from
 * nickname.
 */
package com.melroro.miyan.ui.model;

public class UsernicksQueryData {
    private String id;
    // 备注名
    private String name;
    private String nickname;
    private String headerImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
