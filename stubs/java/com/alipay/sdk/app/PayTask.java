/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask), which can't be had here. Alipay is a
 * billing service: this stand-in takes the order string and answers as a user who cancels the
 * payment, so nothing is ever paid through it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result form; 6001: cancelled by the user (4001: no order to pay). */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null || orderInfo.isEmpty()) {
            return "resultStatus={4001};memo={订单信息错误};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
