/*
 * Coupon record that implements Serializable, so instances can go wherever Java serialization is
 * used. It carries an id, a name, a price string, an int minimum price, two counts and a received
 * flag, plus a selected flag.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;

public class CouponData implements Serializable {
    private String id;
    private String name;
    /**
     * Price is a String while minPrice is an int, so comparing the two means parsing price first.
     */
    private String price;
    private int minPrice;
    private int num;
    private int consumeNum;
    // 1 已领取
    private int isReceive;
    /**
     * Defaults to false and has a setter, so callers can toggle which coupon is picked.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getNum() {
        return num;
    }

    public int getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(int consumeNum) {
        this.consumeNum = consumeNum;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
