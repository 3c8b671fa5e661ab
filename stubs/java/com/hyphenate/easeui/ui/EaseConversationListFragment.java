/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.ui), not served: the signed-in user's
 * conversations that hold messages, the latest first. Plain rows: avatar, name, last message and
 * the count of unread messages. It loads again when shown and when a message arrives; a tap goes
 * to the item click listener. Subclasses choose the conversations (loadConversationList) and show
 * a user's name and avatar (setNickAndAvatar).
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment implements EMMessageListener {
    protected final List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationListItemClickListener listItemClickListener;
    private ListView listView;
    private BaseAdapter adapter;

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationList.get(position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** Loads the conversations again; before the list is shown there is nothing to load. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        adapter.notifyDataSetChanged();
    }

    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    protected void setNickAndAvatar(String username, TextView nameView, ImageView avatarView) {
        nameView.setText(username);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // These rows show no time of the last message and no sending status, both of which
            // EaseUI's rows show.
            if (convertView == null) {
                LinearLayout row = new LinearLayout(getActivity());
                row.setPadding(24, 16, 24, 16);
                row.addView(new ImageView(getActivity()), new LinearLayout.LayoutParams(96, 96));
                LinearLayout texts = new LinearLayout(getActivity());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(24, 0, 24, 0);
                texts.addView(new TextView(getActivity()));
                texts.addView(new TextView(getActivity()));
                row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                row.addView(new TextView(getActivity()));
                convertView = row;
            }
            ViewGroup row = (ViewGroup) convertView;
            ViewGroup texts = (ViewGroup) row.getChildAt(1);
            TextView unreadView = (TextView) row.getChildAt(2);
            EMConversation conversation = getItem(position);
            setNickAndAvatar(conversation.getUserName(), (TextView) texts.getChildAt(0), (ImageView) row.getChildAt(0));
            // Only a text message's body is shown here; for any other type the line stays empty,
            // where EaseUI shows a short digest naming the message type.
            EMMessage last = conversation.getLastMessage();
            ((TextView) texts.getChildAt(1)).setText(last != null && last.getType() == EMMessage.Type.TXT
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
            int unread = conversation.getUnreadMsgCount();
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
