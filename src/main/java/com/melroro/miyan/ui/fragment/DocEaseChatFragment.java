/*
 * Extends the EaseUI chat screen for doctors. It registers itself as the chat helper, adds a
 * button that opens a goods picker, and handles results from that picker and from a long-press
 * menu. Results arrive in onActivityResult and are matched by request code and result code. The
 * menu cases act on contextMenuMessage, which is stored when a bubble is long-pressed. A picked
 * good is sent as a text message carrying three extra attributes, and picture-text messages get
 * custom row types and a custom row view.
 */
package com.melroro.miyan.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.melroro.miyan.DemoHelper;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.ContextMenuActivity;
import com.melroro.miyan.ui.activity.EMShoppingListActivity;
import com.melroro.miyan.ui.eawidget.DocChatRowPictureText;
import com.melroro.miyan.ui.model.AddCaserData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.utils.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 医生端聊天：“推荐商品”从 EMShoppingListActivity 选一个商品，作为商品卡片
 * （goodsName、goodsId、goodsImg 属性）发给患者；长按消息可复制、删除，患者发来的文字可添加到他的病历
 */
public class DocEaseChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * The request codes tell the two launched activities apart when their results come back.
     */
    static final int REQUEST_CODE_CONTEXT_MENU = 14;
    static final int REQUEST_CODE_GOODS = 15;
    /**
     * Set on each long press and read only after the menu returns, because the menu's result
     * Intent is not used to identify the message.
     */
    EMMessage contextMenuMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so the base chat fragment calls its helper methods, such as the
        // long-click and custom-row hooks below.
        setChatFragmentHelper(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Button goods = new Button(getActivity());
        goods.setText("推荐商品");
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), EMShoppingListActivity.class), REQUEST_CODE_GOODS);
            }
        });
        // Index 0 places the button before the input bar's existing children.
        inputBar.addView(goods, 0);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        contextMenuMessage = message;
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from the picker carries the chosen GoodData in the "data" extra; any other
        // result code from the picker sends nothing.
        if (requestCode == REQUEST_CODE_GOODS && resultCode == 4) {
            GoodData good = (GoodData) data.getSerializableExtra("data");
            // The text starts with the signed-in user's name, so a user named Wang produces
            // "Wang向您推荐了". The goods fields travel as message attributes.
            EMMessage message = EMMessage.createTxtSendMessage(MyApplication.userData.getName() + "向您推荐了", toChatUsername);
            message.setAttribute("goodsName", good.getName());
            message.setAttribute("goodsId", good.getId());
            message.setAttribute("goodsImg", good.getThumbnailImg());
            sendMessage(message);
        } else if (requestCode == REQUEST_CODE_CONTEXT_MENU && resultCode == ContextMenuActivity.RESULT_CODE_COPY) {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null,
                    ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
        } else if (requestCode == REQUEST_CODE_CONTEXT_MENU && resultCode == ContextMenuActivity.RESULT_CODE_DELETE) {
            // Removes the message from the local conversation by its id, then refresh() redraws
            // the list without it.
            conversation.removeMessage(contextMenuMessage.getMsgId());
            refresh();
        } else if (requestCode == REQUEST_CODE_CONTEXT_MENU && resultCode == ContextMenuActivity.RESULT_CODE_ADD) {
            // Sends the long-pressed message's text to the server as a record for the chat
            // partner, whose id is toChatUsername. Only a successful request shows a toast; the
            // error callback does nothing.
            AddCaserData caser = new AddCaserData();
            caser.setUserId(toChatUsername);
            caser.setContent(((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
            caser.setContentType("1");
            caser.setResourceUrl("");
            RetrofitUtil.getAPIService().AddCaser(caser).enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    ToastUtils.show("已添加到病历");
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                }
            });
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new EaseCustomChatRowProvider() {
            @Override
            public int getCustomChatRowTypeCount() {
                return 2;
            }

            @Override
            public int getCustomChatRowType(EMMessage message) {
                // A message that isn't picture-text gets 0. A received one gets 1 and a sent one
                // gets 2, which matches the count of 2 custom types above.
                if (!DemoHelper.getInstance().isPictureTxtMessage(message)) {
                    return 0;
                }
                return message.direct() == EMMessage.Direct.RECEIVE ? 1 : 2;
            }

            @Override
            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                // Every custom row, sent or received, is drawn by DocChatRowPictureText.
                return new DocChatRowPictureText(getActivity(), message, position, adapter);
            }
        };
    }
}
