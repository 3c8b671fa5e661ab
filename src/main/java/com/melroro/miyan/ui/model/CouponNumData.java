/*
 * Read-only pair of a coupon status code and a count, both ints.
 */
package com.melroro.miyan.ui.model;

public class CouponNumData {
    private int couponStatus;
    private int num;

    public int getCouponStatus() {
        return couponStatus;
    }

    public int getNum() {
        return num;
    }
}
