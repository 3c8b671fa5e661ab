/*
 * Serializable product record shared by ConfirmOrderData, GoodDetailData, OrderDetailData,
 * OrderListData, SubmitOrderData and GsonProductData. It carries ids, a name, images, a spec,
 * three price strings, counts, a collection flag and a recommending user id. Setters exist only
 * for id, price, num, isCollection, recommendUserId and productId, so those are the only fields
 * code can change through the class.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;

public class ProductData implements Serializable {
    private String id;
    private String name;
    private String thumbnailImg;
    private String imgs;
    private String spec;
    /**
     * Price is a String, so arithmetic on it, such as price times num, needs parsing first.
     */
    private String price;
    private String discountPrice;
    private String marketPrice;
    private int discountStatus;
    /**
     * Nothing here keeps num at or below stockNum, so callers must check that before using num.
     */
    private int num;
    private int stockNum;
    private int saleNum;
    // 1 未收藏 2 已收藏
    private int isCollection;
    private String recommendUserId;
    /**
     * Has a setter but no getter, so productId can be written but not read back through the class.
     */
    private String productId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getImgs() {
        return imgs;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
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

    public int getSaleNum() {
        return saleNum;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
