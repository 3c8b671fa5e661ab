/*
 * Walks the patient side of the app against the backend held in the server field inherited from
 * AppTest. It covers the inquiry tab's banner and entries, asking a question with pictures, paged
 * lists of questions, articles and case records, collecting articles, the user's doctor and QR
 * code, and voice records playing through phone calls. Robolectric does not launch activities
 * itself, so most tests build an activity, read the intent its shadow recorded as started, and
 * build the next screen from that intent. Lists are driven by scrolling and waiting on row counts,
 * and results are checked both in the views and in the backend's tables. One test replaces the
 * server field when it restarts the backend.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.ChatActivity;
import com.melroro.miyan.ui.ConversationListFragment;
import com.melroro.miyan.ui.fragment.CusInquiryFragment;
import com.melroro.miyan.ui.model.ProDocListItemData;
import com.melroro.miyan.utils.DragImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The patient side: questions, articles, my QR code and case records. */
public class PatientSideTest extends AppTest {

    /** Scrolls the row at the position into view and returns it. */
    private View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so 20 ms of main looper time lets that layout
        // run before the lookup. Without it the lookup returns null for a row that is not laid
        // out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end as a user would, and waits until it holds count rows. */
    private void scrollToEnd(RecyclerView list, int count) {
        // The first wait accepts count or more, so scrolling stops once enough rows have come. The
        // second wait then requires exactly count, so extra rows would keep it waiting.
        scrollToEnd(list, () -> list.getAdapter().getItemCount() >= count);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** Scrolls the list to its end as a user would, and waits until done holds. */
    private void scrollToEnd(RecyclerView list, BooleanSupplier done) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Each round advances the main looper 100 ms, so the smooth scroll and any page load can
        // move on, then calls waitFor once. After at most 50 rounds (5 s of looper time), done
        // must still hold at the final wait.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitFor(() -> true);
        }
        waitFor(done);
    }

    private byte[] get(String url) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 gives null, which is how the upload poll below tells that
            // a file is not there yet. Any failure while connecting or reading is rethrown
            // unchecked.
            if (http.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = http.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private File picture(String name, int color) throws Exception {
        // An 8×8 picture filled with a single colour. The two callers use different colours, so
        // their files have different bytes and the byte comparison below can tell them apart.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Each call makes its own temporary directory, so a name never clashes with an earlier
        // file.
        File file = new File(Files.createTempDirectory("pics").toFile(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void inquiryTabBannerAndEntries() {
        signIn("u1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        // Clicks the tab labelled 咨询; every child of ll_tabs must be a TextView for the cast to
        // work.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("咨询".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        CusInquiryFragment inquiry = null;
        // Finds the inquiry fragment among the activity's fragments. If none is there, inquiry
        // stays null and the first assert throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CusInquiryFragment) {
                inquiry = (CusInquiryFragment) fragment;
            }
        }
        assertTrue(inquiry.isVisible());
        // The inquiry tab hosts a conversation list in its own child container.
        assertTrue(inquiry.getChildFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConversationListFragment);

        ViewPager banner = main.findViewById(R.id.vp_dochomeshop);
        LinearLayout dots = main.findViewById(R.id.dotone);
        // The banner fills from the backend with five articles, and there is one dot per article.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 5);
        assertEquals(5, dots.getChildCount());
        // The banner moves on by itself to page 1; the focused dot follows it while dot 0 goes
        // back to normal.
        waitFor(() -> banner.getCurrentItem() == 1);
        assertEquals(R.drawable.dot_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_gray_normal, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // Runs 20 ms of main-thread work, so the pager's child pages are in place before they are
        // searched by title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Only pages the pager holds as children are searched; the page with this title opens
            // the article with id a111.
            if ("激光祛痘注意事项".equals(text(banner.getChildAt(i), R.id.cusinquiry_title))) {
                banner.getChildAt(i).findViewById(R.id.cus_liner).performClick();
            }
        }
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(CusAskQuesInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a111", article.getStringExtra("id"));

        // These two entries open the question form and the article list, the list with type "0".
        main.findViewById(R.id.cusinquiry_pro).performClick();
        assertEquals(AskQuestionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.cusinquiry_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(AskQuesitionsMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("0", more.getStringExtra("type"));
        // Takes the activity through to destroy, so no screen is left running after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void inquiryTabInTheBackgroundTurnedAndLeft() throws Exception {
        signIn("u1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.ll_tabs), "咨询");
        // the articles come while the app is in the background: the banner waits for the return
        controller.pause().stop();
        ViewPager banner = controller.get().findViewById(R.id.vp_dochomeshop);
        // The adapter fills with all five articles even while the screen is stopped.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 5);
        // 1.5 s of real time passes and queued main-thread work runs, yet the banner stays on page
        // 0 while stopped.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, banner.getCurrentItem());
        controller.start().resume();
        // The banner moves on to page 1 only after start and resume.
        waitFor(() -> banner.getCurrentItem() == 1);

        // turned while the next scroll waits to be shown
        Thread.sleep(2500);
        // Recreates the activity 2.5 s after the resume.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the child fragments of every inquiry fragment after recreation; more than one
        // would mean a duplicate conversation list.
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CusInquiryFragment) {
                lists += fragment.getChildFragmentManager().getFragments().size();
            }
        }
        assertEquals("one conversation list after turning", 1, lists);
        // left before the articles come: their answer lands after the screen is gone (AppTest waits for it)
        tap(controller.get().findViewById(R.id.ll_tabs), "咨询");
        controller.pause().stop().destroy();
    }

    @Test
    public void askAQuestionWithPictures() throws Exception {
        signIn("u1001");
        AskQuestionsActivity activity = Robolectric.buildActivity(AskQuestionsActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.que_submit);
        // The submit button starts disabled, yet performClick still runs its listener, which
        // refuses empty content with a toast.
        assertFalse(submit.isEnabled());
        submit.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        GridView grid = activity.findViewById(R.id.que_gridView);
        File a = picture("a.png", 0xFFFF0000);
        File b = picture("b.png", 0xFF00FF00);
        for (File file : Arrays.asList(a, b)) {
            // Each round taps the grid's last cell, then answers the picker it started with one
            // chosen path under the "data" key.
            grid.performItemClick(null, grid.getCount() - 1, 0);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(file.getPath()))));
            // Lets the handling of the returned result run before the next round.
            waitFor(() -> true);
        }
        // The two paths come in pick order, followed by one more item that the adapter keeps last.
        assertEquals(Arrays.asList(a.getPath(), b.getPath(), "000000"),
                Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1), grid.getAdapter().getItem(2)));
        String upload = server.baseUrl() + "upload/";
        // Polls the backend's upload path until b.png can be fetched, then checks that a.png
        // arrived byte for byte.
        waitFor(() -> get(upload + "b.png") != null);
        assertArrayEquals(Files.readAllBytes(a.toPath()), get(upload + "a.png"));

        ((EditText) activity.findViewById(R.id.que_content)).setText("脸上长痘了怎么办");
        // Text in the content box enables submit.
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitForToast("提问成功");
        // A successful question closes the screen.
        assertTrue(activity.isFinishing());
        Map<String, Object> question = server.find("questions", "content", "脸上长痘了怎么办");
        assertEquals("u1001", question.get("userId"));
        // The stored question lists the images by their backend URLs, joined by commas in pick
        // order, not by the local file paths.
        assertEquals("http://images.example/a.png,http://images.example/b.png", question.get("imgs"));
    }

    @Test
    public void myQuestionsPageAndOpen() {
        // fromMine is given the user id and a menu title; no signIn call comes before it in this
        // test.
        AskQuesListActivity activity = Robolectric.buildActivity(AskQuesListActivity.class, fromMine("u1001", "我的提问")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclderV_que);
        // The first page holds 10 of the 12 questions, numbered from 12 down, so row 0 is question
        // 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("第12个问题：脸上起红疹，需要用药吗？", text(row(list, 0), R.id.imageV_askCont));
        // a page that fails is asked for again at the next end of the list
        Map<String, Object> user = server.find("users", "id", "u1001");
        // An expired token makes the next page fail with the sign-in toast. put returns the old
        // token, so it can be restored afterwards.
        Object token = user.put("token", "expired");
        scrollToEnd(list, () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        user.put("token", token);
        // Scrolls back to the top first, so the following scroll reaches the end anew and asks for
        // the failed page again.
        row(list, 0);
        scrollToEnd(list, 12);

        // Row 11, the last, is question 1. Its intent carries the question with two image URLs,
        // which the info screen shows as a two-cell grid.
        row(list, 11).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://images.example/q1a.jpg,http://images.example/q1b.jpg",
                ((ProDocListItemData) open.getSerializableExtra("data")).getImgs());
        AskQuesProInfoActivity info = Robolectric.buildActivity(AskQuesProInfoActivity.class, open).setup().get();
        assertEquals("第1个问题：脸上起红疹，需要用药吗？", text(info.getWindow().getDecorView(), R.id.textV_queIfoCont));
        assertEquals(2, ((GridView) info.findViewById(R.id.gridV_quegridView)).getAdapter().getCount());
    }

    @Test
    public void articlesSearchOpenAndCollect() {
        signIn("u1001");
        Intent more = new Intent().putExtra("title", "文章").putExtra("type", "0");
        AskQuesitionsMoreActivity activity = Robolectric.buildActivity(AskQuesitionsMoreActivity.class, more).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclderV_que);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("皮肤屏障修复指南", text(row(list, 0), R.id.textV_quemoreTitle));
        assertEquals("李医生", text(row(list, 0), R.id.imageV_quemoreName));
        // a page that fails (the server is away) is asked for again at the next end of the list
        int port = Uri.parse(server.baseUrl()).getPort();
        server.stop();
        scrollToEnd(list, () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        server = BackendServer.start(port);
        // Signs in again against the restarted backend.
        signIn("u1001");
        row(list, 0);
        // Reaching the end now loads every article in the backend's table.
        scrollToEnd(list, server.table("articles").size());

        ((EditText) activity.findViewById(R.id.edit_que)).setText("防晒霜");
        activity.findViewById(R.id.imageV_search).performClick();
        // The search leaves a single article.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // pulling down refreshes the search that the box shows
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeV_que);
        activity.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // The refresh keeps the search text, so the one result stays.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("a103", open.getStringExtra("id"));

        CusAskQuesInfoActivity info = Robolectric.buildActivity(CusAskQuesInfoActivity.class, open).setup().get();
        View screen = info.getWindow().getDecorView();
        // Waiting for the title waits for the detail to load; the publisher line is checked after
        // it.
        waitFor(() -> "防晒霜怎么选".equals(text(screen, R.id.textV_queIfoTitle)));
        assertEquals("市第一医院", text(screen, R.id.textV_queIfoname));
        TextView collect = info.findViewById(R.id.tv_right_text);
        collect.performClick();
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        // Collecting writes a collection row for a103 with target type "2".
        assertEquals("2", server.find("collections", "targetId", "a103").get("targetType"));

        ArticleCollectListActivity collected = Robolectric.buildActivity(ArticleCollectListActivity.class,
                fromMine("u1001", "文章收藏")).setup().get();
        RecyclerView rows = collected.findViewById(R.id.rv_list);
        // The collection list, opened from the user's menu, holds only a103.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("防晒霜怎么选", text(row(rows, 0), R.id.textV_quemoreTitle));
        // a search with no result, then one with results: the list shows without the empty view
        collected.etSearchInfo.setText("无此文章");
        // IME_ACTION_SEND on the search box runs the search.
        collected.etSearchInfo.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && collected.noResult.getVisibility() == View.VISIBLE);
        collected.etSearchInfo.setText("");
        collected.etSearchInfo.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, collected.noResult.getVisibility());
        // Cancelling from the row removes it both from the list and from the backend.
        row(rows, 0).findViewById(R.id.tv_cancle_collect).performClick();
        waitForToast("取消成功");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertNull(server.find("collections", "targetId", "a103"));
    }

    @Test
    public void myDoctorShowsAndOpensTheChat() {
        signIn("u1001");
        // Opens the doctor screen through the account screen's entry, using the intent that entry
        // started.
        UserInfoEditActivity account = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        account.findViewById(R.id.rl_doc).performClick();
        CusMyDocActivity activity = Robolectric.buildActivity(CusMyDocActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The detail line joins hospital, department and title, so waiting for it means waiting
        // for the load.
        waitFor(() -> "市第一医院 皮肤科 主治医师".equals(text(screen, R.id.tv_detail)));
        assertEquals("李医生", text(screen, R.id.tv_name));
        activity.findViewById(R.id.ll_doc).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("d2001", chat.getStringExtra("userId"));
        // getIntExtra falls back to 0 here, so 1 shows the extra was set; the chat goes to d2001.
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeShowsAndSharesAreCancelled() throws Exception {
        Intent open = fromMine("u1001", "我的二维码");
        CusCodeActivity activity = Robolectric.buildActivity(CusCodeActivity.class, open).setup().get();
        ImageView code = activity.findViewById(R.id.iv_code);
        // NATIVE graphics mode gives real pixels, which the QR decode below needs. The image
        // counts as shown once it is a BitmapDrawable.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        // the server's picture, as the screen shows it, holds the user's share link
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // ZXing reads the shown pixels back to the share link, with the user's id as targetId.
        assertEquals("http://api.share.example/wap/share?type=2&targetId=u1001", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText());
        for (int id : new int[]{R.id.tv_qq, R.id.tv_wechat, R.id.tv_circle}) {
            // Clearing toasts first keeps the previous button's toast from satisfying this wait.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            waitForToast("分享取消");
        }
    }

    @Test
    public void caseRecordsListOpenAndDelete() {
        // Signed in as d2001, the test views the records of patient u1001; the title is built from
        // the name extra.
        signIn("d2001");
        Intent open = new Intent().putExtra("id", "u1001").putExtra("name", "张三");
        CusCasesListActivity activity = Robolectric.buildActivity(CusCasesListActivity.class, open).setup().get();
        assertEquals("张三的电子病例", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.recyclderV_que);
        // There are three records: row 0 with two pictures, row 1 a voice record whose length
        // shows as 15", and row 2 a text record.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(2, ((GridView) row(list, 0).findViewById(R.id.tvCaser_grid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvCaser_vliner).getVisibility());
        assertEquals("15\"", text(row(list, 1), R.id.tvCaser_vtime));
        assertEquals("面部湿疹，外用药膏一周后复诊", text(row(list, 2), R.id.tvCaser_Con));

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        CaserInfoActivity info = Robolectric.buildActivity(CaserInfoActivity.class, detail).setup().get();
        GridView grid = info.findViewById(R.id.gridV_quegridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("复诊照片", text(info.getWindow().getDecorView(), R.id.textV_queIfoCont));
        // Taps the second picture; the viewer receives both URLs and opens on index 1, the tapped
        // one.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageView).performClick();
        Intent big = shadowOf(info).getNextStartedActivity();
        assertEquals(Arrays.asList("http://images.example/c103a.jpg", "http://images.example/c103b.jpg"), big.getStringArrayListExtra("imgList"));
        Activity viewer = Robolectric.buildActivity(DragImageActivity.class, big).setup().get();
        assertEquals(1, ((ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getCurrentItem());

        // Deletes row 0, which is record c103.
        row(list, 0).findViewById(R.id.tvCaser_Del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // the text record now sits where the voice record was
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvCaser_Con).getVisibility());
        assertNull(server.find("caseHistories", "id", "c103"));
        // Two records remain in the backend.
        assertEquals(2, server.table("caseHistories").size());
    }

    @Test
    public void voiceRecordsPlayPauseAndCalls() {
        signIn("d2001");
        // c109: a newer voice record; c110: one whose clip cannot be loaded
        for (String id : new String[]{"c109", "c110"}) {
            // Copies c102's row into a new map, so changing the id, URL and date leaves c102 as it
            // was.
            Map<String, Object> voice = new LinkedHashMap<>(server.find("caseHistories", "id", "c102"));
            voice.put("id", id);
            voice.put("resourceUrl", "http://media.example/voice/" + id + ".mp3");
            // c109's createDate is the larger, so c109 sorts to row 0 and c110 to row 1.
            voice.put("createDate", "c109".equals(id) ? 1714300000000L : 1714200000000L);
            server.table("caseHistories").add(voice);
        }
        // Only c102 and c109 get media info, 15 s long, so the player cannot load c110's clip.
        for (String id : new String[]{"c102", "c109"}) {
            String url = "http://media.example/voice/" + id + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(15000, 0));
        }
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the app creates is recorded, so the latest player is the last one in the
        // list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Intent open = new Intent().putExtra("id", "u1001").putExtra("name", "张三");
        ActivityController<CusCasesListActivity> controller = Robolectric.buildActivity(CusCasesListActivity.class, open).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclderV_que);
        // Five records: the three from before plus the two copies, with c102 at row 3.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        View c109 = row(list, 0).findViewById(R.id.tvCaser_vliner);
        View c102 = row(list, 3).findViewById(R.id.tvCaser_vliner);
        TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);

        c102.performClick();
        MediaPlayer first = players.get(players.size() - 1);
        assertTrue(first.isPlaying());
        // Two seconds of looper time let playback move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a call stops the clip, hanging up plays it on
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(first.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isPlaying());
        // a clip the user paused stays paused through a call
        c102.performClick();
        // The position at the pause, compared again after resuming.
        int paused = first.getCurrentPosition();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isPlaying());
        // playing again goes on from the pause with the clip it holds, even with the network gone
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/voice/c102.mp3"), new IOException("offline"));
        c102.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isPlaying());
        assertEquals(paused, first.getCurrentPosition());
        // This tap pauses c102 again before another record is played.
        c102.performClick();
        // another record plays its own clip from its start
        c109.performClick();
        // c109 gets a new player, which starts below 1000 ms.
        MediaPlayer second = players.get(players.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isPlaying());
        assertTrue(second.getCurrentPosition() < 1000);
        // Tapping again pauses c109.
        c109.performClick();
        // a clip that cannot be loaded plays nothing
        View c110 = row(list, 1).findViewById(R.id.tvCaser_vliner);
        // No assertion follows; this part passes if the two taps and the wait run without
        // throwing.
        c110.performClick();
        c110.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a call after the screen is gone reaches nothing of it
        controller.pause().stop().destroy();
        // The test ends here without an assertion; it passes if the call state change throws
        // nothing.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    }
}
