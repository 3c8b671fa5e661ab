/*
 * Serializable, read-only goods record with two ids, a name, a thumbnail, three price strings, two
 * status codes and a sale count. It carries both id and productId, so callers must pick the one
 * their lookup expects.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;

public class GoodData implements Serializable {
    private String id;
    private String productId;
    private String name;
    private String thumbnailImg;
    /**
     * All three prices are Strings, so any arithmetic or comparison on them needs parsing first.
     */
    private String price;
    private String discountPrice;
    private String marketPrice;
    // 1 促销
    private int discountStatus;
    // 1 热销
    private int hotSellStatusS;
    /**
     * As an int, saleNum reads 0 when never assigned.
     */
    private int saleNum;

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

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }

    public int getHotSellStatusS() {
        return hotSellStatusS;
    }

    public int getSaleNum() {
        return saleNum;
    }
}
