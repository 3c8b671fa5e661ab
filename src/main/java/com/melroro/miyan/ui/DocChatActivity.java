/*
 * Doctor-side chat screen. It hosts DocEaseChatFragment in the container and passes the launching
 * intent's extras on as its arguments. Unlike ChatActivity, it registers no chat helper here.
 */
package com.melroro.miyan.ui;

import android.os.Bundle;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.BaseActivity;
import com.melroro.miyan.ui.fragment.DocEaseChatFragment;

/**
 * 医生端聊天：extra userId（患者），聊天内容在 DocEaseChatFragment
 */
public class DocChatActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        DocEaseChatFragment chatFragment = new DocEaseChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
