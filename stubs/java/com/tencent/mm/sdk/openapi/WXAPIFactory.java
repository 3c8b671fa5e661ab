/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk), which can't be had here. WeChat pay is a billing
 * service: this stand-in takes a pay request of a registered app and leaves it unpaid, as a user
 * who cancels in WeChat; no payment result ever reaches the app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && id.equals(appId);
            }

            /** Taken only from the registered app and with a prepay id; then cancelled in WeChat. */
            @Override
            public boolean sendReq(PayReq req) {
                return registered != null && req.prepayId != null;
            }
        };
    }
}
