/*
 * Entry with a title, a value, a type code and a long creation time. Title, value and createDate
 * can be set, but type has only a getter, so an entry built in code keeps type null.
 */
package com.melroro.miyan.ui.model;

public class IntegralListItemData {
    private String title;
    private String value;
    // 1 获得 2 使用
    private String type;
    private long createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
