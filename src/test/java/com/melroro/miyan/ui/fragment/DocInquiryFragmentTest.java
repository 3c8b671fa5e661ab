/*
 * Checks the doctor's consult tab: its title bar, and a conversation list built from chat messages
 * that keeps a single list after the activity is recreated. receive() hands the chat client a text
 * message with a chosen sender, so a conversation with that user exists before or while the tab is
 * shown. name() reads a user's name out of a list row. The second test also destroys the screen
 * while a tab's data is still loading.
 */
package com.melroro.miyan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.DocChatActivity;
import com.melroro.miyan.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DocInquiryFragmentTest extends AppTest {

    private void receive(String from, String text) {
        // The message is created as one sent to d2001, then its sender is set to the given user.
        // The test then expects a conversation with that user to appear in the list.
        EMMessage message = EMMessage.createTxtSendMessage(text, "d2001");
        message.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private String name(ListView list, int position) {
        // Reads the row's second child, a group, and the first view inside it, which the test
        // takes as the user's name.
        return ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(1)).getChildAt(0)).getText().toString();
    }

    @Test
    public void inquiryTabSetsTheTitleBarAndListsThePatientsConversations() {
        signIn("d2001");
        // Every callback is empty, so a failed chat login is not reported here; only the list
        // checks below would show it.
        EMClient.getInstance().login("d2001", "123456", new EMCallBack() {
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
        receive("u1001", "医生您好");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        assertEquals("在线咨询", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_search_info).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_right_text).getVisibility());

        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.fragment_cont)).getChildAt(0);
        // u1001's conversation shows as 张三. After p3001 writes, the list has two rows with 小明 on
        // top, so clicking position 0 must open the chat with p3001.
        waitFor(() -> list.getChildCount() == 1 && "张三".equals(name(list, 0)));
        receive("p3001", "复诊时间？");
        waitFor(() -> list.getChildCount() == 2 && "小明".equals(name(list, 0)));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(DocChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p3001", chat.getStringExtra("userId"));
    }

    @Test
    public void doctorTabsTurnedAndLeft() {
        signIn("d2001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.ll_tabs), "咨询");
        // recreate() rebuilds the activity as on a configuration change, and idling the main
        // looper runs the posted work before counting. The count adds fragment_cont children over
        // every DocInquiryFragment, so a restored fragment and a new one that each added a list
        // would give 2 instead of 1.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DocInquiryFragment) {
                lists += ((ViewGroup) fragment.getView().findViewById(R.id.fragment_cont)).getChildCount();
            }
        }
        assertEquals("one conversation list after turning", 1, lists);
        // left before my articles come: their answer lands after the screen is gone (AppTest waits for it)
        tap(controller.get().findViewById(R.id.ll_tabs), "我的文章");
        controller.pause().stop().destroy();
    }
}
