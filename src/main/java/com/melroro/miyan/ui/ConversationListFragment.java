/*
 * Conversation list that handles three fixed system accounts apart from ordinary chats.
 * loadConversationList removes those accounts from EaseUI's list; when hasSys is set it puts their
 * conversations back at the top in map order, creating empty ones when needed. System entries get
 * a fixed label and icon, and others get nickname and avatar from EaseUserTools. A click opens the
 * matching system list or ChatActivity.
 */
package com.melroro.miyan.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.MessLogisticsListActivity;
import com.melroro.miyan.ui.activity.MessSytemListActivity;
import com.melroro.miyan.ui.activity.MessTradingListActivity;
import com.melroro.miyan.ui.easewidget.EaseUserTools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表：对方的昵称、头像来自 im/usernicks，点击进入聊天。
 * 系统、交易、物流消息由三个环信账号发来：hasSys 时排在最前（没有消息也显示），点击进入各自的列表；
 * 否则不显示
 */
public class ConversationListFragment extends EaseConversationListFragment
        implements EaseConversationListFragment.EaseConversationListItemClickListener {
    /**
     * LinkedHashMap keeps insertion order, and that order (system, trading, logistics) is the
     * order of the rows at the top.
     */
    static final Map<String, String> SYS_NAMES = new LinkedHashMap<>();
    /**
     * Uses the same keys as SYS_NAMES, so each system row that is shown opens its own list
     * activity.
     */
    static final Map<String, Class<?>> SYS_LISTS = new LinkedHashMap<>();

    static {
        SYS_NAMES.put("0e01f7b141d211e6977a408d5c2f86e6", "系统消息");
        SYS_LISTS.put("0e01f7b141d211e6977a408d5c2f86e6", MessSytemListActivity.class);
        SYS_NAMES.put("06df4bef41d211e6977a408d5c2f86e6", "交易消息");
        SYS_LISTS.put("06df4bef41d211e6977a408d5c2f86e6", MessTradingListActivity.class);
        SYS_NAMES.put("13896efd41d211e6977a408d5c2f86e6", "物流消息");
        SYS_LISTS.put("13896efd41d211e6977a408d5c2f86e6", MessLogisticsListActivity.class);
    }

    /**
     * Read by loadConversationList, so a change shows only on the next load or refresh.
     */
    boolean hasSys;

    public ConversationListFragment() {
        // The fragment is its own click listener, so a subclass changes click handling by
        // overriding onListItemClicked.
        setConversationListItemClickListener(this);
    }

    public void setHasSys(boolean hasSys) {
        this.hasSys = hasSys;
    }

    /** 清空消息后重新加载 */
    public void refreshs() {
        refresh();
    }

    @Override
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = super.loadConversationList();
        // Removing first means system conversations never appear twice or in their sorted places
        // among ordinary chats.
        for (Iterator<EMConversation> it = list.iterator(); it.hasNext(); ) {
            if (SYS_NAMES.containsKey(it.next().getUserName())) {
                it.remove();
            }
        }
        if (hasSys) {
            int i = 0;
            for (String id : SYS_NAMES.keySet()) {
                // The true flag creates a conversation when none exists, so the rows show even
                // without messages. i runs 0, 1, 2, which puts them at the top in map order.
                list.add(i++, EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat, true));
            }
        }
        return list;
    }

    @Override
    protected void setNickAndAvatar(String username, TextView nameView, ImageView avatarView) {
        if (SYS_NAMES.containsKey(username)) {
            nameView.setText(SYS_NAMES.get(username));
            avatarView.setImageResource(R.drawable.sign_icon);
        } else {
            // Ordinary users get their nickname and avatar through EaseUserTools.
            EaseUserTools.setNick_Avatar(getActivity(), username, nameView, avatarView);
        }
    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        // null for ordinary users. They open ChatActivity with chatType 1 and the peer's name in
        // "userId".
        Class<?> sysList = SYS_LISTS.get(conversation.getUserName());
        if (sysList != null) {
            startActivity(new Intent(getActivity(), sysList));
        } else {
            startActivity(new Intent(getActivity(), ChatActivity.class)
                    .putExtra("chatType", 1).putExtra("userId", conversation.getUserName()));
        }
    }
}
