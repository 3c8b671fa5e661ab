/*
 * Drives the chat and message screens against the backend server and the hyphenate EMClient. Users
 * sign in on both. Messages from other users are injected by sending through the client with the
 * sender changed. Screens are judged by the visible texts of their laid-out view trees. Helpers
 * lay the window out, search the tree for a text and climb up to a row or an id, and pass
 * long-click menus and pickers back to the chat with receiveResult. The tests cover customer and
 * doctor chats, goods cards, the paged goods picker, the message menu, and the message hub with
 * its system, trading and logistics lists.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.ChatActivity;
import com.melroro.miyan.ui.ContextMenuActivity;
import com.melroro.miyan.ui.DocChatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MessagesAndChatTest extends AppTest {
    /**
     * Peer id used for system notices; messages from it appear in the hub's system row and in the
     * system list screen.
     */
    private static final String SYSTEM = "0e01f7b141d211e6977a408d5c2f86e6";

    /** Signs the user in on the server, in the app and in the IM stand-in. */
    private void signInWithIm(String userId) {
        // The client login makes getCurrentUser return this user, which receive uses as recipient;
        // the callbacks are empty because nothing waits on them.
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
    }

    /** A message that another user sends to the signed-in user through the IM stand-in. */
    private void receive(String from, String text) {
        // The message is addressed to the signed-in user and its sender is set to from, so it
        // reads as one that from sent to this user.
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Lists create their row views only during layout, so the decor view is measured and laid out
     * at a fixed 480 by 1600 before each search, which also picks up rows added since the last
     * one.
     */
    private View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    /** The texts that the view shows, in order. */
    private List<String> texts(View view) {
        // The walk is depth first with the parent before its children; when a parent is hidden,
        // isShown is false for all of its children too, so nothing under it is collected.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private List<String> texts(Activity activity) {
        return texts(laidOut(activity));
    }

    private View find(View view, String text) {
        // Returns the first shown TextView, in depth-first order, whose whole text equals text, or
        // null if there is none.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view, or its ancestor with the id (0: the row of its ListView). */
    private View find(Activity activity, String text, int id) {
        // The assertion message lists every visible text on the screen, which makes a missing text
        // easy to see.
        View view = find(laidOut(activity), text);
        assertTrue("no " + text + " in " + texts(activity), view != null);
        // With View.NO_ID the climb stops at the first view without an id, which can be the text
        // view itself; this is how a plain button such as the send button is returned.
        while (id == 0 ? !(view.getParent() instanceof ListView) : view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private EditText input(View view) {
        // Depth-first search for the first EditText, used to reach the chat's input field without
        // knowing its id.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tapRow(Activity activity, String text) {
        View row = find(activity, text, 0);
        ListView list = (ListView) row.getParent();
        // The row's child index is passed as the position; this equals the adapter position only
        // while the first row on screen is position 0.
        list.performItemClick(row, list.indexOfChild(row), 0);
    }

    /** Drags the list to its end and lets it come to rest, and waits until it holds count rows. */
    private void scrollToEnd(RecyclerView list, int count) {
        // The large scrollBy jumps to the end, the one-pixel smooth scroll gives the list a scroll
        // state change, and half a second of looper time lets that change run before the item
        // count is awaited.
        list.scrollBy(0, 100000);
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** Scrolls to the end and lets the list settle there, which asks for the next page; its answer is not handled yet. */
    private void nextPage(RecyclerView list) {
        list.scrollBy(0, 100000);
        list.smoothScrollBy(0, 1);
        // Unlike scrollToEnd, no looper time is given here, so the caller decides when the queued
        // answer runs.
        list.stopScroll();
    }

    /** Long-clicks the message, taps the menu item and hands its result to the chat. */
    private ContextMenuActivity menu(Activity chat, String message, String item) {
        // The chosen item's result code is passed back with no data, and the chat acts on the
        // message from that code alone; the returned menu lets callers check which items it
        // offered.
        find(chat, message, 0).performLongClick();
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, intent).setup().get();
        find(menu, item, View.NO_ID).performClick();
        shadowOf(chat).receiveResult(intent, shadowOf(menu).getResultCode(), null);
        return menu;
    }

    private Intent openCard(Activity chat, String goodsName) {
        // A card is found by its goods name and climbed to its picture container, whose click
        // starts the goods detail.
        find(chat, goodsName, R.id.rl_picture_add).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    private long messagesOf(String userId) {
        // Counts a user's message rows on the server, to see which clears reached the backend.
        return server.table("messages").stream().filter(m -> userId.equals(m.get("userId"))).count();
    }

    @Test
    public void customerChatsWithTheDoctor() {
        // The doctor is given a header image so that the hub can be checked for caching it in
        // usersShare under d2001_Img.
        server.find("users", "id", "d2001").put("headerImg", "http://img.example/d2001.jpg");
        signInWithIm("u1001");
        CusMyDocActivity myDoc = Robolectric.buildActivity(CusMyDocActivity.class).setup().get();
        // The doctor entry on the customer's doctor screen starts the chat with that doctor.
        myDoc.findViewById(R.id.ll_doc).performClick();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(myDoc).getNextStartedActivity()).setup();
        input(laidOut(chat.get())).setText("医生您好");
        find(chat.get(), "发送", View.NO_ID).performClick();
        assertTrue(texts(chat.get()).contains("医生您好"));
        chat.pause().stop().destroy();

        ActivityController<MessageActivity> hubScreen = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity hub = hubScreen.get();
        waitFor(() -> texts(hub).contains("李医生"));
        assertEquals("http://img.example/d2001.jpg", MyApplication.usersShare.getString("d2001_Img", null));
        // The row shows the doctor's name and the last message, with no unread badge because the
        // user sent it.
        assertEquals(List.of("李医生", "医生您好"), texts(find(hub, "李医生", 0)));

        receive("d2001", "请问哪里不舒服？");
        waitFor(() -> texts(hub).contains("请问哪里不舒服？"));
        // A received message adds an unread badge of 1 to the row.
        assertEquals(List.of("李医生", "请问哪里不舒服？", "1"), texts(find(hub, "李医生", 0)));
        tapRow(hub, "李医生");
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("d2001", open.getStringExtra("userId"));
        assertEquals(1, open.getIntExtra("chatType", 0));

        // The hub is paused while the chat is in front; after resume its row shows the newest
        // message with no badge, because the open chat has read it.
        hubScreen.pause();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertTrue(texts(again).contains("请问哪里不舒服？"));
        receive("d2001", "有过敏史吗？");
        // A message received while the chat is open appears with no wait at all.
        assertTrue(texts(again).contains("有过敏史吗？"));
        hubScreen.resume();
        assertEquals(List.of("李医生", "有过敏史吗？"), texts(find(hub, "李医生", 0)));
    }

    @Test
    public void doctorSendsGoodsCardsThatOpenTheGoodsDetail() {
        // Every good is marked recommendable so that the picker below has goods to list.
        for (Map<String, Object> good : server.table("goods")) {
            good.put("recommendStatus", 1L);
        }
        signInWithIm("d2001");
        // The patient's message gives the doctor a conversation with u1001 before anything is
        // shared.
        receive("u1001", "医生您好");

        // share a good from its detail into the chat with a patient
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(MyApplication.getInstance(), GoodDetailActivity.class).putExtra("productId", "p101")).setup().get();
        waitFor(() -> texts(detail).contains("保湿面霜"));
        // For a signed-in doctor, the collect button on the detail starts the share screen, which
        // lists patients.
        detail.findViewById(R.id.tv_collect).performClick();
        SharepEaseActivity share = Robolectric.buildActivity(SharepEaseActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(share).contains("张三"));
        tapRow(share, "张三");
        // Tapping a patient closes the share screen and starts the doctor's chat, which already
        // shows the shared card.
        assertTrue(share.isFinishing());
        Activity docChat = Robolectric.buildActivity(DocChatActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        assertTrue(texts(docChat).containsAll(List.of("李医生向您推荐了", "保湿面霜")));

        // pick a good in the doctor's chat: the list pages and searches
        find(docChat, "推荐商品", View.NO_ID).performClick();
        Intent pickIntent = shadowOf(docChat).getNextStartedActivityForResult().intent;
        EMShoppingListActivity pick = Robolectric.buildActivity(EMShoppingListActivity.class, pickIntent).setup().get();
        RecyclerView goods = pick.findViewById(R.id.recyclderV_que);
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        // The picker shows ten goods at first, and scrolling to the end loads the other three.
        scrollToEnd(goods, 13);
        EditText search = pick.findViewById(R.id.et_search_info);
        // The search field gets focus before the IME search action runs the query for 面霜.
        shadowOf(pick).setCurrentFocus(search);
        search.setText("面霜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        waitFor(() -> texts(pick).contains("修护面霜"));
        // A picker row shows the name, the price with the yuan sign and two further numbers, in
        // view order.
        assertEquals(List.of("修护面霜", "¥158.00", "198.00", "210"), texts(find(pick, "修护面霜", R.id.liner)));
        find(pick, "修护面霜", R.id.liner).performClick();
        shadowOf(docChat).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The card sent after the pick opens the detail with the doctor as recommender.
        assertEquals("d2001", openCard(docChat, "修护面霜").getStringExtra("recommendUserId"));

        // the patient sees both cards and opens one
        signInWithIm("u1001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(MyApplication.getInstance(), ChatActivity.class)
                .putExtra("chatType", 1).putExtra("userId", "d2001")).setup().get();
        assertTrue(texts(chat).containsAll(List.of("保湿面霜", "修护面霜")));
        Intent opened = openCard(chat, "保湿面霜");
        assertEquals("p101", opened.getStringExtra("productId"));
        assertEquals("d2001", opened.getStringExtra("recommendUserId"));
    }

    @Test
    public void goodsPickerDropsAPageARefreshOvertookAndAsksAgainForAFailedOne() throws Exception {
        for (Map<String, Object> good : server.table("goods")) {
            good.put("recommendStatus", 1L);
        }
        EMShoppingListActivity pick = Robolectric.buildActivity(EMShoppingListActivity.class).setup().get();
        RecyclerView goods = pick.findViewById(R.id.recyclderV_que);
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        // pulled down once the next page's answer waits on the main thread
        nextPage(goods);
        // Sleeps in 10 ms steps, up to 30 seconds, until the next page's answer is queued on the
        // main looper, so the refresh below starts while that answer is still pending.
        for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        pick.onRefresh();
        waitFor(() -> goods.getAdapter().getItemCount() >= 10);
        // Once the list has at least ten rows it must have exactly ten, so the three rows of the
        // overtaken page were dropped.
        assertEquals(10, goods.getAdapter().getItemCount());

        // the next page fails: the one after asks for it again
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        nextPage(goods);
        waitForToast("网络连接失败");
        // The restarted server needs its goods marked as recommendable again.
        server = BackendServer.start(port);
        for (Map<String, Object> good : server.table("goods")) {
            good.put("recommendStatus", 1L);
        }
        // The failed page is asked for again, so after this scroll all 13 goods are present rather
        // than one page being skipped.
        nextPage(goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 13);
    }

    @Test
    public void messageMenuCopiesDeletesAndAddsToTheCaseRecords() {
        signInWithIm("u1001");
        receive("d2001", "每天涂两次药膏");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(MyApplication.getInstance(), ChatActivity.class)
                .putExtra("chatType", 1).putExtra("userId", "d2001")).setup().get();
        // For the patient the menu offers no add-to-case-records item, and copying puts the
        // message text on the clipboard.
        assertFalse(texts(menu(chat, "每天涂两次药膏", "复制")).contains("添加到病历"));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("每天涂两次药膏", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Deleting removes the message from the screen and from the client's conversation.
        menu(chat, "每天涂两次药膏", "删除");
        assertFalse(texts(chat).contains("每天涂两次药膏"));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("d2001").getAllMessages().size());

        // the doctor adds a patient's message to the patient's case records
        signInWithIm("d2001");
        receive("u1001", "脸上又起了红疹");
        Activity docChat = Robolectric.buildActivity(DocChatActivity.class,
                new Intent(MyApplication.getInstance(), DocChatActivity.class).putExtra("userId", "u1001")).setup().get();
        // The doctor's menu offers add-to-case-records, which stores the message on the server;
        // the newest caseHistories row holds the patient, the doctor, the text and content type
        // "1".
        menu(docChat, "脸上又起了红疹", "添加到病历");
        waitForToast("已添加到病历");
        Map<String, Object> record = server.table("caseHistories").get(server.table("caseHistories").size() - 1);
        assertEquals(List.of("u1001", "d2001", "脸上又起了红疹", "1"),
                List.of(record.get("userId"), record.get("doctorId"), record.get("content"), record.get("contentType")));
    }

    @Test
    public void hubListsTheMessageKindsAndClearsAllAfterAsking() {
        signInWithIm("u1001");
        receive(SYSTEM, "您有新的系统通知");
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class, fromMine("消息")).setup().get();
        // The system row shows the newest system notice and an unread count of 1.
        assertEquals(List.of("系统消息", "您有新的系统通知", "1"), texts(find(hub, "系统消息", 0)));
        assertTrue(texts(hub).containsAll(List.of("交易消息", "物流消息")));
        // Tapping the trading row opens the trading message list.
        tapRow(hub, "交易消息");
        assertEquals(MessTradingListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.findViewById(R.id.tv_right_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling the clear dialog changes nothing: the user's 17 server messages and the one
        // system message remain.
        dialog.findViewById(R.id.dialogBase_cancel).performClick();
        waitFor(() -> true);
        assertEquals(17, messagesOf("u1001"));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(SYSTEM).getAllMessages().size());

        hub.findViewById(R.id.tv_right_text).performClick();
        // Submitting clears the system conversation and every server message of u1001 while
        // d2001's one message remains; the system row keeps its title with an empty last-message
        // text.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBase_submit).performClick();
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(SYSTEM).getAllMessages().isEmpty());
        assertEquals(0, messagesOf("u1001"));
        assertEquals(1, messagesOf("d2001"));
        assertEquals(List.of("系统消息", ""), texts(find(hub, "系统消息", 0)));
    }

    @Test
    public void systemTradingAndLogisticsListsPageAndOpen() {
        signInWithIm("u1001");
        receive(SYSTEM, "您有新的系统通知");
        MessSytemListActivity system = Robolectric.buildActivity(MessSytemListActivity.class).setup().get();
        // Opening the system list marks the system conversation as read.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(SYSTEM).getUnreadMsgCount());
        RecyclerView rows = system.findViewById(R.id.recyclderV_que);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The first row is notice 12, so notices come newest first; the list holds ten rows, then
        // twelve after the scroll.
        assertTrue(texts(rows.getChildAt(0)).contains("系统通知12"));
        scrollToEnd(rows, 12);
        // Once the last page is in, the refresh spinner must be off.
        assertFalse(system.swiperefreshLayout.isRefreshing());
        // The right-hand text clears the system notices on the server and empties the list;
        // u1001's 17 messages minus the 12 notices leave 5.
        system.findViewById(R.id.tv_right_text).performClick();
        waitForToast("已成功");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(5, messagesOf("u1001"));

        MessTradingListActivity trading = Robolectric.buildActivity(MessTradingListActivity.class).setup().get();
        RecyclerView tradingRows = trading.findViewById(R.id.recyclderV_que);
        waitFor(() -> tradingRows.getAdapter().getItemCount() == 3);
        assertTrue(texts(trading).contains("您购买的润唇膏订单已提交"));

        // Message e2 is given two comma-separated thumbnails, so the row must show only the first
        // one.
        server.find("messages", "id", "e2").put("thumbnailImg", "http://img.shop.example/p1001.jpg,http://img.shop.example/p1002.jpg");
        MessLogisticsListActivity logistics = Robolectric.buildActivity(MessLogisticsListActivity.class).setup().get();
        RecyclerView logisticsRows = logistics.findViewById(R.id.recyclderV_que);
        waitFor(() -> logisticsRows.getAdapter().getItemCount() == 2);
        laidOut(logistics);
        // of several thumbnails the first is shown
        ImageView icon = logisticsRows.getChildAt(0).findViewById(R.id.imageV_logisticsIcon);
        // The loader's key for the icon is the first URL followed by an underscore and the
        // loader's size suffix.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(icon).startsWith("http://img.shop.example/p1001.jpg_"));
        logisticsRows.getChildAt(0).findViewById(R.id.imageV_logisticsClick).performClick();
        // The row starts order logistics through the application context, so the intent is read
        // from the application's shadow.
        Intent next = shadowOf(logistics.getApplication()).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o5", next.getStringExtra("orderId"));
    }
}
