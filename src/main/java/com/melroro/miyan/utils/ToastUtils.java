/*
 * Shows short toasts through the application context, so callers need no Activity; one overload
 * takes text, the other a string resource id.
 */
package com.melroro.miyan.utils;

import android.widget.Toast;

import com.melroro.miyan.MyApplication;

/**
 * 全局短提示，使用 Application 的 Context
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /** resId 为字符串资源 id */
    public static void show(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
