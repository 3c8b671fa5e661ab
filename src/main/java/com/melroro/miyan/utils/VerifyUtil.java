/*
 * Input checks; a null number is rejected rather than thrown on, and matches needs the whole
 * string, so 13800000001 passes and 12345 fails.
 */
package com.melroro.miyan.utils;

/**
 * 输入校验
 */
public class VerifyUtil {

    /** 手机号：1 开头的 11 位数字 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }
}
