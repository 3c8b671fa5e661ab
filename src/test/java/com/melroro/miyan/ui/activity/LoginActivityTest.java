/*
 * Covers sign-in. The right phone and password start the main screen, fill the application's user
 * data and sign the chat client in under the user's id. An empty field is refused by a toast that
 * is read at once, and no user row gets a token. A wrong password shows the error toast and starts
 * no screen.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /**
     * Builds a fresh login screen, fills both fields and taps the button, then returns the screen
     * so the caller can inspect the intents it started.
     */
    private LoginActivity fill(String phone, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signInLandsOnMainWithTheUsersData() {
        LoginActivity activity = fill("13800000001", "123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", MyApplication.userData.getName());
        assertEquals("u1001", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        fill("13800000001", "");
        // The toast is read with no wait, so the empty-field check happens on the main thread as
        // part of the click.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // After both refused attempts no user row has a token, so neither attempt signed anyone in
        // on the server.
        assertEquals(0, server.table("users").stream().filter(u -> u.get("token") != null).count());

        LoginActivity activity = fill("13800000001", "654321");
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
