package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MessageActivityTest extends AppTest {
    private static final String SYSTEM = "0e01f7b141d211e6977a408d5c2f86e6";

    /** Signs the user in (server, app and IM) and opens the "mine" entry; returns the Intent it starts. */
    private Intent fromMine(String userId, String label) {
        signIn(userId);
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout mine = main.findViewById(R.id.ll_mine);
        for (int i = 0; i < mine.getChildCount(); i++) {
            if (label.equals(((TextView) mine.getChildAt(i)).getText().toString())) {
                mine.getChildAt(i).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** A message from the system account, as the server sends one with a new system message. */
    private void systemNotice() {
        EMMessage notice = EMMessage.createTxtSendMessage("您有新的系统通知", "u1001");
        notice.setFrom(SYSTEM);
        EMClient.getInstance().chatManager().sendMessage(notice);
    }

    private List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** The conversation list's row that shows the name. */
    private View row(ListView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Scrolls the list to its end as a user would, and waits until it holds count rows. */
    private void scrollToEnd(RecyclerView list, int count) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    private long messagesOf(String userId) {
        return server.table("messages").stream().filter(m -> userId.equals(m.get("userId"))).count();
    }

    @Test
    public void hubListsTheMessageKindsAndClearsAllAfterAsking() {
        Intent open = fromMine("u1001", "消息");
        systemNotice();
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        ListView list = (ListView) hub.conversationListFragment.getView();
        assertEquals(List.of("系统消息", "您有新的系统通知", "1"), texts(row(list, "系统消息")));
        assertTrue(texts(list).containsAll(List.of("交易消息", "物流消息")));
        View trading = row(list, "交易消息");
        list.performItemClick(trading, list.indexOfChild(trading), 0);
        assertEquals(MessTradingListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.findViewById(R.id.tv_right_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogBase_cancel).performClick();
        waitFor(() -> true);
        assertEquals(17, messagesOf("u1001"));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(SYSTEM).getAllMessages().size());

        hub.findViewById(R.id.tv_right_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBase_submit).performClick();
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(SYSTEM).getAllMessages().isEmpty());
        assertEquals(0, messagesOf("u1001"));
        assertEquals(1, messagesOf("d2001"));
        assertEquals(List.of("系统消息", ""), texts(row(list, "系统消息")));
    }

    @Test
    public void systemTradingAndLogisticsListsPageAndOpen() {
        fromMine("u1001", "消息");
        systemNotice();
        MessSytemListActivity system = Robolectric.buildActivity(MessSytemListActivity.class).setup().get();
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(SYSTEM).getUnreadMsgCount());
        RecyclerView rows = system.findViewById(R.id.recyclderV_que);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        layout(rows);
        assertTrue(texts(rows.getChildAt(0)).contains("系统通知12"));
        scrollToEnd(rows, 12);
        assertFalse(system.swiperefreshLayout.isRefreshing());
        system.findViewById(R.id.tv_right_text).performClick();
        waitForToast("已成功");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(5, messagesOf("u1001"));

        MessTradingListActivity trading = Robolectric.buildActivity(MessTradingListActivity.class).setup().get();
        RecyclerView tradingRows = trading.findViewById(R.id.recyclderV_que);
        waitFor(() -> tradingRows.getAdapter().getItemCount() == 3);
        layout(tradingRows);
        assertTrue(texts(tradingRows.getChildAt(0)).contains("您购买的电子体温计订单已提交"));

        MessLogisticsListActivity logistics = Robolectric.buildActivity(MessLogisticsListActivity.class).setup().get();
        RecyclerView logisticsRows = logistics.findViewById(R.id.recyclderV_que);
        waitFor(() -> logisticsRows.getAdapter().getItemCount() == 2);
        layout(logisticsRows);
        logisticsRows.getChildAt(0).findViewById(R.id.imageV_logisticsClick).performClick();
        Intent next = shadowOf(logistics.getApplication()).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o5", next.getStringExtra("orderId"));
    }
}
