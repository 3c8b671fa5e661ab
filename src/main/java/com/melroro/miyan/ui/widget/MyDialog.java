/*
 * Dialog subclass whose only addition is taking a theme resource id at construction.
 */
package com.melroro.miyan.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式的对话框，内容由调用方 setContentView 设置
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
