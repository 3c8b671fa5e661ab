/*
 * Walks through the settings screen in one session. It covers the image cache size and clearing,
 * feedback, the push and reminder switches and how they shape the notice for a doctor's message,
 * the about page, and sign-out. open() taps an entry and builds the started screen from the Intent
 * that tap produced. receiveFromDoctor sends a text through the chat manager with its sender set
 * to d2001, so it arrives as an incoming message. Every step relies on user u1001 being signed in
 * and logged into chat, so sign-out comes last: it clears both.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTest {

    /** The screen that the setting entry opens, started with that entry's Intent. */
    private <T extends BaseActivity> T open(SettingActivity setting, int entry, Class<T> type) {
        setting.findViewById(entry).performClick();
        waitFor(() -> true);
        // getNextStartedActivity removes the Intent from the queue, so each open sees only the
        // screen its own tap started.
        return Robolectric.buildActivity(type, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    private void receiveFromDoctor(String text) {
        // The message is addressed to the current chat user, so it comes back to the signed-in
        // user as one from d2001.
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom("d2001");
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Test
    public void cacheFeedbackPushAboutAndSignOut() throws Exception {
        signIn("u1001");
        // The chat login gives receiveFromDoctor a current user to address and gives sign-out one
        // to clear. Its callbacks do nothing.
        EMClient.getInstance().login("u1001", "123456", new EMCallBack() {
            public void onSuccess() { }

            public void onError(int code, String error) { }

            public void onProgress(int progress, String status) { }
        });
        File cache = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageName() + "/image/cache");
        // Writes 2048 zero bytes, which the screen must report as 2.00KB (2048 / 1024 = 2.00).
        // After clearing, the label must read 0.00B and the file must be gone.
        Files.write(new File(cache, "pic.jpg").toPath(), new byte[2048]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_cache_size);
        // The size label is filled in after setup, so it is polled rather than read at once.
        waitFor(() -> "2.00KB".equals(size.getText().toString()));
        setting.findViewById(R.id.ll_clear).performClick();
        waitForToast("清理完毕");
        assertEquals("0.00B", size.getText().toString());
        assertFalse(new File(cache, "pic.jpg").exists());

        FeedBackActivity feedback = open(setting, R.id.ll_feedback, FeedBackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        // Empty feedback is refused on the spot, before any request.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        waitFor(() -> true);
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        // The stored suggestion carries both the text and the signed-in user's id.
        assertEquals("希望增加夜间模式", server.table("suggestions").get(0).get("content"));
        assertEquals("u1001", server.table("suggestions").get(0).get("userId"));

        MsgPushControlActivity push = open(setting, R.id.ll_msg_push, MsgPushControlActivity.class);
        assertTrue(((CheckBox) push.findViewById(R.id.cb_push)).isChecked());
        push.findViewById(R.id.cb_push).performClick();
        // A freshly built screen reads push as off, so the switch outlives the activity instance.
        // Remind keeps its checked state.
        push = Robolectric.buildActivity(MsgPushControlActivity.class).setup().get();
        assertFalse(((CheckBox) push.findViewById(R.id.cb_push)).isChecked());
        assertTrue(((CheckBox) push.findViewById(R.id.cb_remind)).isChecked());
        // the doctor writes while the inquiry tab is up: the notice follows these settings
        mainTab("咨询");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notices = shadowOf(manager);
        // Turns push back on before the doctor writes.
        push.findViewById(R.id.cb_push).performClick();
        receiveFromDoctor("请问哪里不舒服？");
        // Waits until the sender's name is stored under d2001_Name, so the first message has been
        // handled before the second one arrives.
        waitFor(() -> MyApplication.usersShare.contains("d2001_Name"));
        receiveFromDoctor("有过敏史吗？");
        // Two messages leave exactly one posted notification.
        assertEquals(1, notices.size());
        Notification notice = notices.getAllNotifications().get(0);
        NotificationChannel rings = manager.getNotificationChannel(notice.getChannelId());
        // With push and remind both on, the notice's channel has default importance and vibrates.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, rings.getImportance());
        assertTrue(rings.shouldVibrate());
        push.findViewById(R.id.cb_push).performClick();
        receiveFromDoctor("在吗？");
        // With push off, the only notification is still the same object, so nothing new was
        // posted.
        assertSame("push off posts nothing", notice, notices.getAllNotifications().get(0));
        push.findViewById(R.id.cb_push).performClick();
        // Push back on, remind off: the next notice goes to a low-importance channel that does not
        // vibrate.
        push.findViewById(R.id.cb_remind).performClick();
        receiveFromDoctor("在吗？");
        NotificationChannel silent = manager.getNotificationChannel(notices.getAllNotifications().get(0).getChannelId());
        assertEquals("静音 does not ring", NotificationManager.IMPORTANCE_LOW, silent.getImportance());
        assertFalse("静音 does not vibrate", silent.shouldVibrate());

        WebActivity about = open(setting, R.id.ll_aboutus, WebActivity.class);
        // The about entry opens a web screen that loads Constants.GETABOUTUS.
        assertEquals(Constants.GETABOUTUS, shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

        setting.findViewById(R.id.btn_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sign-out waits for the confirm button of the dialog it opens.
        dialog.findViewById(R.id.dialogBase_submit).performClick();
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Sign-out must clear the server token, log out of chat and empty the user id.
        assertNull(server.find("users", "id", "u1001").get("token"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(MyApplication.userData.getId());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // With the stored user gone, the login screen built from the Intent must stay up instead
        // of finishing and passing on to the main screen.
        assertFalse("the login form shows, not the main screen", screen.isFinishing());
        assertTrue(setting.isFinishing());
    }
}
