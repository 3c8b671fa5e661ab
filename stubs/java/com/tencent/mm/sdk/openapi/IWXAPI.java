/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk), which can't be had here: the app's handle to
 * WeChat, made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
