/*
 * Doctor's conversation list. It keeps the parent's loading and naming, but sends every click,
 * system rows included, to DocChatActivity with the peer's name as "userId".
 */
package com.melroro.miyan.ui;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;

/**
 * 医生的聊天列表（患者），点击进入 DocChatActivity
 */
public class DocConversationListFragment extends ConversationListFragment {
    @Override
    public void onListItemClicked(EMConversation conversation) {
        startActivity(new Intent(getActivity(), DocChatActivity.class).putExtra("userId", conversation.getUserName()));
    }
}
