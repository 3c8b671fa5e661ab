/*
 * One cart row: product id, name, thumbnail, prices held as strings, discount status, quantity,
 * stock and a recommending user id. Only num has a setter, and equality and hashing use id alone.
 */
package com.melroro.miyan.ui.model;

public class CartData {
    private String id;
    private String productId;
    private String name;
    private String thumbnailImg;
    private String price;
    private String discountPrice;
    private int discountStatus;
    private int num;
    private int stockNum;
    private String recommendUserId;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getRecommendUserId() {
        return recommendUserId;
    }

    /** 购物车的一行以 id 为准：刷新后新取的行仍算作已勾选的那一行 */
    @Override
    public boolean equals(Object o) {
        return o instanceof CartData && id != null && id.equals(((CartData) o).id);
    }

    /**
     * Matches equals, so rows with the same id hash alike and a HashSet or HashMap finds a
     * refreshed row. For example, two objects with id "7" both hash to "7".hashCode().
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
