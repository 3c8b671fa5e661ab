/*
 * Holds a return request's receiving address and contact, remarks, shipping details, reason and
 * images. Only the express company, express number, reason and images have setters, so those four
 * are the fields a caller can fill in; the rest are read only.
 */
package com.melroro.miyan.ui.model;

public class BackDetailData {
    private String id;
    private String address;
    private String receiverName;
    private String receiverPhone;
    private String zipCode;
    private String remarks;
    private String expressCompany;
    private String expressNumber;
    // 退货原因
    private String reason;
    private String imgs;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
