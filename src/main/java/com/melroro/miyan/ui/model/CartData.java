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
}
