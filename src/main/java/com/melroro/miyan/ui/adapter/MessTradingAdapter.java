/*
 * Same rows and list handling as MessSystemAdapter; it adds nothing but a constructor.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;

/**
 * 交易消息列表，行与系统消息相同
 */
public class MessTradingAdapter extends MessSystemAdapter {
    public MessTradingAdapter(Context context) {
        super(context);
    }
}
