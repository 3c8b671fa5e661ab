/*
 * Holds a user's account and profile: id, password, token, a type code, phone, name and nickname,
 * header image, sex, address id, points and money values, a rate, a QR image, a doctor auth
 * status, a linked doctor, and hospital, department and job fields. The account and profile fields
 * have setters, and so does doctorAuthStatus. Type, integral, integralDiscount, money, riceRate,
 * qrcodeImg, myDoctorId, myDoctorName, hospital, department and jobName have getters only, so they
 * keep whatever values the instance was filled with. A user object built in code therefore has
 * null strings and 0 numbers in all of those.
 */
package com.melroro.miyan.ui.model;

public class UserData {
    private String id;
    private String password;
    private String token;
    // 1 用户 2 医生
    private int type;
    private String phone;
    private String name;
    private String nickname;
    private String headerImg;
    /**
     * Sex is an int code and reads 0 when never assigned.
     */
    private int sex;
    private String addressId;
    /**
     * Integral is an int while integralDiscount and money are Strings, so combining them means
     * parsing the strings first.
     */
    private int integral;
    private String integralDiscount;
    private String money;
    /**
     * RiceRate is the only double here, so a product with it is a double; for example, 100 times
     * 0.5 gives 50.0, and callers handle any rounding.
     */
    private double riceRate;
    private String qrcodeImg;
    /**
     * Unlike the doctor work fields, this status has a setter, so it can be updated on an existing
     * object.
     */
    private int doctorAuthStatus;
    private String myDoctorId;
    private String myDoctorName;
    private String hospital;
    private String department;
    private String jobName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIntegralDiscount() {
        return integralDiscount;
    }

    public String getMoney() {
        return money;
    }

    public double getRiceRate() {
        return riceRate;
    }

    public String getQrcodeImg() {
        return qrcodeImg;
    }

    public int getDoctorAuthStatus() {
        return doctorAuthStatus;
    }

    public void setDoctorAuthStatus(int doctorAuthStatus) {
        this.doctorAuthStatus = doctorAuthStatus;
    }

    public String getMyDoctorId() {
        return myDoctorId;
    }

    public String getMyDoctorName() {
        return myDoctorName;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getJobName() {
        return jobName;
    }
}
