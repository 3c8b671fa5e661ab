/*
 * Parses the payment SDK's raw result string, with resultStatus and result as fields. A null input
 * leaves both fields null.
 */
package com.melroro.miyan.utils;

/**
 * 支付宝返回的结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Items are split on ";". Checking "resultStatus" first matters, because it also starts
        // with "result". The memo part is ignored.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = value(item);
            } else if (item.startsWith("result")) {
                result = value(item);
            }
        }
    }

    private String value(String item) {
        // Takes the text between the first "={" and the last "}": "resultStatus={9000}" gives
        // "9000".
        return item.substring(item.indexOf("={") + 2, item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
