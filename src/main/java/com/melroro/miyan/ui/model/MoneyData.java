/*
 * Write-only request body with a type code, a name, a bank number, an amount, an opening bank, a
 * receiving bank and remarks. It has setters only. Money is a String, so the amount is carried as
 * text with no numeric check here.
 */
package com.melroro.miyan.ui.model;

public class MoneyData {
    // 1 余额 2 米粒
    private String type;
    private String name;
    private String bankNumber;
    private String money;
    private String openBank;
    private String receiverBank;
    private String remarks;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setReceiverBank(String receiverBank) {
        this.receiverBank = receiverBank;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
