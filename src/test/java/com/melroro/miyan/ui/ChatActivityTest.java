package com.melroro.miyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.CusMyDocActivity;
import com.melroro.miyan.ui.activity.MessageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChatActivityTest extends AppTest {

    private void imLogin(String userId) {
        EMClient.getInstance().login(userId, "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** A message that another user sends to the signed-in user through the IM stand-in. */
    private void receive(String from, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** Lays the screen out and collects its shown views of the type. */
    private <T extends View> List<T> views(Activity activity, Class<T> type) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (TextView view : views(activity, TextView.class)) {
            out.add(view.getText().toString());
        }
        return out;
    }

    private TextView text(Activity activity, String text) {
        for (TextView view : views(activity, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    /** The row of a list that shows the text. */
    private View row(Activity activity, String text) {
        View view = text(activity, text);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void send(Activity chat, String text) {
        views(chat, EditText.class).get(0).setText(text);
        text(chat, "发送").performClick();
    }

    @Test
    public void customerChatsWithTheDoctor() {
        server.find("users", "id", "d2001").put("headerImg", "http://img.example/d2001.jpg");
        signIn("u1001");
        imLogin("u1001");
        CusMyDocActivity myDoc = Robolectric.buildActivity(CusMyDocActivity.class).setup().get();
        myDoc.findViewById(R.id.ll_doc).performClick();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(myDoc).getNextStartedActivity()).setup();
        send(chat.get(), "医生您好");
        assertTrue(texts(chat.get()).contains("医生您好"));
        chat.pause().stop().destroy();

        ActivityController<MessageActivity> hubScreen = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity hub = hubScreen.get();
        waitFor(() -> texts(hub).contains("李医生"));
        assertEquals("http://img.example/d2001.jpg", MyApplication.usersShare.getString("d2001_Img", null));
        assertTrue(texts(hub).contains("医生您好"));

        receive("d2001", "请问哪里不舒服？");
        waitFor(() -> texts(hub).contains("请问哪里不舒服？"));
        View row = row(hub, "李医生");
        assertEquals("1", ((TextView) ((ViewGroup) row).getChildAt(2)).getText().toString());
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.indexOfChild(row), 0);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("d2001", open.getStringExtra("userId"));
        assertEquals(1, open.getIntExtra("chatType", 0));

        hubScreen.pause();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertTrue(texts(again).contains("请问哪里不舒服？"));
        receive("d2001", "有过敏史吗？");
        assertTrue(texts(again).contains("有过敏史吗？"));
        hubScreen.resume();
        assertFalse(((ViewGroup) row(hub, "李医生")).getChildAt(2).isShown());
    }

    @Test
    public void messageMenuCopiesDeletesAndAddsToTheCaseRecords() {
        signIn("u1001");
        imLogin("u1001");
        receive("d2001", "每天涂两次药膏");
        Intent open = new Intent(MyApplication.getInstance(), ChatActivity.class).putExtra("chatType", 1).putExtra("userId", "d2001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        row(chat, "每天涂两次药膏").performLongClick();
        Intent menuIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, menuIntent).setup().get();
        assertFalse(texts(menu).contains("添加到病历"));
        text(menu, "复制").performClick();
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("每天涂两次药膏", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(chat, "每天涂两次药膏").performLongClick();
        menuIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        menu = Robolectric.buildActivity(ContextMenuActivity.class, menuIntent).setup().get();
        text(menu, "删除").performClick();
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        assertFalse(texts(chat).contains("每天涂两次药膏"));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("d2001").getAllMessages().size());

        // the doctor adds a patient's message to the patient's case records
        signIn("d2001");
        imLogin("d2001");
        receive("u1001", "脸上又起了红疹");
        Activity docChat = Robolectric.buildActivity(DocChatActivity.class,
                new Intent(MyApplication.getInstance(), DocChatActivity.class).putExtra("userId", "u1001")).setup().get();
        row(docChat, "脸上又起了红疹").performLongClick();
        menuIntent = shadowOf(docChat).getNextStartedActivityForResult().intent;
        menu = Robolectric.buildActivity(ContextMenuActivity.class, menuIntent).setup().get();
        text(menu, "添加到病历").performClick();
        shadowOf(docChat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        waitForToast("已添加到病历");
        Map<String, Object> record = server.table("caseHistories").get(server.table("caseHistories").size() - 1);
        assertEquals("u1001", record.get("userId"));
        assertEquals("脸上又起了红疹", record.get("content"));
        assertEquals("1", record.get("contentType"));
    }
}
