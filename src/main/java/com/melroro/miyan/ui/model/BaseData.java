/*
 * Passed to CustomerCallBack.onResponseError, as in DocEaseChatFragment; message is the only field
 * with a setter.
 */
package com.melroro.miyan.ui.model;

/**
 * 接口出错时返回的信息
 */
public class BaseData {
    // 下单时 14 该地区不支持配送，其他 库存不足
    private int code;
    private String message;
    // 下单失败的商品 id 列表
    private Object error;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getError() {
        return error;
    }
}
