/*
 * Serializable goods detail with brand, description, detail and remarks text, a coupon id, two
 * price strings, a coupon status and a list of ProductData. Only status has a setter, so the
 * record can be switched to the received value without being rebuilt.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;
import java.util.List;

public class GoodDetailData implements Serializable {
    private String goodsId;
    private String brand;
    private String description;
    private String detail;
    private String remarks;
    private String couponId;
    private String minPrice;
    private String price;
    // 优惠券 0 未领取 1 已领取
    private int status;
    /**
     * ProductData is also Serializable, so the whole detail can be serialized as long as the list
     * implementation can be.
     */
    private List<ProductData> product;

    public String getGoodsId() {
        return goodsId;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ProductData> getProduct() {
        return product;
    }
}
