/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.ui), not served: the chat with one
 * user (argument EaseConstant.EXTRA_USER_ID). Plain views: the messages, oldest first, above an
 * input bar with a text field and a send button. Opening the chat marks its messages read;
 * messages from that user that arrive while it is shown appear at once, read. The helper gives the
 * app's own rows and hears long clicks on a message.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected String toChatUsername;
    protected EMConversation conversation;
    /** The bar under the messages: text field and send button; subclasses may add buttons. */
    protected LinearLayout inputBar;
    private EditText inputView;
    private ListView listView;
    private MessageAdapter adapter;
    private EaseChatFragmentHelper chatFragmentHelper;
    private EaseCustomChatRowProvider rowProvider;

    public interface EaseChatFragmentHelper {
        void onMessageBubbleLongClick(EMMessage message);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputBar = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (content.length() > 0) {
                    sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                    inputView.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        if (chatFragmentHelper != null) {
            rowProvider = chatFragmentHelper.onSetCustomChatRowProvider();
        }
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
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

    /**
     * The message goes straight to the chat manager; EaseUI first lets the helper set its
     * attributes (onSetMessageAttributes), which this stub's helper interface does not have.
     */
    protected void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Shows the conversation's messages again and moves to the last one. */
    public void refresh() {
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (EMMessage message : messages) {
                    if (message.getFrom().equals(toChatUsername)) {
                        conversation.markAllMessagesAsRead();
                        refresh();
                    }
                }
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

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversation.getAllMessages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return conversation.getAllMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Only two built-in types exist here, sent and received text, so custom types start at
            // 2; EaseUI keeps a built-in type for each message kind and numbers custom types after
            // those.
            return 2 + (rowProvider == null ? 0 : rowProvider.getCustomChatRowTypeCount());
        }

        /** 0 sent text, 1 received text, 1 + n the app's row type n. */
        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int custom = rowProvider == null ? 0 : rowProvider.getCustomChatRowType(message);
            if (custom > 0) {
                return 1 + custom;
            }
            return message.direct() == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                if (getItemViewType(position) > 1) {
                    row = rowProvider.getCustomChatRow(message, position, this);
                } else {
                    // Any message without a custom row is drawn as a text row here, whatever its
                    // type.
                    row = new EaseChatRowText(getActivity(), message, position, this);
                }
            }
            row.setUpView(message, position);
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleLongClick(message);
                    }
                    return true;
                }
            });
            return row;
        }
    }
}
