/*
 * Read-only order detail with an id, an order number, a status, the receiver and address, four
 * price strings, seven long timestamps and the ordered products. Each stage of the order has its
 * own timestamp: creation, payment, delivery, receipt, refund request, refund and cancellation. An
 * int or long field that is never assigned reads 0, so a timestamp of 0 marks a stage with no
 * value filled.
 */
package com.melroro.miyan.ui.model;

import java.util.List;

public class OrderDetailData {
    private String id;
    private String orderNumber;
    private int status;
    private String receiverName;
    private String receiverPhone;
    private String address;
    /**
     * TotalPrice, payPrice and the two discount fields are Strings, so any sum or difference of
     * them needs parsing first.
     */
    private String totalPrice;
    private String payPrice;
    private String integralDiscount;
    private String couponDiscount;
    private long createDate;
    private long payTime;
    private long deliveryTime;
    private long receiptTime;
    private long applyRefundTime;
    private long refundTime;
    private long cancelTime;
    private List<ProductData> productList;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getIntegralDiscount() {
        return integralDiscount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public long getReceiptTime() {
        return receiptTime;
    }

    public long getApplyRefundTime() {
        return applyRefundTime;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public List<ProductData> getProductList() {
        return productList;
    }
}
