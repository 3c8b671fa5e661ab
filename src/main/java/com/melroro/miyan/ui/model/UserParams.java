/*
 * Mutable holder for user request values: phone and password, an old and new password pair, a code
 * with a type, an invite-or-URL value, and profile fields for avatar image, sex, address, city and
 * nickname. Each of the twelve fields is a String that stays null until its setter runs. Only sex
 * can be read back through a getter; the other eleven have setters alone.
 */
package com.melroro.miyan.ui.model;

public class UserParams {
    private String phone;
    private String password;
    private String oldPwd;
    private String newPwd;
    private String code;
    private String type;
    private String inviteOrUrl;
    private String headerImg;
    private String sex;
    private String addressId;
    private String cityId;
    private String nickname;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInviteOrUrl(String inviteOrUrl) {
        this.inviteOrUrl = inviteOrUrl;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
