/*
 * User-side chat screen. It hosts an EaseChatFragment, passing the launching intent's extras, and
 * acts as the fragment's helper. A long press stores the message and opens ContextMenuActivity;
 * the result code that comes back either copies the text to the clipboard or removes the message
 * from the conversation and refreshes the list. The custom row provider sends messages that carry
 * "goodsId" to ChatRowPictureText, with separate row types for received and sent messages.
 */
package com.melroro.miyan.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.melroro.miyan.DemoHelper;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.BaseActivity;
import com.melroro.miyan.ui.eawidget.ChatRowPictureText;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 用户端聊天：extras userId（对方）、chatType；医生推荐的商品用 ChatRowPictureText 显示，
 * 长按消息可复制、删除
 */
public class ChatActivity extends BaseActivity implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * onActivityResult ignores results that carry any other request code.
     */
    static final int REQUEST_CODE_CONTEXT_MENU = 14;
    EaseChatFragment chatFragment;
    /**
     * Stored at the long press because onActivityResult reads only the result code to decide what
     * to do with it.
     */
    EMMessage contextMenuMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatFragment = new EaseChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.setChatFragmentHelper(this);
        // The fragment goes into R.id.container and gets the same extras, so "userId" reaches both
        // the fragment and the delete step below.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        contextMenuMessage = message;
        startActivityForResult(new Intent(this, ContextMenuActivity.class).putExtra("message", message), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CONTEXT_MENU) {
            return;
        }
        // Copy puts the message body text on the clipboard as plain text with no label.
        if (resultCode == ContextMenuActivity.RESULT_CODE_COPY) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null,
                    ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
        } else if (resultCode == ContextMenuActivity.RESULT_CODE_DELETE) {
            // The conversation is looked up by the "userId" extra. refresh then redraws the list
            // without the removed message.
            EMClient.getInstance().chatManager().getConversation(getIntent().getStringExtra("userId"))
                    .removeMessage(contextMenuMessage.getMsgId());
            chatFragment.refresh();
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new EaseCustomChatRowProvider() {
            @Override
            public int getCustomChatRowTypeCount() {
                // Two custom types: 1 for received and 2 for sent.
                return 2;
            }

            @Override
            public int getCustomChatRowType(EMMessage message) {
                // Messages without "goodsId" get 0 and are not given a custom type.
                if (!DemoHelper.getInstance().isPictureTxtMessage(message)) {
                    return 0;
                }
                return message.direct() == EMMessage.Direct.RECEIVE ? 1 : 2;
            }

            @Override
            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                // One row class builds both custom types and gets the message and its position in
                // the adapter.
                return new ChatRowPictureText(ChatActivity.this, message, position, adapter);
            }
        };
    }
}
