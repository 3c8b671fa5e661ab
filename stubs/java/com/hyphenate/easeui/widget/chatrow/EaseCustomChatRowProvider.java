/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.widget.chatrow), not served: the app's
 * own rows for some messages. Types are 1..getCustomChatRowTypeCount(); 0 means "not mine".
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
