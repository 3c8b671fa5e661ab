/*
 * Drives registration end to end, starting from the login screen. A tap on the register link
 * starts RegisterActivity, which is built from that same Intent. The test requests an SMS code, is
 * refused with a code that must differ from the real one, and then succeeds with the code the test
 * server issued. Success must start MainActivity, fill MyApplication.userData with the phone and a
 * token, and leave the login activity with no further start of its own.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700000003");
        activity.findViewById(R.id.tv_send_code).performClick();
        // The code only exists on the server after the send request answers, so smsCode is read
        // after this toast.
        waitForToast("验证码发送成功");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");

        String code = smsCode("13700000003");
        ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_register).performClick();
        waitForToast("验证码错误");

        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_register).performClick();
        // Registration answers asynchronously, so the test polls with peek. Peek leaves the Intent
        // queued, and the next line then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13700000003", MyApplication.userData.getPhone());
        assertNotNull(MyApplication.userData.getToken());
        assertNull("the login screen below stays put", shadowOf(login).getNextStartedActivity());
    }
}
