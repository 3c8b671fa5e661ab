/*
 * Bundles an address, a user, a buy count, a coupon list and a product list for an order
 * confirmation. Only productList has a setter, so a caller can swap in another product list while
 * the other fields stay as filled.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class ConfirmOrderData {
    private AddressData address;
    private UserData user;
    /**
     * As an int field, buyNum reads 0 when never assigned.
     */
    private int buyNum;
    private List<CouponData> couponList;
    private List<ProductData> productList;

    public AddressData getAddress() {
        return address;
    }

    public UserData getUser() {
        return user;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public List<CouponData> getCouponList() {
        return couponList;
    }

    public List<ProductData> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductData> productList) {
        this.productList = productList;
    }
}
