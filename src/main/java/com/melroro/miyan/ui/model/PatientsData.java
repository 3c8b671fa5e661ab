/*
 * Serializable, mutable patient record with an id, a name, a nickname, a header image, a gid and a
 * gname. Every field has a getter and a setter. Name and nickname are kept apart, so choosing
 * which one to show is left to callers.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;

public class PatientsData implements Serializable {
    private String id;
    private String name;
    private String nickname;
    private String headerImg;
    /**
     * Gid and gname are set separately, so code that changes one should update the other to keep
     * them paired.
     */
    private String gid;
    private String gname;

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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
