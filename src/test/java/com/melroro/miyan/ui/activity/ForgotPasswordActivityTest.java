/*
 * Checks the password reset end to end and then checks sign-in with the old and new passwords. A
 * phone number is entered, a code is requested for it, and the code for that number is typed with
 * a new password; the reset screen must then close. A fresh login screen then refuses the old
 * password and accepts the new one, which loads the user's profile into the application's user
 * data.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPasswordActivityTest extends AppTest {

    @Test
    public void resetPasswordThenOnlyTheNewOneSignsIn() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        activity.findViewById(R.id.tv_send_code).performClick();
        // The code exists only after the send succeeds, so this toast must be seen before the code
        // for the number is read back.
        waitForToast("验证码发送成功");
        ((EditText) activity.findViewById(R.id.et_code)).setText(smsCode("13800000001"));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("newpass1");
        activity.findViewById(R.id.btn_reset_pwd).performClick();
        waitForToast("找回密码成功");
        assertTrue(activity.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("手机号或密码错误");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("newpass1");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("登录成功");
        assertEquals("张三", com.melroro.miyan.MyApplication.userData.getName());
    }
}
