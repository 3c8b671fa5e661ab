/*
 * Hosts the message screen. onCreate sets the title bar, attaches an empty list adapter and adds a
 * conversation list fragment into the container. The right-hand "clear" text opens a confirmation
 * dialog. Confirming sends a clear request, and when the server replies with the success string,
 * ClearList wipes the local history of three fixed chat conversations and tells the fragment to
 * refresh.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.ConversationListFragment;
import com.melroro.miyan.ui.adapter.MessQuestionListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.widget.MyDialog;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.List;

import retrofit2.Call;

public class MessageActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    MessQuestionListAdapter adapter;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    /**
     * Created and added in onCreate; ClearList calls it later, so it must exist before any clear
     * completes.
     */
    ConversationListFragment conversationListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        tvTitle.setText("消息");
        tvRightText.setTextColor(getResourcesColor(R.color.main_color));
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空消息");
        adapter = new MessQuestionListAdapter(getApplicationContext());
        categoryRecyclerView.setHasFixedSize(true);
        LinearLayoutManager man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        conversationListFragment = new ConversationListFragment();
        conversationListFragment.setHasSys(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into the layout's fragment_container, which is why this layout differs
        // from the paged list screens.
        fragmentTransaction.add(R.id.fragment_container, conversationListFragment).commit();
    }

    @OnClick(R.id.tv_right_text)
    public void onClick() {
        // Builds a confirmation dialog each time the text is tapped. The dialog views are found
        // through its window after setContentView, so those ids must exist in dialog_text_btn.
        final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
        myDialog.setContentView(R.layout.dialog_text_btn);
        TextView tvTips = ((TextView) myDialog.getWindow().findViewById(R.id.dialog_content));
        tvTips.setText("确认清空消息？");
        TextView tv_cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);
        TextView tv_submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);
        tv_submit.setText("确认");
        // Outside taps do not dismiss the dialog, so it closes only through the cancel or confirm
        // buttons.
        myDialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // Confirm closes the dialog before starting the request, so the dialog is gone whatever
        // the network outcome.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                clearAllMsg();
            }
        });
        myDialog.show();
    }

    private void clearAllMsg() {
        LD("开始清空消息-----------------------------");
        // Sends the clear request with an empty argument. The error callback does nothing, so a
        // failure leaves both the server state and local history as they were.
        Call<String> getCodeCall = RetrofitUtil.getAPIService().clearMess("");
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                LD("清空消息返回:" + response);
                // Local history is cleared only when the response body equals this exact success
                // string; any other body leaves the conversations untouched.
                if (response.equals("成功")) {
                    ClearList();
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });


    }

    /**
     * Scans only single-chat conversations held by the chat client and clears the stored messages
     * of the matching ones, then calls refreshs on the fragment.
     */
    public void ClearList() {
        EMChatManager em = EMClient.getInstance().chatManager();
        List<EMConversation> cleraList = em.getConversationsByType(EMConversation.EMConversationType.Chat);
        for (int i = 0; i < cleraList.size(); i++) {
            Log.d("LD", "清空环信 数据：" + cleraList.get(i).getUserName());
            EMConversation emConversation = cleraList.get(i);
            // Only these three fixed ids are cleared; every other chat conversation keeps its
            // messages. Two of them are the conversations that MessTradingListActivity and
            // MessSytemListActivity mark as read.
            if (emConversation.getUserName().equals("06df4bef41d211e6977a408d5c2f86e6") ||
                    emConversation.getUserName().equals("0e01f7b141d211e6977a408d5c2f86e6") ||
                    emConversation.getUserName().equals("13896efd41d211e6977a408d5c2f86e6")) {
                cleraList.get(i).clearAllMessages();
            }
        }
        conversationListFragment.refreshs();
    }

}
