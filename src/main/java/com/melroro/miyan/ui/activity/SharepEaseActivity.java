/*
 * Lets a doctor share the product from the "datas" extra into a chat. DocConversationListFragment
 * lists conversations with this activity as its click listener. Tapping one sends that user a text
 * message carrying the product as attributes through EMClient. The doctor then moves into
 * DocChatActivity with that user, and this screen finishes.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.DocChatActivity;
import com.melroro.miyan.ui.DocConversationListFragment;
import com.melroro.miyan.ui.model.ProductData;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * 医生把商品（extra datas）分享到聊天：在聊天列表里选一位患者，发出商品卡片后进入与他的聊天
 */
public class SharepEaseActivity extends BaseActivity implements EaseConversationListFragment.EaseConversationListItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharep_ease);
        DocConversationListFragment conversationListFragment = new DocConversationListFragment();
        conversationListFragment.setConversationListItemClickListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationListFragment).commit();
    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        // The product is read from the launch intent when a conversation is tapped, not when the
        // screen is created.
        ProductData product = (ProductData) getIntent().getSerializableExtra("datas");
        // The text body holds only the sender's name and "向您推荐了". The product itself travels in
        // the goodsName, goodsId and goodsImg attributes, so the receiving side has to read those.
        EMMessage message = EMMessage.createTxtSendMessage(MyApplication.userData.getName() + "向您推荐了", conversation.getUserName());
        message.setAttribute("goodsName", product.getName());
        message.setAttribute("goodsId", product.getId());
        message.setAttribute("goodsImg", product.getThumbnailImg());
        EMClient.getInstance().chatManager().sendMessage(message);
        // userId is the conversation's user name, the same value the message was addressed to.
        startActivity(new Intent(this, DocChatActivity.class).putExtra("userId", conversation.getUserName()));
        // Finishing means back from the chat skips this picker.
        finish();
    }
}
