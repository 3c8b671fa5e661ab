/*
 * Read-only pair of an aliSign string and a WXPayData object, with getters only.
 */
package com.melroro.miyan.ui.model;

public class SignData {
    private String aliSign;
    private WXPayData weiXinParams;

    public String getAliSign() {
        return aliSign;
    }

    public WXPayData getWeiXinParams() {
        return weiXinParams;
    }
}
