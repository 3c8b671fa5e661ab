/*
 * Read-only order list row with an id, an order number, a type, a status, a buy count, a pay price
 * and its products. ChildrenOrderList holds nested OrderListData of the same type, so an entry can
 * contain sub-orders, and code that walks it may need to recurse.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class OrderListData {
    private String id;
    private String orderNumber;
    // 1 单个订单 其他 合并订单
    private int type;
    private int status;
    private int buyNum;
    private String payPrice;
    private List<ProductData> productList;
    private List<OrderListData> childrenOrderList;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public List<ProductData> getProductList() {
        return productList;
    }

    public List<OrderListData> getChildrenOrderList() {
        return childrenOrderList;
    }
}
