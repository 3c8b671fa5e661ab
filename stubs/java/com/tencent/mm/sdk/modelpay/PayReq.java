/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk), which can't be had here: the pay request that
 * the app fills and hands to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
