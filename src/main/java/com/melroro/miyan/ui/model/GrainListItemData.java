/*
 * Read-only entry with a title, a value, a type code, a number, remarks and a long creation time.
 * Value is a String, so summing values across entries needs parsing first.
 */
package com.melroro.miyan.ui.model;

public class GrainListItemData {
    private String title;
    private String value;
    // 1 收入 2 提现
    private String type;
    private String number;
    private String remarks;
    private long createDate;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getCreateDate() {
        return createDate;
    }
}
