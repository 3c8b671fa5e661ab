/*
 * Reuses MessSystemAdapter's list handling and row layout unchanged; only a constructor is added.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;

/**
 * 消息页上方的列表，行与系统消息相同；消息页不往里放数据
 */
public class MessQuestionListAdapter extends MessSystemAdapter {
    public MessQuestionListAdapter(Context context) {
        super(context);
    }
}
